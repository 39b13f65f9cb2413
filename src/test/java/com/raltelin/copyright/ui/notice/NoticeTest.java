/*
 * Robolectric tests for the notice list and its two pages (notices and meeting records), the form
 * that adds a record with a camera or album photo, and push handling. Pushes go in through
 * PushManager.deliver, and the tests check the unread count stored in ACache under
 * "MessageNumber", the badge count broadcasts, the notification with id 111 and the screen it
 * opens. lastBadge reads the newest badge broadcast, so each badge assertion depends on the order
 * of the steps before it. Several steps hand activity results or service starts over by hand:
 * receiveResult for the form and the camera, buildService for ChangeNumService.
 */
package com.raltelin.copyright.ui.notice;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.raltelin.copyright.AppTestBase;
import com.raltelin.copyright.R;
import com.raltelin.copyright.app.App;
import com.raltelin.copyright.service.ChangeNumService;
import com.raltelin.copyright.service.GetNoticeService;
import com.raltelin.copyright.ui.admin.customer.ImageViewBig;
import com.raltelin.copyright.ui.main.HomeActivity;
import com.raltelin.copyright.ui.micdoor.ShowMsgActivity;
import com.raltelin.copyright.utils.ACache;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NoticeTest extends AppTestBase {

    /** Opens the notice list from the home screen's ticker, as a person would. */
    private NoticeListActivity openList() {
        // GetNoticeService is passed along with the home screen when signing in, before the ticker
        // on the home screen is tapped to open the list.
        HomeActivity home = signInAndOpen(HomeActivity.class, GetNoticeService.class).get();
        click(home.findViewById(R.id.home_notice_view));
        return (NoticeListActivity) startNext(home);
    }

    /** The rows of page (0 notices, 1 meeting records), once loaded. */
    private static ListView page(NoticeListActivity list, int page) {
        // The fragment is taken by index, so page 0 must be the notices and page 1 the meeting
        // records, in fragment manager order.
        Fragment fragment = list.getSupportFragmentManager().getFragments().get(page);
        ListView view = (ListView) fragment.getView().findViewById(R.id.refreshListView);
        // Ready once the list's adapter is wrapped in a HeaderViewListAdapter and has at least one
        // row.
        waitFor(() -> view.getAdapter() instanceof HeaderViewListAdapter && adapter(view).getCount() > 0);
        return view;
    }

    private static List<String> titles(ListView view) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter(view).getCount(); i++) {
            titles.add(text(row(view, i), R.id.NoticeTitle));
        }
        return titles;
    }

    @Test
    public void listClearsTheUnreadCountAndShowsANoticeWithItsPhotos() {
        // Seeds an unread count of 2, which opening the list is expected to remove entirely.
        ACache.get(App.getContext()).put("MessageNumber", "2");
        NoticeListActivity list = openList();
        assertNull(ACache.get(App.getContext()).getAsString("MessageNumber"));
        click(list.findViewById(R.id.MeetButton));
        assertTrue(((RadioButton) list.findViewById(R.id.MeetButtonTab)).isChecked());
        assertEquals(List.of("周一运营例会", "安全生产专题会"), titles(page(list, 1)));
        ListView notices = page(list, 0);
        // Five notices are expected, with the first showing who published it.
        assertEquals(5, adapter(notices).getCount());
        View first = row(notices, 0);
        assertEquals("发布人:李娜", text(first, R.id.NoticeName));
        click(first.findViewById(R.id.linearLayout));

        Activity detail = startNext(list);
        assertEquals("本周六仓库盘点 请提前安排发货", text(detail.getWindow().getDecorView(), R.id.NoticeTitle));
        assertEquals("备注：周五下午五点前完成入库", text(detail.getWindow().getDecorView(), R.id.NoticeRemark));
        ListView photos = (ListView) detail.findViewById(R.id.listView);
        assertEquals(2, photos.getAdapter().getCount());
        // The second photo opens ImageViewBig with that photo's own URL.
        click(photos.getAdapter().getView(1, null, photos).findViewById(R.id.imageView));
        Activity big = startNext(detail);
        assertTrue(big instanceof ImageViewBig);
        assertEquals("http://images.logistics.example/notice_1_b.png", big.getIntent().getStringExtra("imageUrl"));
    }

    /** Taps the photo button and then the sheet's row (camera or album). */
    private static void chooseIn(Activity form, int row) {
        // The photo area opens a sheet; the row id picks camera or album.
        click(form.findViewById(R.id.ImageViewLayout));
        click(ShadowDialog.getLatestDialog().findViewById(row));
    }

    private static void writePicture(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a real 40 by 30 PNG, so code that decodes or uploads the picture has valid
            // bytes (quality is ignored for PNG).
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void addsAMeetingRecordWithACameraPhotoAndRefusesAnEmptyTitle() throws Exception {
        NoticeListActivity list = openList();
        ListView records = page(list, 1);
        click(list.findViewById(R.id.addNotice));
        // Peeking leaves the started intent queued for startNext, while keeping it to hand the
        // form's result back later.
        ShadowActivity.IntentForResult add = shadowOf(list).peekNextStartedActivityForResult();
        Activity form = startNext(list);
        // IsTypeTwo makes the form a meeting record, which later shows up on page 1.
        click(form.findViewById(R.id.IsTypeTwo));
        ((EditText) form.findViewById(R.id.addContext)).setText("讨论双十一发货高峰的人手安排。");
        click(form.findViewById(R.id.save));
        // Saving with an empty title is refused with a toast.
        assertEquals("请输入会议主题", toast());
        EditText title = (EditText) form.findViewById(R.id.addTitle);
        title.setText("双十一备战会，各网点负责人、车队长与仓库主管参加");
        // The title field keeps only its first 20 characters of the longer text.
        assertEquals("双十一备战会，各网点负责人、车队长与仓库", title.getText().toString());
        title.setText("双十一备战会");

        chooseIn(form, R.id.layout_image_selector_camera);
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // takePhoto writes a picture for the capture intent before RESULT_OK is returned to the
        // form.
        File shot = takePhoto(camera);
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        // After one photo, the grid's adapter is expected to count two items.
        assertEquals(2, ((GridView) form.findViewById(R.id.myGridView)).getAdapter().getCount());

        click(form.findViewById(R.id.save));
        waitFor(form::isFinishing);
        // The form's result code is delivered to the list by hand, after which the list reloads
        // with the new record first.
        shadowOf(list).receiveResult(add.intent, shadowOf(form).getResultCode(), null);
        waitFor(() -> adapter(records).getCount() == 3);
        assertEquals("双十一备战会", text(row(records, 0), R.id.NoticeTitle));
        click(row(records, 0).findViewById(R.id.linearLayout));
        Activity detail = startNext(list);
        ListView photos = (ListView) detail.findViewById(R.id.listView);
        click(photos.getAdapter().getView(0, null, photos).findViewById(R.id.imageView));
        String shown = startNext(detail).getIntent().getStringExtra("imageUrl");
        assertEquals("http://images.logistics.example/" + shot.getName(), shown);
        // Reading the shown URL must return the same bytes as the photo that was taken.
        try (InputStream in = new URL(shown).openStream()) {
            assertArrayEquals(Files.readAllBytes(shot.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void albumPhotoThatCannotBeUploadedStopsTheSubmit() throws Exception {
        NoticeListActivity list = openList();
        click(list.findViewById(R.id.addNotice));
        Activity form = startNext(list);
        ((EditText) form.findViewById(R.id.addTitle)).setText("仓库消防检查");
        ((EditText) form.findViewById(R.id.addContext)).setText("周三上午检查各仓库消防设施。");
        chooseIn(form, R.id.layout_image_selector_photos);
        Intent album = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // A picture written to the form's cache directory stands in as the album choice, returned
        // to the form as a file URI.
        File picked = new File(form.getCacheDir(), "IMG_0001.jpg");
        writePicture(picked);
        shadowOf(form).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        GridView grid = (GridView) form.findViewById(R.id.myGridView);
        File saved = (File) grid.getAdapter().getItem(0);
        // The form works from its own copy whose name starts with "dy_".
        assertTrue(saved.getName().startsWith("dy_"));

        // Deleting that copy makes the upload fail, so saving shows a toast and the form stays
        // open.
        assertTrue(saved.delete());
        click(form.findViewById(R.id.save));
        toast("上传图片失败...");
        assertFalse(form.isFinishing());
    }

    /** A launcher that takes the default badge broadcast, so ShortcutBadger has one to badge. */
    private static void installLauncher() {
        // A receiver registered for BADGE_COUNT_UPDATE, so that badge broadcasts find a launcher
        // to go to.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.launcher";
        launcher.activityInfo.name = "com.example.launcher.BadgeReceiver";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent("android.intent.action.BADGE_COUNT_UPDATE"), launcher);
    }

    private static int lastBadge() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Searches newest first and returns the "badge_count" extra of the last badge broadcast,
        // or -1 if it has none.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.get(i).getAction())) {
                return sent.get(i).getIntExtra("badge_count", -1);
            }
        }
        throw new AssertionError("no badge was set");
    }

    private static void push(String json) {
        // Delivers the JSON as UTF-8 bytes with a task id and a message id, then idles the main
        // looper so work posted by the push handler runs.
        PushManager.getInstance().deliver("task1", "msg1", json.getBytes(StandardCharsets.UTF_8));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Notification notification() {
        NotificationManager manager = (NotificationManager) App.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns the notification posted under id 111.
        return shadowOf(manager).getNotification(111);
    }

    private static Intent target(Notification n) {
        // The intent saved inside the notification's PendingIntent, which shows the screen a tap
        // would open.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void pushedNoticeRaisesTheCountTheHomeBadgeAndNotifiesTheList() {
        installLauncher();
        ACache.get(App.getContext()).put("MessageNumber", "2");
        HomeActivity home = signInAndOpen(HomeActivity.class).get();
        // A type 3 push raises the seeded count from 2 to 3, broadcasts badge 3, shows 3 on the
        // home screen and posts a notification that opens NoticeListActivity.
        push("{\"id\":9,\"type\":3,\"title\":\"新公告\",\"msg\":\"南京网点正式启用\"}");

        assertEquals("3", ACache.get(App.getContext()).getAsString("MessageNumber"));
        assertEquals(3, lastBadge());
        TextView badge = (TextView) home.findViewById(R.id.MessageNumber);
        assertEquals("3", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("新公告", shadowOf(notification()).getContentTitle().toString());
        assertEquals("南京网点正式启用", shadowOf(notification()).getContentText().toString());
        Intent target = target(notification());
        assertEquals(NoticeListActivity.class.getName(), target.getComponent().getClassName());

        // Opening the list resets the launcher badge; a closed screen starts ChangeNumService,
        // which shows the count of pushes kept by PushReceiver.
        ActivityController<NoticeListActivity> list = Robolectric.buildActivity(NoticeListActivity.class, target).setup();
        // Waiting for both pages makes sure the list has loaded fully before it is destroyed.
        page(list.get(), 0);
        page(list.get(), 1);
        list.destroy();
        assertEquals(0, lastBadge());
        Intent started = null;
        // Drains the started-service queue and keeps the last ChangeNumService start.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            started = ChangeNumService.class.getName().equals(i.getComponent().getClassName()) ? i : started;
        }
        Robolectric.buildService(ChangeNumService.class, started).create().startCommand(0, 1);
        // After that service runs, the badge is expected to show 1, the single push sent in this
        // test.
        assertEquals(1, lastBadge());
    }

    @Test
    public void pushOfTypeTwentyFourOpensThatArticle() {
        signInAndOpen(HomeActivity.class);
        // A type 24 push opens ShowMsgActivity, and the push's id is passed on as the "id" extra.
        push("{\"id\":2,\"type\":24,\"title\":\"再来一单\",\"msg\":\"冷链运输服务上线\"}");
        Intent target = target(notification());
        assertEquals(ShowMsgActivity.class.getName(), target.getComponent().getClassName());
        assertEquals(2, target.getIntExtra("id", 0));
    }
}
