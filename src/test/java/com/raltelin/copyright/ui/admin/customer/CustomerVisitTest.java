/*
 * Drives the old customer and visit screens: sign in, open the customer list from its home tile,
 * open a customer's detail, record visits and read them back. The helpers build on each other:
 * openCustomers feeds openFirstCustomer, which feeds newVisit. Each one waits for a list adapter
 * to fill, because data arrives asynchronously after the screen is set up. The detail screen's
 * controller is kept so that pausing and resuming it can reload the visit log after a save. The
 * asserted names, addresses, counts and numbers depend on the data the signed-in account gets
 * back.
 */
package com.raltelin.copyright.ui.admin.customer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.raltelin.copyright.AppTestBase;
import com.raltelin.copyright.R;
import com.raltelin.copyright.ui.admin.MyCustomerActivity;
import com.raltelin.copyright.ui.group.NewChatGroupActivity;
import com.raltelin.copyright.ui.main.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CustomerVisitTest extends AppTestBase {

    /** Signs in and opens My customers from its home tile, waiting for the list. */
    private static MyCustomerActivity openCustomers() {
        HomeActivity home = signInAndOpen(HomeActivity.class).get();
        click(home.findViewById(R.id.adminCustomer));
        // startNext builds the activity that home asked to start. The cast fails if the tile
        // opened any other screen.
        MyCustomerActivity customers = (MyCustomerActivity) startNext(home);
        // The list has no adapter until its first load arrives, which rows() counts as zero, so
        // this waits for the first real rows.
        waitFor(() -> rows((ListView) customers.findViewById(R.id.ListView)) > 0);
        return customers;
    }

    private static int rows(ListView list) {
        // A list with no adapter yet reports zero rows instead of failing.
        return adapter(list) == null ? 0 : adapter(list).getCount();
    }

    /** Opens the first customer's detail, keeping its controller so that the screen can come back to the front. */
    private static ActivityController<CustomerDetailActivity> openFirstCustomer() {
        MyCustomerActivity customers = openCustomers();
        // The tap goes to the row's inner item view, which carries the click handler, rather than
        // to the list itself.
        click(row((ListView) customers.findViewById(R.id.ListView), 0).findViewById(R.id.myCustomerItem));
        Intent intent = shadowOf(customers).getNextStartedActivity();
        // The detail screen is built here from the captured intent instead of with startNext, so
        // its controller stays available for later pause and resume.
        ActivityController<CustomerDetailActivity> detail = Robolectric.buildActivity(CustomerDetailActivity.class, intent).setup();
        waitFor(() -> rows((ListView) detail.get().findViewById(R.id.listView)) > 0);
        return detail;
    }

    /** Opens the visit form from the customer's detail, types the text and picks the visit type. */
    private static VisitRecordActivity newVisit(CustomerDetailActivity detail, String remark, int type) {
        click(detail.findViewById(R.id.customer_button));
        VisitRecordActivity visit = (VisitRecordActivity) startNext(detail);
        ((EditText) visit.findViewById(R.id.edText_remark)).setText(remark);
        // The type argument is the id of one of the form's radio buttons, for example
        // R.id.radioButtonTwo, and clicking it selects that visit type.
        click(visit.findViewById(type));
        return visit;
    }

    @Test
    public void listsMyCustomersAndDialsOne() {
        MyCustomerActivity customers = openCustomers();
        ListView list = customers.findViewById(R.id.ListView);
        assertEquals(3, rows(list));
        assertEquals("华东机械有限公司", text(row(list, 0), R.id.myCustomerName));
        assertEquals("苏州市工业园区星湖街12号", text(row(list, 1), R.id.myCustomerAddress));
        click(row(list, 2).findViewById(R.id.myCustomerPhone));
        // Dialing goes through a confirm dialog first. Only after its OK does the screen start the
        // dial intent for the third row's number.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.phone_dialog_ok));
        Intent dial = shadowOf(customers).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13911110003", dial.getDataString());
    }

    @Test
    public void customerDetailShowsItsVisitLogNewestFirst() {
        CustomerDetailActivity detail = openFirstCustomer().get();
        assertEquals("华东机械有限公司", text(detail.getWindow().getDecorView(), R.id.myCustomerName));
        ListView log = detail.findViewById(R.id.listView);
        // The first customer has two logged visits, and row 0 is the newest of them.
        assertEquals(2, rows(log));
        assertEquals("上门拜访，查看仓库装卸条件。", text(row(log, 0), R.id.customerItemRemarks));
        assertEquals("上门拜访", text(row(log, 0), R.id.customerItemTag));
        assertEquals("电话拜访", text(row(log, 1), R.id.customerItemTag));
    }

    @Test
    public void recordsAVisitWithAPhotoAndTwoRecipientsAndViewsItBack() throws Exception {
        ActivityController<CustomerDetailActivity> detailController = openFirstCustomer();
        CustomerDetailActivity detail = detailController.get();
        VisitRecordActivity visit = newVisit(detail, "上门洽谈年度合同", R.id.radioButtonTwo);

        // The camera writes its shot to the file that the FileProvider Uri names.
        click(visit.findViewById(R.id.textImageView));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.pic_dialog_camera));
        // peekNextStartedActivity reads the capture request without removing it from the
        // started-activity queue.
        Intent capture = shadowOf(visit).peekNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://com.raltelin.copyright.fileProvider/external/RalteLin/images/visit_record_temp.jpg", output.toString());
        takePhoto(capture);
        // The camera's result is delivered as RESULT_OK with no data, because the shot is already
        // in the output file. The form then uploads it, and the toast confirms the upload.
        shadowOf(visit).receiveResult(capture, Activity.RESULT_OK, null);
        toast("上传图片成功....");
        // The label below the image becomes visible only after a successful upload.
        assertEquals(View.VISIBLE, visit.findViewById(R.id.textBelowImageView).getVisibility());

        click(visit.findViewById(R.id.add_people_group));
        Intent picker = shadowOf(visit).getNextStartedActivity();
        assertEquals(NewChatGroupActivity.class.getName(), picker.getComponent().getClassName());
        // The recipient picker is opened with a key extra of 0.
        assertEquals(0, picker.getExtras().getInt("key"));
        // Recipients come back as one comma-separated phone extra. Here two numbers are returned,
        // and they are split into two entries.
        shadowOf(visit).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("phone", "13800000002,13800000003"));
        click(visit.findViewById(R.id.visit_record_button));
        // Submission is asynchronous, and the form finishes only once the server has accepted it.
        waitFor(visit::isFinishing);
        assertEquals("数据提交成功", toast());

        // Pausing and resuming the detail relies on it reloading its log when it comes back to the
        // front. Three rows means the new visit has been added to the two it had before.
        detailController.pause().resume();
        ListView log = (ListView) detail.findViewById(R.id.listView);
        waitFor(() -> rows(log) == 3);
        assertEquals("上门洽谈年度合同", text(row(log, 0), R.id.customerItemRemarks));
        log.performItemClick(row(log, 0), 0, 0);
        VisitRecordActivity shown = (VisitRecordActivity) startNext(detail);
        assertEquals("上门洽谈年度合同", text(shown.getWindow().getDecorView(), R.id.edText_remark));
        // An opened record is shown read-only: the text is disabled, the saved type is checked and
        // the submit button is gone.
        assertFalse(shown.findViewById(R.id.edText_remark).isEnabled());
        assertTrue(((RadioButton) shown.findViewById(R.id.radioButtonTwo)).isChecked());
        assertEquals(View.GONE, shown.findViewById(R.id.visit_record_button).getVisibility());
        Adapter recipients = ((AdapterView<?>) shown.findViewById(R.id.horizon_listviews)).getAdapter();
        // mList is a private field of the adapter and is read by reflection. It must hold the two
        // recipients in the order they were sent.
        assertEquals(List.of("13800000002", "13800000003"), ReflectionHelpers.getField(recipients, "mList"));

        click(shown.findViewById(R.id.imageViewOne));
        Activity big = startNext(shown);
        assertTrue(big instanceof ImageViewBig);
        assertFalse(big.isFinishing());
        String imageUrl = big.getIntent().getStringExtra("imageUrl");
        // Only the prefix of the uploaded file name is checked, because the rest of the name
        // varies from run to run.
        String name = imageUrl.substring(imageUrl.lastIndexOf('/') + 1);
        assertTrue(name.startsWith("visit_record_13800000001_"));
        // Fetching the image by its name from the image host, and getting status 200 with a
        // non-empty body, shows that the upload was actually stored.
        HttpURLConnection get = (HttpURLConnection) new URL("http://images.logistics.example/" + name).openConnection();
        try (InputStream in = get.getInputStream()) {
            assertEquals(200, get.getResponseCode());
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    @Test
    public void recordsAPhoneVisit() {
        ActivityController<CustomerDetailActivity> detailController = openFirstCustomer();
        CustomerDetailActivity detail = detailController.get();
        VisitRecordActivity visit = newVisit(detail, "电话确认发货时间", R.id.radioButtonOne);
        // Recipients picked in two goes are all sent.
        for (String phone : List.of("13800000002", "13800000003")) {
            click(visit.findViewById(R.id.add_people_group));
            // Each round picks a single recipient, and the two picks must add up rather than the
            // second replacing the first.
            shadowOf(visit).receiveResult(shadowOf(visit).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("phone", phone));
        }
        click(visit.findViewById(R.id.visit_record_button));
        waitFor(visit::isFinishing);

        detailController.pause().resume();
        ListView log = (ListView) detail.findViewById(R.id.listView);
        waitFor(() -> rows(log) == 3);
        assertEquals("电话确认发货时间", text(row(log, 0), R.id.customerItemRemarks));
        assertEquals("电话拜访", text(row(log, 0), R.id.customerItemTag));
        log.performItemClick(row(log, 0), 0, 0);
        Adapter recipients = ((AdapterView<?>) startNext(detail).findViewById(R.id.horizon_listviews)).getAdapter();
        assertEquals(List.of("13800000002", "13800000003"), ReflectionHelpers.getField(recipients, "mList"));
    }

    @Test
    public void refusesAVisitWithoutText() {
        CustomerDetailActivity detail = openFirstCustomer().get();
        click(detail.findViewById(R.id.customer_button));
        VisitRecordActivity visit = (VisitRecordActivity) startNext(detail);
        // With no visit text the form refuses to submit: it shows a warning toast and stays open.
        click(visit.findViewById(R.id.visit_record_button));
        assertEquals("您没有输入拜访日志...", toast());
        assertFalse(visit.isFinishing());
    }
}
