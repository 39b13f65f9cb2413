/*
 * Robolectric tests of the car order screens. The order list leads to a chain of customer info,
 * vehicle detail and other-info screens; the delivery screen can also delete an order. openOrders
 * signs in with GetAllCustomerService, builds CarOrderActivity directly and waits for rows. Each
 * test then moves forward with startNext and passes results back down the chain with returnResult,
 * child before parent, before checking the list. row inflates a new view from the list adapter on
 * every call, so checks made after an update read the adapter's current data.
 */
package com.raltelin.copyright.ui.carorder;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.raltelin.copyright.AppTestBase;
import com.raltelin.copyright.R;
import com.raltelin.copyright.ui.main.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarOrderTest extends AppTestBase {

    /** Signs in (running GetAllCustomerService) and opens the order list, which nothing in the app starts. */
    private CarOrderActivity openOrders() {
        signInAndOpen(HomeActivity.class, GetAllCustomerService.class);
        CarOrderActivity orders = Robolectric.buildActivity(CarOrderActivity.class).setup().get();
        // Orders arrive after the screen opens, so the helper waits for at least one row.
        waitFor(() -> rows(orders) > 0);
        return orders;
    }

    private static ListAdapter adapter(Activity orders) {
        return adapter((ListView) orders.findViewById(R.id.ListView));
    }

    private static int rows(Activity orders) {
        // Returns 0 while the adapter is still unset, so waits can poll before the list loads.
        return adapter(orders) == null ? 0 : adapter(orders).getCount();
    }

    private static View row(Activity orders, int position) {
        return adapter(orders).getView(position, null, (ListView) orders.findViewById(R.id.ListView));
    }

    /** Types each text into the field whose id precedes it. */
    private static void type(Activity activity, Object... idsAndTexts) {
        // Arguments alternate id and text, e.g. type(info, R.id.edName, "hd") sets one field. An
        // odd count fails on the missing text.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) activity.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    /** Confirms the screen's question and hands its result back once it has finished. */
    private static void confirmInto(Activity child, Activity parent) {
        // The latest dialog is the confirmation the child screen raised.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.info_dialog_ok));
        // The child must have finished before its result is handed to the parent.
        waitFor(child::isFinishing);
        returnResult(child, parent);
    }

    private static Activity openRow(CarOrderActivity orders, int position) {
        // The click listener sits on the row's linearLayout, not on the row view itself.
        click(row(orders, position).findViewById(R.id.linearLayout));
        return startNext(orders);
    }

    @Test
    public void ordersACarThroughTheFourScreensAndSeesItListed() {
        CarOrderActivity orders = openOrders();
        assertEquals(2, rows(orders));
        assertEquals("车主姓名：刘洋", text(row(orders, 0), R.id.carOrderName));
        assertEquals("已订车", text(row(orders, 0), R.id.carOrderState));

        click(orders.findViewById(R.id.orderCarSbmit));
        Activity info = startNext(orders);
        // Typing into the name field shows a popup of matching customers; for hd there is exactly
        // one.
        type(info, R.id.edName, "hd");
        PopupWindow popup = ReflectionHelpers.getField(info, "popwindow");
        assertTrue(popup.isShowing());
        ListView matches = (ListView) popup.getContentView().findViewById(R.id.listView);
        assertEquals(1, matches.getAdapter().getCount());
        // Choosing the match fills name and phone and closes the popup.
        click(matches.getAdapter().getView(0, null, matches).findViewById(R.id.popwindow_customer_text));
        assertEquals("华东机械有限公司", text(info, R.id.edName));
        assertEquals("13911110001", text(info, R.id.edPhone));
        assertFalse(popup.isShowing());
        type(info, R.id.edPayType, "分期");
        click(info.findViewById(R.id.edStartTime));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.date_dialog_picker)).updateDate(2026, 2, 5);
        click(picker.findViewById(R.id.date_dialog_ok));
        assertEquals("2026-03-05", text(info, R.id.edStartTime));
        type(info, R.id.edMoney, "30000");
        click(info.findViewById(R.id.orderCarInformationSbmit));

        Activity detail = startNext(info);
        type(detail, R.id.edCarType, "J7牵引车", R.id.edCarColor, "红色", R.id.edCarFaDongType, "CA6DM3",
                R.id.edPrice, "420000", R.id.edCarNumber, "1");
        click(detail.findViewById(R.id.orderCarDetailInformationSbmit));

        Activity other = startNext(detail);
        type(other, R.id.edBaoName, "王五");
        click(other.findViewById(R.id.orderCarOtherInformationSbmit));
        // Results go back one level at a time: other to detail, detail to info, then info to the
        // list.
        confirmInto(other, detail);
        assertEquals("恭喜您订车成功...", toast());
        returnResult(detail, info);
        returnResult(info, orders);

        // The new order is listed first, showing the price, salesman and start date entered above.
        waitFor(() -> rows(orders) == 3);
        View added = row(orders, 0);
        assertEquals("车主姓名：华东机械有限公司", text(added, R.id.carOrderName));
        assertEquals("车价：420000元", text(added, R.id.carOrderPrice));
        assertEquals("销售员：张伟", text(added, R.id.carOrderSales));
        assertEquals("订车日期:2026-03-05", text(added, R.id.carOrderStartTime));
    }

    @Test
    public void viewsAnOrderWithTheDepositAsEntered() {
        CarOrderActivity orders = openOrders();
        Activity delivery = openRow(orders, 0);
        click(delivery.findViewById(R.id.carDetail));
        Activity info = startNext(delivery);
        // The info screen fills its fields after starting, so the checks wait for the customer
        // name.
        waitFor(() -> text(info, R.id.edName).equals("刘洋"));
        assertEquals("20000", text(info, R.id.edMoney));
        // When viewing an existing order, the deposit is shown as entered and cannot be edited.
        assertFalse(info.findViewById(R.id.edMoney).isEnabled());
        assertEquals("2026-12-30", text(info, R.id.edTagtTime));
        click(info.findViewById(R.id.orderCarInformationSbmit));
        Activity detail = startNext(info);
        assertEquals("J6P牵引车", text(detail, R.id.edCarType));
        assertEquals("368000", text(detail, R.id.edPrice));
        click(detail.findViewById(R.id.orderCarDetailInformationSbmit));
        Activity other = startNext(detail);
        // The last screen hides its submit button when viewing an existing order.
        assertEquals(View.GONE, other.findViewById(R.id.orderCarOtherInformationSbmit).getVisibility());
    }

    @Test
    public void deliversAnOrderAndShowsTheDeliveryReadOnly() {
        CarOrderActivity orders = openOrders();
        Activity delivery = openRow(orders, 0);
        type(delivery, R.id.edCarType, "牵引车", R.id.edVANNumber, "VAN0001", R.id.edVinNumber, "LFWSRXSJ0JAA00001",
                R.id.edSDPing, "SD-0001");
        click(delivery.findViewById(R.id.HeGeStateOne));
        click(delivery.findViewById(R.id.carDeliverSubmit));
        confirmInto(delivery, orders);

        // Today is computed here because the delivery date is set on the day of delivery.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        waitFor(() -> text(row(orders, 0), R.id.carOrderState).equals("已交车"));
        assertEquals("交车日期:" + today, text(row(orders, 0), R.id.carOrderTagtTime));
        Activity shown = openRow(orders, 0);
        assertEquals("VAN0001", text(shown, R.id.edVANNumber));
        // Opened again, the delivery keeps the radio that was clicked. IsKaiPiaoOne and
        // RadioCarTypeTwo, not clicked in this test, also show as checked.
        assertTrue(((RadioButton) shown.findViewById(R.id.HeGeStateOne)).isChecked());
        assertTrue(((RadioButton) shown.findViewById(R.id.IsKaiPiaoOne)).isChecked());
        assertTrue(((RadioButton) shown.findViewById(R.id.RadioCarTypeTwo)).isChecked());
        assertEquals(View.GONE, shown.findViewById(R.id.carDeliverSubmit).getVisibility());
    }

    @Test
    public void deletesAnOrder() {
        CarOrderActivity orders = openOrders();
        // Deleting the second order leaves only 刘洋's.
        Activity delivery = openRow(orders, 1);
        click(delivery.findViewById(R.id.carDeliverDelete));
        confirmInto(delivery, orders);
        waitFor(() -> rows(orders) == 1);
        assertEquals("车主姓名：刘洋", text(row(orders, 0), R.id.carOrderName));
    }

    @Test
    public void refusesAnOrderWithoutDepositAndAVehicleWithoutAmount() {
        CarOrderActivity orders = openOrders();
        click(orders.findViewById(R.id.orderCarSbmit));
        Activity info = startNext(orders);
        type(info, R.id.edName, "孙丽", R.id.edPhone, "13944440001", R.id.edPayType, "全款");
        click(info.findViewById(R.id.edStartTime));
        // The date dialog is confirmed unchanged, so a date is set and the deposit is the only
        // empty field.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.date_dialog_ok));
        click(info.findViewById(R.id.orderCarInformationSbmit));
        assertEquals("请输入客户的定金额", toast());
        // A refused submit starts no screen.
        assertNull(shadowOf(info).getNextStartedActivity());

        type(info, R.id.edMoney, "8000");
        click(info.findViewById(R.id.orderCarInformationSbmit));
        Activity detail = startNext(info);
        type(detail, R.id.edCarType, "轻卡", R.id.edCarColor, "白色", R.id.edCarFaDongType, "CA4DB1");
        click(detail.findViewById(R.id.orderCarDetailInformationSbmit));
        // The quantity field edCarNumber is left empty, so the vehicle screen refuses with this
        // prompt.
        assertEquals("请输入数量", toast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
