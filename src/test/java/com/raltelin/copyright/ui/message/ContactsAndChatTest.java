/*
 * Robolectric tests for the message tab of HomeActivity, covering its contact list, its
 * conversation list and the chat screen, after signing in through the AppTestBase helpers. The
 * private helpers turn what views show into lists of plain strings, so each test compares text
 * against fixed expectations. State shared across steps includes the main looper, advanced only by
 * idle() or waitFor, the SPUtils cache that ImageService fills with names, and the application's
 * queue of started services. messageTab must run before page or contacts, because the tab's two
 * child pages only exist once its first load has finished.
 */
package com.raltelin.copyright.ui.message;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hyphenate.easeui.deyuan.ImageService;
import com.hyphenate.easeui.deyuan.SPUtils;
import com.raltelin.copyright.AppTestBase;
import com.raltelin.copyright.R;
import com.raltelin.copyright.ui.communication.MessageListfragment;
import com.raltelin.copyright.ui.communication.PeopleListFragment;
import com.raltelin.copyright.ui.group.GroupSettingActivity;
import com.raltelin.copyright.ui.login.LoginActivity;
import com.raltelin.copyright.ui.main.HomeActivity;
import com.raltelin.copyright.ui.main.MessageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContactsAndChatTest extends AppTestBase {
    /**
     * Used as the chat userId, and also as the number the dial intent is expected to carry after
     * "tel:".
     */
    private static final String LI_NA = "13800000002";
    /**
     * Group id used for group chats, and as the suffix of the "GroupImages" cache key that the
     * conversation test waits on.
     */
    private static final String GROUP = "90000000001";

    private static void idle() {
        // Advances the main looper clock by 100 ms, running tasks posted or delayed into that
        // window, so adapters and layouts catch up before views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Shows the message tab and waits until its contact list has loaded and its two pages exist. */
    private static MessageFragment messageTab(HomeActivity home) {
        // Tab 1 of the RadioGroup is the message tab, and get(1) expects the message fragment to
        // be second in the fragment manager, matching that tab order.
        click(((RadioGroup) home.findViewById(R.id.home_tabs)).getChildAt(1));
        MessageFragment tab = (MessageFragment) home.getSupportFragmentManager().getFragments().get(1);
        waitFor(() -> {
            idle();
            return tab.getChildFragmentManager().getFragments().size() == 2;
        });
        // One extra idle lets the freshly attached pages lay out before the caller looks up their
        // views.
        idle();
        return tab;
    }

    /**
     * Picks the child fragment by class rather than by index, so the order of the two pages does
     * not matter; it fails with the page name instead of a later null pointer.
     */
    private static <F extends Fragment> F page(MessageFragment tab, Class<F> type) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The names the contact list shows, each with its letter header when one is shown. */
    private static List<String> contacts(RecyclerView list) {
        // Idling first lets a search text change filter the adapter and rebind rows before they
        // are read.
        idle();
        List<String> rows = new ArrayList<>();
        // Only attached child views are read, so rows scrolled out of the list's height are not
        // counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View index = row.findViewById(R.id.tv_item_index);
            // A row whose header is visible with "L" yields "L " followed by the name; a row with
            // a hidden header yields just the name.
            rows.add((index.getVisibility() == View.VISIBLE ? text(row, R.id.tv_item_index) + " " : "") + text(row, R.id.organ_contact_name));
        }
        return rows;
    }

    private static Activity openChat(String userId, String tag, String checkBox) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CharMessageActivity.class).putExtra("userId", userId)
                .putExtra("TAG", tag).putExtra("CheckBox", checkBox);
        // setup() runs the activity through create, start, resume and visible, so the returned
        // chat has already loaded its thread.
        return Robolectric.buildActivity(CharMessageActivity.class, intent).setup().get();
    }

    private static void send(Activity chat, String content) {
        ((EditText) chat.findViewById(R.id.et_content)).setText(content);
        click(chat.findViewById(R.id.bt_send));
    }

    private static List<String> messages(Activity chat) {
        ListView list = (ListView) chat.findViewById(R.id.lv_messages);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The expected strings rely on each adapter item's String.valueOf giving exactly the
            // message text.
            rows.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return rows;
    }

    /** Runs the last ImageService start and waits until it has cached the names of the given ids. */
    private static void runImageService(String... ids) {
        Intent started = null;
        // Drains the whole queue of started services and keeps the last intent aimed at
        // ImageService, discarding starts of any other service.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (ImageService.class.getName().equals(i.getComponent().getClassName())) {
                started = i;
            }
        }
        // Creates the service from that intent and calls onStartCommand with flags 0 and start id
        // 1.
        Robolectric.buildService(ImageService.class, started).create().startCommand(0, 1);
        for (String id : ids) {
            // Each id counts as cached once SPUtils holds a non-empty value under it, so callers
            // pass every id whose name a row will show.
            waitFor(() -> !"".equals(SPUtils.get(RuntimeEnvironment.getApplication(), id, "")));
        }
    }

    private static List<String> conversations(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh without a convertView and read as a single TextView, so name
            // and last message are expected in one text joined by a newline.
            rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return rows;
    }

    private static int rowOf(ListView list, String text) {
        int row = conversations(list).indexOf(text);
        // The failure message lists every row, which makes a changed name or preview easy to spot.
        assertTrue(text + " not in " + conversations(list), row >= 0);
        return row;
    }

    @Test
    public void contactsAreSortedByPinyinSearchedDialledAndOpenAChat() {
        HomeActivity home = signInAndOpen(HomeActivity.class).get();
        PeopleListFragment people = page(messageTab(home), PeopleListFragment.class);
        RecyclerView list = (RecyclerView) people.getView().findViewById(R.id.deYuanListView);
        // Rows are expected in pinyin order with one letter header each, and the loading mask is
        // hidden once they are shown.
        assertEquals(List.of("L 李娜", "W 王强", "Z 张伟"), contacts(list));
        assertEquals(View.GONE, people.getView().findViewById(R.id.loadingMaskView).getVisibility());
        // Shrinking the list to one row's height lets findFirstVisibleItemPosition show where the
        // letter-bar jump scrolled to.
        list.getLayoutParams().height = list.getChildAt(0).getHeight();
        list.requestLayout();
        View index = people.getView().findViewById(R.id.v_letter);
        // Aims at the middle of band 22 of 27 equal bands down the letter bar; for a bar 540 px
        // high, y = 540 × 22.5 / 27 = 450.
        float y = index.getHeight() * (22 + 0.5f) / 27;
        index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        idle();
        // The jump is expected to bring row 1 to the top.
        assertEquals(1, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        // Restoring the full height lets the later contacts() calls see every row again.
        list.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        list.requestLayout();

        EditText search = (EditText) people.getView().findViewById(R.id.search_et);
        // The people-page search matches pinyin initials, the full pinyin, digits of a phone
        // number, and Chinese characters, and an empty search restores the whole list.
        search.setText("wq");
        assertEquals(List.of("W 王强"), contacts(list));
        search.setText("");
        assertEquals(List.of("L 李娜", "W 王强", "Z 张伟"), contacts(list));
        search.setText("lina");
        assertEquals(List.of("L 李娜"), contacts(list));
        search.setText("0001");
        assertEquals(List.of("Z 张伟"), contacts(list));

        search.setText("李");
        assertEquals(List.of("L 李娜"), contacts(list));
        // The phone button first asks for confirmation in a dialog; only its OK button starts
        // ACTION_DIAL with the contact's number.
        click(list.getChildAt(0).findViewById(R.id.goto_phone));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.phone_dialog_ok));
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + LI_NA, dial.getDataString());

        // The chat button starts the chat screen with the contact's id and TAG "Chat".
        click(list.getChildAt(0).findViewById(R.id.goto_chat));
        Activity chat = startNext(home);
        assertEquals(LI_NA, chat.getIntent().getStringExtra("userId"));
        assertEquals("Chat", chat.getIntent().getStringExtra("TAG"));
    }

    @Test
    public void theTabSearchMatchesNamePrefixesOrPhonePrefixesAndHidesWhenCleared() {
        MessageFragment tab = messageTab(signInAndOpen(HomeActivity.class).get());
        // This search box and list belong to the tab itself rather than to the people page, so
        // they are read from the tab's private fields by reflection.
        RecyclerView list = ReflectionHelpers.getField(tab, "deYuanListView");
        EditText search = ReflectionHelpers.getField(tab, "searchEt");
        search.setText("王");
        assertEquals(List.of("W 王强"), contacts(list));
        // A character that is not at the start of a name matches nothing, showing this search
        // matches name prefixes only.
        search.setText("强");
        assertEquals(List.of(), contacts(list));
        // A phone prefix shared by every contact brings back all three.
        search.setText("13800000");
        assertEquals(List.of("L 李娜", "W 王强", "Z 张伟"), contacts(list));
        search.setText("");
        // Unlike the people page, clearing this search hides its list instead of showing every
        // contact.
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void chatReadsBackWhatItSentKeepingAnonymousMessagesApart() {
        signInAndOpen(HomeActivity.class);
        Activity chat = openChat(LI_NA, "Chat", null);
        send(chat, "明早八点装车");
        send(chat, "收到请回复");
        // A blank message is not stored, as the read-back below shows only the two real messages.
        send(chat, "  ");
        Activity anonymous = openChat(LI_NA, "Chat", "0");
        // The anonymous thread starts empty even though two messages were just sent to the same
        // user.
        assertEquals(List.of(), messages(anonymous));
        send(anonymous, "仓库门没锁");
        assertEquals(List.of("仓库门没锁"), messages(anonymous));
        assertEquals(List.of("明早八点装车", "收到请回复"), messages(openChat(LI_NA, "Chat", "1")));

        Activity group = openChat(GROUP, "Group", null);
        // For a group chat, the settings button opens GroupSettingActivity with the group id.
        click(group.findViewById(R.id.tv_group_setting));
        Intent settings = shadowOf(group).getNextStartedActivity();
        assertEquals(GroupSettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(GROUP, settings.getExtras().getString("groupId"));
    }

    @Test
    public void conversationsAreListedByKindWithCachedNamesOpenAndAreDeleted() {
        ActivityController<HomeActivity> controller = signInAndOpen(HomeActivity.class);
        HomeActivity home = controller.get();
        MessageFragment tab = messageTab(home);
        // Switches the tab to its conversation list page.
        click(tab.getView().findViewById(R.id.rb_mess_list));
        // Home is stopped while the three chats run and restarted afterwards, so the conversation
        // list shows all three once home is back in front.
        controller.pause().stop();
        send(openChat(LI_NA, "Chat", null), "明早八点装车");
        send(openChat(LI_NA, "Chat", "0"), "仓库门没锁");
        send(openChat(GROUP, "Group", null), "今天盘点");
        controller.restart().resume();
        // Row titles use names that ImageService caches, so the test waits for both the group and
        // the contact before reading rows.
        runImageService(GROUP, LI_NA);
        ListView list = (ListView) page(tab, MessageListfragment.class).getView().findViewById(R.id.list);
        assertEquals(3, list.getAdapter().getCount());
        // The group's image is cached under a separate key, and the group row is expected to show
        // it as a left compound drawable.
        waitFor(() -> !"".equals(SPUtils.get(RuntimeEnvironment.getApplication(), "GroupImages" + GROUP, "")));
        View groupRow = list.getAdapter().getView(rowOf(list, "苏州网点群\n今天盘点"), null, list);
        assertNotNull(((TextView) groupRow).getCompoundDrawables()[0]);
        rowOf(list, "李娜\n明早八点装车");

        // The anonymous conversation is its own row, with the anonymous suffix after the contact's
        // name.
        int anonymous = rowOf(list, "李娜 (匿名)\n仓库门没锁");
        // Tapping it opens the chat with CheckBox "0", showing only the anonymous message.
        list.performItemClick(null, anonymous, anonymous);
        Activity chat = startNext(home);
        assertEquals("0", chat.getIntent().getStringExtra("CheckBox"));
        assertEquals(List.of("仓库门没锁"), messages(chat));

        int named = rowOf(list, "李娜\n明早八点装车");
        // A long press opens a dialog; "deleteConversation" removes only the row and leaves the
        // anonymous row in place.
        list.getOnItemLongClickListener().onItemLongClick(list, null, named, named);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.deleteConversation));
        assertEquals(2, list.getAdapter().getCount());
        rowOf(list, "李娜 (匿名)\n仓库门没锁");

        int group = rowOf(list, "苏州网点群\n今天盘点");
        list.getOnItemLongClickListener().onItemLongClick(list, null, group, group);
        // "deleteConversationAndMessage" also clears the stored messages, so reopening that group
        // chat shows nothing.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.deleteConversationAndMessage));
        assertEquals(List.of("李娜 (匿名)\n仓库门没锁"), conversations(list));
        assertEquals(List.of(), messages(openChat(GROUP, "Group", null)));
    }

    @Test
    public void aFailedContactLoadShowsItsFailureAndATapLoadsAgain() {
        // Signing in by hand, rather than through signInAndOpen, leaves a gap between login and
        // HomeActivity in which the proxy port can be changed.
        LoginActivity login = startLogin().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.login_password)).setText(PASSWORD);
        click(login.findViewById(R.id.la_bt_login));
        waitFor(login::isFinishing);
        // The proxy points nowhere while HomeActivity loads the contacts.
        String port = System.getProperty("http.proxyPort");
        // With the proxy port set to 1, the contact request fails, so the tab's loading mask shows
        // its server error texts.
        System.setProperty("http.proxyPort", "1");
        HomeActivity home = (HomeActivity) startNext(login);
        click(((RadioGroup) home.findViewById(R.id.home_tabs)).getChildAt(1));
        View mask = home.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.loadingMaskView);
        waitFor(() -> "服务器异常".equals(text(mask, R.id.loading_mask_tips_top)));
        assertEquals("亲，加载数据失败~，请稍后再试！", text(mask, R.id.loading_mask_tips_bottom));

        // The port is restored before the retry so that the tap on the mask image button can
        // succeed.
        System.setProperty("http.proxyPort", port);
        click(mask.findViewById(R.id.loading_mask_imagebutton));
        // messageTab clicks the tab again and waits for both pages, after which the mask is hidden
        // and all three contacts load.
        MessageFragment tab = messageTab(home);
        assertEquals(View.GONE, mask.getVisibility());
        RecyclerView list = (RecyclerView) page(tab, PeopleListFragment.class).getView().findViewById(R.id.deYuanListView);
        assertEquals(3, contacts(list).size());
    }
}
