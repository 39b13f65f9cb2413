/*
 * Covers the customer file screens that open from the new customers screen. These are a purchased
 * customer's file with its vehicles and partners, adding a vehicle, return visits, turning a
 * person into a company, and merging duplicate returning customers. It reuses the package-visible
 * helpers of CustomersTest to open the screen, switch tabs, tap rows, confirm pickers and click
 * dialog buttons. openFile keeps the file's controller so that tests can cycle it and make it
 * reload. Every load is asynchronous, so each step waits on an adapter or a row count before
 * asserting.
 */
package com.raltelin.copyright.ui.admin.newcustomer;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.raltelin.copyright.AppTestBase;
import com.raltelin.copyright.R;
import com.raltelin.copyright.ui.admin.ReturnDetailActivity;
import com.raltelin.copyright.utils.Adapter.BaseHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.raltelin.copyright.ui.admin.newcustomer.CustomersTest.inDialog;
import static com.raltelin.copyright.ui.admin.newcustomer.CustomersTest.names;
import static com.raltelin.copyright.ui.admin.newcustomer.CustomersTest.openCustomers;
import static com.raltelin.copyright.ui.admin.newcustomer.CustomersTest.pick;
import static com.raltelin.copyright.ui.admin.newcustomer.CustomersTest.tab;
import static com.raltelin.copyright.ui.admin.newcustomer.CustomersTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CustomerFilesTest extends AppTestBase {

    /** Opens the file of the first purchased customer (郑华) from the deal tab. */
    private static ActivityController<CustomerFileActivity> openFile() {
        MyCustomerNewActivity screen = openCustomers();
        // Tab index 2 is the deal tab, which holds customers who have bought.
        ListView deal = tab(screen, 2);
        click(row(deal, 0).findViewById(R.id.lookArchives));
        // The file is built from the captured intent, not with startNext, so that its controller
        // can be returned.
        ActivityController<CustomerFileActivity> file = Robolectric.buildActivity(CustomerFileActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup();
        // The vehicle list gets its adapter only once the file's data has arrived.
        waitFor(() -> vehicles(file.get()).getAdapter() != null);
        return file;
    }

    private static ListView vehicles(Activity file) {
        return (ListView) file.findViewById(R.id.listView);
    }

    private static String shownText(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    @Test
    public void fileShowsTheCustomerAndItsVehicles() {
        CustomerFileActivity file = openFile().get();
        assertEquals("客户姓名：郑华", shownText(file, R.id.customer_name));
        assertEquals("手机号码：13900000031", shownText(file, R.id.phone_num));
        assertEquals("销售顾问：张伟", shownText(file, R.id.sales_consultant));
        assertEquals(1, adapter(vehicles(file)).getCount());
        assertEquals("车牌：苏E12345", text(row(vehicles(file), 0), R.id.car_num));
    }

    @Test
    public void vehicleShowsItsPartners() {
        CustomerFileActivity file = openFile().get();
        // Tapping the row's detail view opens that vehicle's screen.
        Activity vehicle = tapRow(file, vehicles(file), 0, R.id.car_detail);
        assertEquals("解放J6P", shownText(vehicle, R.id.car_type));
        assertEquals("全额付款", shownText(vehicle, R.id.buying_mode));
        RecyclerView partners = (RecyclerView) vehicle.findViewById(R.id.partner_rec);
        // The partner list is a RecyclerView, so its rows are not read like ListView rows. The
        // test waits for an adapter holding exactly one partner.
        waitFor(() -> partners.getAdapter() != null && partners.getAdapter().getItemCount() == 1);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<BaseHolder> a = partners.getAdapter();
        // A holder of view type 0 is created and bound to position 0 by hand, so that its title
        // can be read directly.
        BaseHolder holder = a.onCreateViewHolder(partners, 0);
        a.bindViewHolder(holder, 0);
        assertEquals("郑强", text(holder.itemView, R.id.item_tv_title));
    }

    @Test
    public void addedVehicleWithAPartnerJoinsTheFile() {
        ActivityController<CustomerFileActivity> file = openFile();
        click(file.get().findViewById(R.id.add_car_detail));
        Activity vehicle = startNext(file.get());
        type(vehicle, R.id.car_type, "欧曼EST");
        type(vehicle, R.id.license_plate, "苏E67890");
        click(vehicle.findViewById(R.id.buying_mode));
        // The buying-mode picker's first wheel is set to index 1. The date picker after it is
        // confirmed with its default values.
        pick(1);
        click(vehicle.findViewById(R.id.create_time));
        pick();
        click(vehicle.findViewById(R.id.add_partner));
        typeInDialog(R.id.partner_name, "郑丽");
        typeInDialog(R.id.partner_phone, "13900000052");
        // The partner is added only when the dialog's confirm button is clicked, before the
        // vehicle is saved.
        inDialog(R.id.btn_sure);
        click(vehicle.findViewById(R.id.save_car_detail));
        waitFor(vehicle::isFinishing);
        // After the full stop and restart cycle, the file reloads its vehicles. The new vehicle is
        // expected as the second row, after the existing one.
        file.pause().stop().restart().start().resume();
        waitFor(() -> adapter(vehicles(file.get())).getCount() == 2);
        assertEquals("车型：欧曼EST", text(row(vehicles(file.get()), 1), R.id.car_type));
    }

    /** Types into a field of the dialog that is showing. */
    private static void typeInDialog(int id, String text) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(id)).setText(text);
    }

    /** Asks to merge the older 周敏 of the returning tab with the customer of the number. */
    private static void askToMerge(ListView back, String phone) {
        // Row 1 of the returning tab is the older of the two entries that share a name. The phone
        // number typed into the dialog selects the customer to merge it with.
        click(row(back, 1).findViewById(R.id.coalesc_cus));
        typeInDialog(R.id.phone_num, phone);
        inDialog(R.id.btn_sure);
    }

    @Test
    public void vehicleWithoutACarTypeIsRefused() {
        CustomerFileActivity file = openFile().get();
        click(file.findViewById(R.id.add_car_detail));
        Activity vehicle = startNext(file);
        click(vehicle.findViewById(R.id.create_time));
        pick();
        // Only a date has been picked and the car type is left empty, so saving shows a toast and
        // the vehicle screen stays open.
        click(vehicle.findViewById(R.id.save_car_detail));
        assertEquals("请输入车型", toast());
        assertTrue(!vehicle.isFinishing());
    }

    @Test
    public void returnVisitsAreListedViewedAndRecorded() {
        CustomerFileActivity file = openFile().get();
        Activity visits = tapRow(file, vehicles(file), 0, R.id.retuen_record);
        ListView list = (ListView) visits.findViewById(R.id.returnListView);
        waitFor(() -> adapter(list) != null);
        // The first return visit is due today.
        assertEquals("今天需要回访", text(row(list, 0), R.id.return_visit_time_first));
        Activity seen = tapRow(visits, list, 0, R.id.layout);
        assertEquals("首保回访", shownText(seen, R.id.theme));

        click(visits.findViewById(R.id.addReturnVisit));
        Activity record = startNext(visits);
        assertTrue(record instanceof ReturnDetailActivity);
        type(record, R.id.theme, "半年回访");
        type(record, R.id.satisfaction, "满意");
        click(record.findViewById(R.id.next_time));
        // The next-visit year wheel is set to next year, so the date is in the future.
        pick(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1);
        click(record.findViewById(R.id.save));
        waitFor(record::isFinishing);
        // The finished record's result is handed to the visits screen, which reloads. The new
        // visit then heads the list as row 0.
        returnResult(record, visits);
        waitFor(() -> adapter(list).getCount() == 2);
        assertEquals("半年回访", text(row(list, 0), R.id.return_visit_times));
    }

    @Test
    public void personConvertedToACompanyOpensItsFile() {
        MyCustomerNewActivity screen = openCustomers();
        ListView intention = tab(screen, 0);
        // Row 1 of the intention tab is a person customer, and its detail offers conversion to a
        // company.
        Activity detail = tapRow(screen, intention, 1, R.id.linearLayout);
        click(detail.findViewById(R.id.tranComp));
        Activity change = startNext(detail);
        assertEquals("陈静", shownText(change, R.id.policymakers));
        type(change, R.id.customer_name, "陈氏运输有限公司");
        type(change, R.id.customer_person, "陈建国");
        // A number of another customer is refused, and the form is left to mend.
        type(change, R.id.policymakers_phone2, "13900000022");
        click(change.findViewById(R.id.save_car_detail));
        // The second decision-maker number belongs to another customer, so saving is refused. The
        // loading dialog must be closed, not left in front of the form.
        toast("手机号13900000022的客户已存在");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        type(change, R.id.policymakers_phone2, "");
        click(change.findViewById(R.id.save_car_detail));
        waitFor(change::isFinishing);
        // A successful conversion finishes the form and opens the company's file, which fills in
        // asynchronously.
        Activity file = startNext(change);
        waitFor(() -> shownText(file, R.id.customer_name).equals("企业名称：陈氏运输有限公司"));
        assertEquals("决策人：陈静", shownText(file, R.id.policymakers));
        assertEquals("决策人电话：13900000012", shownText(file, R.id.policymakers_phone));
    }

    @Test
    public void duplicateReturningCustomersAreMerged() {
        MyCustomerNewActivity screen = openCustomers();
        ListView back = tab(screen, 1);
        askToMerge(back, "13900000023");
        // The merge dialog closes only after the other number is accepted, and then the merge
        // screen is started.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        Activity merge = startNext(screen);
        assertEquals("13900000022", shownText(merge, R.id.cus_phone1));
        click(merge.findViewById(R.id.save_car_detail));
        toast("合并信息成功");
        assertTrue(merge.isFinishing());
        // Re-running the returning tab's time search reloads it. The two entries with one name
        // become a single row, and its detail lists both phone numbers.
        click(screen.fragmentsList.get(1).getView().findViewById(R.id.timeSearch));
        waitFor(() -> adapter(back).getCount() == 1);
        assertEquals(List.of("周敏"), names(back));
        Activity detail = tapRow(screen, back, 0, R.id.linearLayout);
        assertEquals(2, ((ListView) detail.findViewById(R.id.phone_list)).getAdapter().getCount());
    }

    @Test
    public void mergeNeedsAReturningCustomerWithTheOtherNumber() {
        MyCustomerNewActivity screen = openCustomers();
        // This number belongs to a deal customer, not a returning one. The merge is refused, the
        // dialog stays open and no screen starts.
        askToMerge(tab(screen, 1), "13900000031");
        toast("请检查手机号");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}
