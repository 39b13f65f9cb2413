/*
 * Robolectric tests for the portal tabs of HomeActivity (exposure board at tab 2, honour roll at
 * 3, forum at 4) and for NoticeOrInforActivity, each run after signing in through AppTestBase.
 * openTab selects a tab and waits until its list has rows, titles reads the title of every adapter
 * position, and drag feeds a down-move-move-up touch sequence so the refresh layout loads more or
 * restarts. Asynchronous loads are awaited through waitFor or by idling the main looper, and
 * opened screens are taken from startNext.
 */
package com.raltelin.copyright.ui.micdoor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.raltelin.copyright.AppTestBase;
import com.raltelin.copyright.R;
import com.raltelin.copyright.ui.main.HomeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MicroPortalTest extends AppTestBase {

    /** Shows the tab of HomeActivity and waits for its list to fill. */
    private static RecyclerView openTab(HomeActivity home, int tab, int listId) {
        // Tab indexes are positions in the home RadioGroup; waiting only for a non-zero count
        // means the caller sees the first page of rows.
        click(((RadioGroup) home.findViewById(R.id.home_tabs)).getChildAt(tab));
        RecyclerView list = (RecyclerView) home.findViewById(listId);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static List<String> titles(RecyclerView list) {
        // Most portal rows keep their title in tv_content; the notice list passes its own view id
        // to the overload below.
        return titles(list, R.id.tv_content);
    }

    private static List<String> titles(RecyclerView list, int titleId) {
        List<String> titles = new ArrayList<>();
        // Goes through every adapter position with row(), so the count follows the adapter rather
        // than the rows that happen to be attached.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(text(row(list, i), titleId));
        }
        return titles;
    }

    /** Drags a finger across the view from one height to another. */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        // The first move goes 30 px in the drag's direction and the second jumps to the end; for
        // 400 to 100 the finger passes 370, then 100.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, fromY + Math.signum(toY - fromY) * 30, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, toY, 0));
        // Two seconds of looper time gives the release animation and any load it starts time to
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
    }

    @Test
    public void exposureBoardListsTypeTwoArticlesAndOpensOne() {
        HomeActivity home = signInAndOpen(HomeActivity.class).get();
        RecyclerView list = openTab(home, 2, R.id.rc_ex_table);
        assertEquals(List.of("违规装载曝光：超高堆放", "违规曝光：签收单未回传", "违规曝光：车辆未按时保养"), titles(list));
        // The second row opens an article whose title matches the row.
        click(row(list, 1).findViewById(R.id.rl_item));
        Activity article = startNext(home);
        assertEquals("违规曝光：签收单未回传", text(article.getWindow().getDecorView(), R.id.tv_title));
    }

    @Test
    public void honourRollListsTypeFiveArticlesAndOpensOne() {
        HomeActivity home = signInAndOpen(HomeActivity.class).get();
        RecyclerView list = openTab(home, 3, R.id.rc_honor);
        assertEquals(List.of("三月之星：李娜", "安全行车十万公里：王强", "最佳团队：苏州网点"), titles(list));
        click(row(list, 0).findViewById(R.id.rl_item));
        // Honour-roll rows open ShowMsgActivity.
        assertTrue(startNext(home) instanceof ShowMsgActivity);
    }

    @Test
    public void forumLoadsTheNextPageWhenPulledUpAndStartsAgainWhenPulledDown() {
        HomeActivity home = signInAndOpen(HomeActivity.class).get();
        RecyclerView list = openTab(home, 4, R.id.rc_forum);
        // The first forum page holds ten rows.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Dragging upward on the list's parent, with the last row showing, pulls up for the next
        // page, which adds two rows after the first ten.
        drag((View) list.getParent(), 400, 100);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // The first title is unchanged, showing the new page was appended rather than replacing
        // the list.
        assertEquals("大家怎么看待夜间配送", titles(list).get(0));
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Dragging downward from the top refreshes, and the list drops back to the first page of
        // ten.
        drag((View) list.getParent(), 100, 400);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void forumArticleShowsItsCommentsAndTakesAnAnonymousOne() {
        HomeActivity home = signInAndOpen(HomeActivity.class).get();
        RecyclerView list = openTab(home, 4, R.id.rc_forum);
        click(row(list, 0).findViewById(R.id.rl_item));
        ForumDetailActivity detail = (ForumDetailActivity) startNext(home);
        WebView page = ReflectionHelpers.getField(detail, "wbForum");
        // The page URL carries the article id and the signed-in user's id.
        assertEquals("http://forum.example/notices/getMobileArticle?id=10&userId=1", shadowOf(page).getLastLoadedUrl());
        // The test calls onPageFinished itself with the loaded URL; after that, the comment list
        // is expected to fill with two entries.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        RecyclerView comments = ReflectionHelpers.getField(detail, "rcForumA");
        waitFor(() -> comments.getAdapter().getItemCount() == 2);
        assertEquals("匿名", text(row(comments, 1), R.id.tv_name));

        // Tapping the prompt opens a separate input screen; sending from it finishes that screen
        // and copies the text back into the prompt.
        click(detail.findViewById(R.id.tv_show_push));
        Activity input = startNext(detail);
        ((EditText) input.findViewById(R.id.et_content)).setText("同意，注意安全");
        ((CheckBox) input.findViewById(R.id.cb_anonymous)).setChecked(true);
        click(input.findViewById(R.id.bt_send));
        assertTrue(input.isFinishing());
        assertEquals("同意，注意安全", text(detail.getWindow().getDecorView(), R.id.tv_show_push));
        // The push button posts the comment, which appears as a third row under the anonymous name
        // because the box was checked.
        click(detail.findViewById(R.id.bt_push_content));
        waitFor(() -> comments.getAdapter().getItemCount() == 3);
        View added = row(comments, 2);
        assertEquals("匿名", text(added, R.id.tv_name));
        assertEquals("同意，注意安全", text(added, R.id.tv_content));
    }

    @Test
    public void noticesByTitleListAllOfTheirTypeAndTheUnreadModeOnlyThoseNotRead() {
        signInAndOpen(HomeActivity.class);
        // The "msg" extra selects which kind of notice this screen lists.
        Intent notices = new Intent(RuntimeEnvironment.getApplication(), NoticeOrInforActivity.class).putExtra("msg", "通告");
        // Only create() runs here, so the observer is registered before start and resume request
        // their loads.
        ActivityController<NoticeOrInforActivity> controller = Robolectric.buildActivity(NoticeOrInforActivity.class, notices).create();
        RecyclerView all = controller.get().findViewById(R.id.recyclerview);
        // A one-element array gives the anonymous observer a counter it can change.
        int[] loads = {0};
        all.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loads[0]++;
            }
        });
        controller.start().postCreate(null).resume().visible();
        // Page 1 is asked for in onCreate and again in onResume.
        waitFor(() -> loads[0] == 2);
        assertEquals(List.of("物流成本控制的几点思考", "春节期间收发货安排"), titles(all, R.id.tv_tell_us_item));
        // Pulling up past the last page keeps the rows.
        SmartRefreshLayout refresh = (SmartRefreshLayout) all.getParent();
        // The listener is read from the refresh layout by reflection and called directly, instead
        // of dragging.
        ReflectionHelpers.<OnLoadMoreListener>getField(refresh, "loadMoreListener").onLoadMore(refresh);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        toast("没有更多信息了");
        assertEquals(List.of("物流成本控制的几点思考", "春节期间收发货安排"), titles(all, R.id.tv_tell_us_item));
        // The same intent plus "noread" set to "yes" switches the screen to unread notices, of
        // which one is expected.
        NoticeOrInforActivity unread = Robolectric.buildActivity(NoticeOrInforActivity.class,
                new Intent(notices).putExtra("noread", "yes")).setup().get();
        RecyclerView list = unread.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        click(row(list, 0).findViewById(R.id.tv_tell_us_item));
        assertEquals("物流成本控制的几点思考", text(startNext(unread).getWindow().getDecorView(), R.id.tv_title));
    }
}
