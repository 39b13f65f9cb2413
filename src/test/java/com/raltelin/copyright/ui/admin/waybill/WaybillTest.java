/*
 * Robolectric test of the admin waybill screen. After signing in through HomeActivity, it builds
 * WaybillActivity directly and reads each tab's list through rowViews and rows. It switches tabs
 * by clicking their radio buttons, opens one row's detail screen and checks which number each dial
 * button passes to the dialer. dialled takes the intent the detail screen started, so it is called
 * once after each confirmed dial.
 */
package com.raltelin.copyright.ui.admin.waybill;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.raltelin.copyright.AppTestBase;
import com.raltelin.copyright.R;
import com.raltelin.copyright.ui.admin.WaybillActivity;
import com.raltelin.copyright.ui.main.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WaybillTest extends AppTestBase {

    /** Waits for the shown tab's list and returns its rows' views. */
    private static List<View> rowViews(Activity waybills) {
        // The list view and its adapter may not both exist yet when the screen first shows, so the
        // wait polls for both before the casts below.
        waitFor(() -> waybills.findViewById(R.id.listView) != null && ((ListView) waybills.findViewById(R.id.listView)).getAdapter() != null);
        ListView list = (ListView) waybills.findViewById(R.id.listView);
        // The cast only holds while the ListView wraps its adapter, which it does once header or
        // footer views are added. Unwrapping leaves only data items, so headers and footers are
        // not counted as rows.
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter inflate a new view for each position, so rows
            // never share a recycled view.
            rows.add(adapter.getView(i, null, list));
        }
        return rows;
    }

    /** The rows of the tab that WaybillActivity shows, as "from→target goods pieces". */
    public static List<String> rows(Activity waybills) {
        List<String> rows = new ArrayList<>();
        for (View row : rowViews(waybills)) {
            // A row with start 上海总部网点, target 苏州网点, goods text 日用品 and number 5 becomes
            // "上海总部网点→苏州网点 日用品 5".
            rows.add(text(row, R.id.startAddress) + "→" + text(row, R.id.fromAddress) + " " + text(row, R.id.adminName) + " " + text(row, R.id.adminNumber));
        }
        return rows;
    }

    private static String dialled(Activity from) {
        // Each call consumes the next started intent, so each dial is read exactly once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        // For a tel: URI the scheme-specific part is the number alone, e.g. tel:13922223333 gives
        // 13922223333.
        return intent.getData().getSchemeSpecificPart();
    }

    @Test
    public void tabsListWaybillsByStateAndTheDetailDialsEitherSide() {
        signInAndOpen(HomeActivity.class);
        WaybillActivity waybills = Robolectric.buildActivity(WaybillActivity.class).setup().get();
        assertEquals(List.of("上海总部网点→苏州网点 日用品 5", "上海总部网点→杭州网点 食品,五金 12"), rows(waybills));
        click(waybills.findViewById(R.id.RadioOnTheWayTab));
        assertEquals(List.of("上海总部网点→南京网点 服装 8"), rows(waybills));
        click(waybills.findViewById(R.id.RadioOverTab));
        assertEquals(List.of("上海总部网点→苏州网点 建材 4"), rows(waybills));
        // The click goes to the item container inside a freshly inflated row, so it fires the
        // listener the adapter attached to that row.
        click(rowViews(waybills).get(0).findViewById(R.id.admin_waybill_item));
        Activity detail = startNext(waybills);
        // The detail fields fill in after the screen starts; waiting for the goods number keeps
        // the later checks from reading blank views.
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.goodsNumber).equals("SH20250099"));
        assertEquals("480元", text(detail.getWindow().getDecorView(), R.id.receivableMoney));
        assertEquals("已回单", text(detail.getWindow().getDecorView(), R.id.theReceipt));
        assertEquals("黄磊", text(detail.getWindow().getDecorView(), R.id.startAddressName));
        assertEquals("张伟", text(detail.getWindow().getDecorView(), R.id.theDrawer));
        click(detail.findViewById(R.id.startPhoneCall));
        // The start-side call first shows a dialog, and its deleteConversationAndMessage button is
        // the one that dials. The from-side dialog is confirmed with phone_dialog_ok instead.
        Dialog twoNumbers = ShadowDialog.getLatestDialog();
        click(twoNumbers.findViewById(R.id.deleteConversationAndMessage));
        assertEquals("0571-81112222", dialled(detail));
        click(detail.findViewById(R.id.fromPhoneCall));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.phone_dialog_ok));
        assertEquals("13922223333", dialled(detail));
    }
}
