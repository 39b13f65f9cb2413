/*
 * Drives the group-chat screens under Robolectric against the stub server, and checks both what
 * the screens show and what the server has stored. Most tests sign in, build a group through the
 * company-tree picker, open its chat and then its settings screen. The helpers run in a fixed
 * order: picker opens the tree from the message tab, createGroup picks people and confirms, and
 * settings opens from the chat. Each one waits for its asynchronous load before it returns. The
 * server field comes from the base class, and some tests stop or replace it, while detail reads
 * the stored group over plain HTTP so the assertions do not depend on the screens.
 */
package com.raltelin.copyright.ui.group;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.easeui.deyuan.AppSetting;
import com.raltelin.copyright.AppTestBase;
import com.raltelin.copyright.R;
import com.raltelin.copyright.app.App;
import com.raltelin.copyright.ui.group.tree.Node;
import com.raltelin.copyright.ui.login.LoginActivity;
import com.raltelin.copyright.ui.main.HomeActivity;
import com.raltelin.copyright.ui.message.CharMessageActivity;
import com.raltelin.copyright.utils.UserAccount;
import com.raltelin.copyright.views.HorizontalListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class GroupChatTest extends AppTestBase {

    /** The visible tree row that shows the name. */
    private static int row(ListView tree, String name) {
        // Scans only the adapter's current rows, so a person under a closed department is found
        // only after that department has been tapped open, as the tap sequences in the tests do.
        for (int i = 0; i < tree.getAdapter().getCount(); i++) {
            // The first match wins, so if two rows share a name the lower index is returned.
            if (name.equals(((Node) tree.getAdapter().getItem(i)).getCompany().getName())) {
                return i;
            }
        }
        // Fails the test and names the missing row, instead of returning an index that would click
        // the wrong row.
        throw new AssertionError("no row " + name);
    }

    /** Taps the rows in turn: a department opens or closes, a person is ticked in selection mode. */
    private static void tap(ListView tree, String... names) {
        for (String name : names) {
            int i = row(tree, name);
            // Building a fresh row view with a null convertView gives performItemClick a real
            // view; the position and the id are both passed as i.
            tree.performItemClick(tree.getAdapter().getView(i, null, tree), i, i);
            // Drains the main looper so the open, close or tick has taken effect before row()
            // reads the adapter again for the next name.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Ticks the checkbox of the row, which ticks everyone under it. */
    private static void tick(ListView tree, String name) {
        // Clicks the checkbox on a freshly built row view, so this works only if the adapter
        // attaches the click handler inside getView.
        click(tree.getAdapter().getView(row(tree, name), null, tree).findViewById(R.id.id_treeNode_check));
    }

    /** Opens the group picker from the message tab and waits for the company tree. */
    private static NewChatGroupActivity picker(HomeActivity home) {
        // Tab 1 is the message tab, and fragment 1 is the one it shows, which holds the entry that
        // opens the group picker.
        click(((RadioGroup) home.findViewById(R.id.home_tabs)).getChildAt(1));
        click(home.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.message_deyaun));
        NewChatGroupActivity picker = (NewChatGroupActivity) startNext(home);
        // The tree adapter is set only once the company data has loaded, so a non-null adapter
        // means rows can be searched.
        waitFor(() -> ((ListView) picker.findViewById(R.id.deYuanListView)).getAdapter() != null);
        return picker;
    }

    /** Creates a group with the people under the ticked department, or the tapped rows, and returns its chat. */
    private static CharMessageActivity createGroup(HomeActivity home, String tick, String... taps) {
        NewChatGroupActivity picker = picker(home);
        ListView tree = (ListView) picker.findViewById(R.id.deYuanListView);
        // The first press switches the picker into selection mode, and the second press at the end
        // confirms; the key-zero test shows that pressing twice with nobody picked only raises a
        // toast.
        click(picker.findViewById(R.id.newGroup));
        // A null tick skips the checkbox, so the group is made only from the tapped rows.
        if (tick != null) {
            tick(tree, tick);
        }
        tap(tree, taps);
        click(picker.findViewById(R.id.newGroup));
        // The picker finishes once the group exists, and only then is the chat it started
        // available as the next activity.
        waitFor(picker::isFinishing);
        return (CharMessageActivity) startNext(picker);
    }

    /** Opens the group's settings from its chat and waits for the details. */
    private static ActivityController<GroupSettingActivity> settings(Activity chat) {
        click(chat.findViewById(R.id.tv_group_setting));
        // Builds the settings screen from the intent the chat fired, so that screen's groupId
        // extra comes from the chat.
        ActivityController<GroupSettingActivity> settings =
                Robolectric.buildActivity(GroupSettingActivity.class, shadowOf(chat).getNextStartedActivity()).setup();
        // The member count is filled in only after the group details arrive, so a non-empty count
        // means the screen has loaded.
        waitFor(() -> !text(settings.get().getWindow().getDecorView(), R.id.group_people_number).isEmpty());
        return settings;
    }

    /** Signs in and shows the settings of a new group of the operations centre. */
    private static GroupSettingActivity newGroupSettings() {
        HomeActivity home = signInAndOpen(HomeActivity.class).get();
        return settings(createGroup(home, "运营中心")).get();
    }

    /**
     * The settings screen keeps the id under "groupId"; a GroupSettingActivity argument selects
     * this overload because it is more specific than Activity.
     */
    private static String groupId(GroupSettingActivity settings) {
        return settings.getIntent().getStringExtra("groupId");
    }

    /**
     * The chat screen keeps the group id under "userId", the same extra the member test sets when
     * it opens a chat by hand.
     */
    private static String groupId(Activity chat) {
        return chat.getIntent().getStringExtra("userId");
    }

    /** The group as the server keeps it now. */
    private JSONObject detail(String groupId) throws IOException {
        // Enabling output makes this a POST, with the form body id=<groupId>, sent to the stub
        // server on the loopback address.
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/chat/getGroupDetailById").openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(("id=" + groupId).getBytes(StandardCharsets.UTF_8));
        // The reply carries the group under "object" when it exists; after the group is dissolved,
        // only "msg" is checked.
        return JSON.parseObject(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    private static List<String> members(JSONObject detail) {
        List<String> names = new ArrayList<>();
        // Keeps the server's order of groupUsers, and the tests compare against ordered lists, so
        // the order matters.
        for (Object user : detail.getJSONObject("object").getJSONArray("groupUsers")) {
            names.add(((JSONObject) user).getString("name"));
        }
        return names;
    }

    private static Dialog dialog() {
        // Polls until the newest dialog is showing, because dialogs open after click handlers or
        // requests have run.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the leave-or-dissolve button, checks the question, confirms and waits for the screen to close. */
    private static void confirmLeaving(GroupSettingActivity settings, String question, String done) {
        // The same button leaves or dissolves, and the question in the dialog shows which one the
        // screen chose for this user.
        click(settings.findViewById(R.id.groupDeleteOrSignOut));
        Dialog confirm = dialog();
        assertEquals(question, text(confirm.getWindow().getDecorView(), R.id.info_dialog_content));
        click(confirm.findViewById(R.id.info_dialog_ok));
        waitFor(settings::isFinishing);
        assertEquals(done, toast());
    }

    private static void waitForToast(String text) {
        // Polls instead of asserting once, because these toasts appear only after an asynchronous
        // request finishes.
        waitFor(() -> text.equals(toast()));
    }

    @Test
    public void pickedColleaguesMakeAGroupWhoseChatOpens() throws IOException {
        HomeActivity home = signInAndOpen(HomeActivity.class).get();
        // Ticking the department picks its three people, so the default name lists them and ends
        // with the "等的群聊" suffix.
        CharMessageActivity chat = createGroup(home, "运营中心");
        assertEquals("张伟、李娜、王强等的群聊", text(chat.getWindow().getDecorView(), R.id.tv_title));
        View settings = settings(chat).get().getWindow().getDecorView();
        assertEquals("3人", text(settings, R.id.group_people_number));
        assertEquals("张伟、李娜、王强等的群聊", text(settings, R.id.group_setting_name));
        JSONObject group = detail(groupId(chat)).getJSONObject("object");
        // The server records the signed-in phone as the creator, which shows the request was made
        // as that user.
        assertEquals(PHONE, group.getString("creator"));
        assertEquals("张伟、李娜、王强等的群聊", group.getString("name"));
    }

    @Test
    public void pickerWithKeyZeroReturnsThePickedPhonesWithoutMine() {
        signInAndOpen(HomeActivity.class);
        Bundle extras = new Bundle();
        // Key 0 makes the picker return a picked phone as its result instead of creating a group.
        extras.putInt("key", 0);
        NewChatGroupActivity picker = Robolectric.buildActivity(NewChatGroupActivity.class,
                new Intent().putExtras(extras)).setup().get();
        ListView tree = (ListView) picker.findViewById(R.id.deYuanListView);
        waitFor(() -> tree.getAdapter() != null);
        click(picker.findViewById(R.id.newGroup));
        click(picker.findViewById(R.id.newGroup));
        assertEquals("请选择需要添加的群组成员...", toast());
        assertFalse(picker.isFinishing());
        // Ticking the top department picks only the signed-in user.
        tick(tree, "总经办");
        // Only I am picked, so there is no one to return.
        click(picker.findViewById(R.id.newGroup));
        assertFalse(picker.isFinishing());
        // Opens two levels of departments and then ticks one person, who is the only one whose
        // phone should be returned.
        tap(tree, "运营中心", "车队", "王强");
        click(picker.findViewById(R.id.newGroup));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result holds that colleague's phone as a plain string, and the signed-in user's
        // phone is left out.
        assertEquals("13800000003", shadowOf(picker).getResultIntent().getStringExtra("phone"));
    }

    @Test
    public void newGroupPickerOpenedOfflineLoadsItsUsersOnRetryAndMakesAGroup() throws IOException {
        // One colleague has no phone number.
        JSONObject data = JSON.parseObject(Files.readString(Paths.get("stubs/server/data.json")));
        // The added user has only an id and a name, so the list has to cope with a record that
        // lacks the phone field.
        data.getJSONArray("users").add(new JSONObject(Map.of("id", 4, "name", "赵敏")));
        File seed = File.createTempFile("data", ".json");
        Files.writeString(seed.toPath(), data.toJSONString());
        server.stop();
        // Port 0 lets the stub server choose a free port, and it is seeded from the edited copy of
        // the data.
        server = StubServer.start(0, seed.getPath());
        String port = String.valueOf(server.port());
        // Pointing the HTTP proxy port at the stub server lets the sign-in go through it; setting
        // it to port 1 afterwards makes later requests fail.
        System.setProperty("http.proxyPort", port);
        signInAndOpen(HomeActivity.class);
        System.setProperty("http.proxyPort", "1");
        // Also reports no active network, so the picker opens offline and its loading mask shows
        // the server-error text.
        shadowOf((ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        NewGroupActivity picker = Robolectric.buildActivity(NewGroupActivity.class).setup().get();
        View mask = picker.findViewById(R.id.loadingMaskView);
        waitFor(() -> "服务器异常".equals(text(mask, R.id.loading_mask_tips_top)));
        // Before any user has loaded, the filter and the letter bar have nothing to show.
        type(picker, R.id.filter_edit, "李");
        long t = SystemClock.uptimeMillis();
        // Touches the letter bar near its top edge at (5, 1) while no users have loaded.
        picker.findViewById(R.id.sidrbar).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 1, 0));

        // Restores the proxy before the retry button is pressed, so the reload reaches the server.
        System.setProperty("http.proxyPort", port);
        click(mask.findViewById(R.id.loading_mask_imagebutton));
        ListView list = (ListView) picker.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        // The list shows three rows after loading, and the filter below narrows them to one.
        assertEquals(3, list.getAdapter().getCount());
        type(picker, R.id.filter_edit, "王");
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        click(picker.findViewById(R.id.title_ok));
        waitFor(picker::isFinishing);
        // With two members the title is just the two names joined, and it has no suffix, unlike
        // the three-member group.
        assertEquals("张伟、王强", text(startNext(picker).getWindow().getDecorView(), R.id.tv_title));
    }

    @Test
    public void ownerAddsAMemberAndRemovesOneWithALongPress() throws IOException {
        HomeActivity home = signInAndOpen(HomeActivity.class).get();
        // Passing no department to tick: two departments are tapped open and one person is ticked,
        // which makes a two-member group.
        CharMessageActivity chat = createGroup(home, null, "运营中心", "调度部", "李娜");
        assertEquals("张伟、李娜", text(chat.getWindow().getDecorView(), R.id.tv_title));
        ActivityController<GroupSettingActivity> settings = settings(chat);
        click(settings.get().findViewById(R.id.add_people_group));
        NewChatGroupActivity picker = (NewChatGroupActivity) startNext(settings.get());
        assertEquals("添加成员", text(picker.getWindow().getDecorView(), R.id.Title));
        ListView tree = (ListView) picker.findViewById(R.id.deYuanListView);
        waitFor(() -> tree.getAdapter() != null);
        // Ticking the department adds the people not yet in the group, which makes three members
        // in all.
        tick(tree, "运营中心");
        click(picker.findViewById(R.id.newGroup));
        waitFor(picker::isFinishing);
        assertEquals("添加成功....", toast());
        // Pausing and resuming makes the settings screen reload, so the new member count appears.
        settings.pause().resume();
        View root = settings.get().getWindow().getDecorView();
        waitFor(() -> "3人".equals(text(root, R.id.group_people_number)));
        assertEquals(List.of("张伟", "李娜", "王强"), members(detail(groupId(chat))));

        HorizontalListView strip = (HorizontalListView) root.findViewById(R.id.horizon_listview);
        // Child 2 of the strip is the third member.
        View wang = strip.getChildAt(2);
        long t = SystemClock.uptimeMillis();
        // Uses the centre of that child in strip coordinates, so the strip's own touch handling
        // resolves which item was pressed.
        float x = wang.getLeft() + wang.getWidth() / 2f;
        float y = wang.getTop() + wang.getHeight() / 2f;
        assertEquals(View.GONE, wang.findViewById(R.id.deleteMember).getVisibility());
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advances the looper past the long-press timeout plus 100 ms, so the long press fires
        // before the UP event arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // The UP event keeps the same down time, so it ends the same gesture.
        strip.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The long press turns on the delete badges, which were hidden before.
        assertEquals(View.VISIBLE, strip.getChildAt(2).findViewById(R.id.deleteMember).getVisibility());
        click(strip.getChildAt(0).findViewById(R.id.deleteMember));
        // Child 0 is the owner, and deleting the owner is refused with a toast and no request.
        assertEquals("您是群主，不能删除您自己...", toast());
        click(strip.getChildAt(2).findViewById(R.id.deleteMember));
        waitForToast("删除成功....");
        // The strip drops the removed member, leaving two items, and the server list matches.
        assertEquals(2, strip.getAdapter().getCount());
        assertEquals(List.of("张伟", "李娜"), members(detail(groupId(chat))));
    }

    @Test
    public void ownerRenamesTheGroupButNotToAnEmptyName() throws IOException {
        HomeActivity home = signInAndOpen(HomeActivity.class).get();
        CharMessageActivity chat = createGroup(home, "运营中心");
        ActivityController<GroupSettingActivity> settings = settings(chat);
        click(settings.get().findViewById(R.id.group_setting_name));
        GroupSettingName rename = (GroupSettingName) startNext(settings.get());
        EditText name = (EditText) rename.findViewById(R.id.group_name_edit);
        // A name of only spaces is refused like an empty one, so the check ignores surrounding
        // whitespace.
        name.setText("  ");
        click(rename.findViewById(R.id.group_name_save));
        assertEquals("请输入群名称", toast());
        assertFalse(rename.isFinishing());
        name.setText("调度群");
        click(rename.findViewById(R.id.group_name_save));
        waitFor(rename::isFinishing);
        // Pausing and resuming reloads the settings, so the new name is read back from the server.
        settings.pause().resume();
        waitFor(() -> "调度群".equals(text(settings.get().getWindow().getDecorView(), R.id.group_name)));
        assertEquals("调度群", detail(groupId(chat)).getJSONObject("object").getString("name"));
    }

    @Test
    public void ownerTakesANewAvatarWhichIsUploadedAndServedBack() throws IOException {
        GroupSettingActivity settings = newGroupSettings();
        String groupId = groupId(settings);
        click(settings.findViewById(R.id.group_headpic));
        click(dialog().findViewById(R.id.pic_dialog_camera));
        // The camera option starts the capture for a result, and the test answers it by hand
        // below.
        Intent camera = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The base-class helper supplies the captured image for that camera intent before the OK
        // result is delivered.
        takePhoto(camera);
        shadowOf(settings).receiveResult(camera, Activity.RESULT_OK, new Intent());
        waitForToast("更新用户头像成功");
        // The screen caches the uploaded image as deyuan_group_<id>; the same bytes have to come
        // back from the storage address.
        byte[] sent = Files.readAllBytes(new File(App.IMAGE_CACHE_DIR, "deyuan_group_" + groupId).toPath());
        HttpURLConnection get = (HttpURLConnection) new URL(AppSetting.URL_OSS_ADDRESS + "deyuan_group_" + groupId).openConnection();
        assertArrayEquals(sent, get.getInputStream().readAllBytes());
        JSONObject group = detail(groupId).getJSONObject("object");
        // Only the picture changes, so the name stays at its default.
        assertFalse(group.getString("headPic").isEmpty());
        assertEquals("张伟、李娜、王强等的群聊", group.getString("name"));
    }

    @Test
    public void avatarUploadThatFailsIsReported() throws IOException {
        GroupSettingActivity settings = newGroupSettings();
        click(settings.findViewById(R.id.group_headpic));
        click(dialog().findViewById(R.id.pic_dialog_gallery));
        Intent gallery = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File picture = new File(App.IMAGE_CACHE_DIR, "picked.jpg");
        // Writes a 300x300 blank JPEG that the gallery result can point to.
        ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        // Stops the server before the result is delivered, so the upload fails and the failure
        // toast is shown.
        server.stop();
        shadowOf(settings).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitForToast("上传照片失败，请稍后再试...");
    }

    @Test
    public void ownerDissolvesTheGroupAndReturnsToTheFirstTab() throws IOException {
        GroupSettingActivity settings = newGroupSettings();
        confirmLeaving(settings, "您是否要解散该群组", "群组已解散....");
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Home is reopened with Class 0, which selects the first tab.
        assertEquals(0, next.getIntExtra("Class", -1));
        // A dissolved group is gone from the server, which answers with a not-found message.
        assertEquals("群组不存在", detail(groupId(settings)).getString("msg"));
    }

    @Test
    public void memberMayNotRenameButLeavesTheGroup() throws IOException {
        HomeActivity home = signInAndOpen(HomeActivity.class).get();
        String groupId = groupId(createGroup(home, "运营中心"));
        // Signs out of the owner account and signs in as a second member, so the same group is
        // seen without owner rights.
        UserAccount.getInstance().loginOut(home);
        LoginActivity login = startLogin().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.login_password)).setText("654321");
        click(login.findViewById(R.id.la_bt_login));
        waitFor(login::isFinishing);
        // Opens the group chat directly, using the group id as "userId" and the "Group" TAG, as
        // the chat screen expects.
        Intent open = new Intent(login, CharMessageActivity.class).putExtra("userId", groupId).putExtra("TAG", "Group");
        GroupSettingActivity settings = settings(Robolectric.buildActivity(CharMessageActivity.class, open).setup().get()).get();
        click(settings.findViewById(R.id.group_setting_name));
        // Tapping the name as a non-owner is refused at once with a toast, and no rename screen
        // opens.
        assertEquals("您不是群组管理员，不能上传群昵称", toast());
        confirmLeaving(settings, "您是否要退出该群", "您已退出该群....");
        // Leaving removes only this member, and the owner and the third member remain.
        assertEquals(List.of("张伟", "王强"), members(detail(groupId)));
    }
}
