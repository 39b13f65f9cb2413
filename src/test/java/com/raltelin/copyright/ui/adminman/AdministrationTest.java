/*
 * Robolectric tests of the administration screens: staff scores and peer evaluation, work logs,
 * and statistics. Each test signs in, taps a home tile or an administration row, and then uses
 * next to build the activity that screen started. next records the controller in opened so that
 * closeScreens can pause, stop and destroy them after the test. Date dialogs are driven by walking
 * their view tree for NumberPicker wheels and the confirm label. Evaluations the app submits are
 * read back over HTTP with get. Expected months and days are computed from the current clock, so
 * the assertions hold on any run date.
 */
package com.raltelin.copyright.ui.adminman;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raltelin.copyright.AppTestBase;
import com.raltelin.copyright.R;
import com.raltelin.copyright.ui.admin.StaffScoreActivity;
import com.raltelin.copyright.ui.admin.StatisticsActivity;
import com.raltelin.copyright.ui.admin.staff.MutualEvaluationActivity;
import com.raltelin.copyright.ui.adminman.logmanage.FillLogActivity;
import com.raltelin.copyright.ui.adminman.logmanage.LogComedActivity;
import com.raltelin.copyright.ui.adminman.logmanage.LogManageActivity;
import com.raltelin.copyright.ui.adminman.logmanage.RunToCompleteActivity;
import com.raltelin.copyright.ui.main.HomeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdministrationTest extends AppTestBase {

    /**
     * Controllers of the activities built by next, in the order they were built.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /** Screens subscribe to the app-wide EventBus until destroyed, so each test closes its own. */
    @After
    public void closeScreens() {
        // Going from last to first closes a started screen before the screen that started it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    /** Builds the activity that the screen started last, as the system would, and keeps it to close. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T next(Activity from) {
        // getNextStartedActivity consumes the intent, so each call to next builds exactly one
        // newly started screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        try {
            // The class comes from the intent's component name. The intent itself is passed so its
            // extras reach the new activity, and setup takes it through create, start and resume
            // and makes it visible.
            ActivityController<? extends Activity> c = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            opened.add(c);
            return (T) c.get();
        } catch (ClassNotFoundException e) {
            // An unknown class name fails the test as an assertion error rather than a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    private <T extends Activity> T fromHome(int tile) {
        // Each call signs in again and opens a new home screen, so tests do not share screens.
        HomeActivity home = signInAndOpen(HomeActivity.class).get();
        click(home.findViewById(tile));
        return next(home);
    }

    private <T extends Activity> T fromAdministration(int row) {
        // The myOrder tile must start AdministrativeManagementActivity; the generic result of next
        // is cast at this assignment and throws ClassCastException otherwise.
        AdministrativeManagementActivity admin = fromHome(R.id.myOrder);
        click(admin.findViewById(row));
        return next(admin);
    }

    private static void type(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    private static String month(int monthsFromNow) {
        Calendar c = Calendar.getInstance();
        // Calendar.add carries across year ends, so month(-1) in January gives December of the
        // previous year.
        c.add(Calendar.MONTH, monthsFromNow);
        return new SimpleDateFormat("yyyy-MM").format(c.getTime());
    }

    private static String day(int daysFromNow, String pattern) {
        // The day count is multiplied by a long (86400000 ms per day) so the product cannot
        // overflow int. day(-3, "MM-dd") gives the month and day three days back.
        return new SimpleDateFormat(pattern).format(new Date(System.currentTimeMillis() + daysFromNow * 86400000L));
    }

    private static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(row(list, i), id));
        }
        return texts;
    }

    /**
     * Depth-first, parent before children, so found lists views in layout order; pickDate relies
     * on that order for its year, month and day wheels.
     */
    private static <V extends View> List<V> views(View root, Class<V> type, List<V> found) {
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /** Turns the open date picker's wheels to the day and confirms. */
    private static void pickDate(int daysFromNow) {
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = views(picker, NumberPicker.class, new ArrayList<>());
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, daysFromNow);
        wheels.get(0).setValue(c.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so the wheel gets the month plus one.
        wheels.get(1).setValue(c.get(Calendar.MONTH) + 1);
        // NumberPicker clamps setValue to its range, so the day wheel's maximum is raised to the
        // target month's length before the day is set.
        wheels.get(2).setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        wheels.get(2).setValue(c.get(Calendar.DAY_OF_MONTH));
        for (TextView t : views(picker, TextView.class, new ArrayList<>())) {
            // Every TextView labelled 确定 in the dialog is clicked, which confirms the picked date.
            if ("确定".contentEquals(t.getText())) {
                click(t);
            }
        }
    }

    private JSONObject get(String pathAndQuery) throws Exception {
        // try-with-resources closes the stream. The body is decoded as UTF-8 and parsed as one
        // JSON object.
        try (InputStream in = new URL("http://api.example" + pathAndQuery).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    // ---- performance score and peer evaluation

    @Test
    public void scoreShowsTheMonthsAveragedPeerScores() {
        StaffScoreActivity score = fromAdministration(R.id.ll_performance_man);
        ListView items = score.findViewById(R.id.ListView);
        // The score list loads after the screen opens, so the checks wait for its four items.
        waitFor(() -> items.getAdapter() != null && items.getAdapter().getCount() == 4);
        assertEquals(month(0), text(score, R.id.time));
        View first = items.getAdapter().getView(0, null, items);
        assertEquals("工作态度", text(first, R.id.staff_item_title));
        assertEquals("85", text(first, R.id.staff_item_number));
        assertEquals("75", text(items.getAdapter().getView(3, null, items), R.id.staff_item_number));
        View bar = score.findViewById(R.id.roundProgressBar);
        // The ring's value lives in a private field named progress, read by reflection; the wait
        // allows it to arrive after the list.
        waitFor(() -> (int) ReflectionHelpers.getField(bar, "progress") == 81);

        // One month back has no scores, so the empty text shows and the score layout is hidden.
        click(score.findViewById(R.id.time_reduce));
        assertEquals(month(-1), text(score, R.id.time));
        waitFor(() -> score.findViewById(R.id.staff_text_null).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, score.findViewById(R.id.staff_linearLayout).getVisibility());
    }

    private MutualEvaluationActivity openEvaluation() {
        StaffScoreActivity score = fromAdministration(R.id.ll_performance_man);
        click(score.findViewById(R.id.staff_button));
        MutualEvaluationActivity mutual = next(score);
        // The colleague selector only gets its click listener after the colleagues load, so it is
        // not tapped before then.
        waitFor(() -> mutual.findViewById(R.id.mutual_relativelayout).hasOnClickListeners());
        return mutual;
    }

    /** Opens the colleague dropdown and taps the colleague; returns the score rows once loaded. */
    private static ListView pickColleague(MutualEvaluationActivity mutual, int index, String name, int items) {
        click(mutual.findViewById(R.id.mutual_relativelayout));
        // The dropdown is the private PopupWindow field mSpinerPopWindow, read by reflection.
        PopupWindow dropdown = ReflectionHelpers.getField(mutual, "mSpinerPopWindow");
        assertTrue(dropdown.isShowing());
        ListView names = dropdown.getContentView().findViewById(R.id.spiner_list);
        // ListView item positions include header views, so the header count is added to reach the
        // colleague at index.
        names.performItemClick(null, names.getHeaderViewsCount() + index, 0);
        assertFalse(dropdown.isShowing());
        assertEquals(name, text(mutual, R.id.mutual_name));
        ListView rows = mutual.findViewById(R.id.ListView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == items);
        return rows;
    }

    private static void score(ListView rows, int position, String value) {
        type(rows.getAdapter().getView(position, null, rows), R.id.staff_mutual_value, value);
    }

    @Test
    public void evaluationOfAColleagueIsAddedToTheirRecord() throws Exception {
        MutualEvaluationActivity mutual = openEvaluation();
        ListView rows = pickColleague(mutual, 1, "王强", 4);
        String[] values = {"90", "80", "70", "60"};
        for (int i = 0; i < values.length; i++) {
            score(rows, i, values[i]);
        }
        click(mutual.findViewById(R.id.mutual_button));
        waitFor(mutual::isFinishing);
        // The record is fetched by the colleague's phone and the current month.
        JSONObject record = get("/assess/getAssessmentRecord?phone=13800000003&date=" + month(0)).getJSONObject("object");
        assertEquals("[90,80,70,60]", record.getJSONArray("scores").toString());
        // The four scores sum to 300, and 300 / 4 = 75 is the stored total.
        assertEquals(75, record.getInt("total"));
    }

    @Test
    public void evaluationWithoutAColleagueOrWithAnItemUnscoredIsRefused() throws Exception {
        MutualEvaluationActivity mutual = openEvaluation();
        click(mutual.findViewById(R.id.mutual_button));
        // Submitting before any colleague is picked is refused with this prompt.
        assertEquals("请选择要评价的同事姓名...", toast());
        ListView rows = pickColleague(mutual, 1, "王强", 4);
        // "调度" is left empty while "调度准确率", whose name contains it, is scored.
        score(rows, 0, "90");
        score(rows, 1, "80");
        score(rows, 3, "60");
        // A score too long for a number counts as over 100 and is cleared.
        score(rows, 2, "12345678901");
        // The over-limit toast appears as soon as the value is typed, before any submit.
        assertEquals("所评分数超过满分100分", toast());
        click(mutual.findViewById(R.id.mutual_button));
        // The refusal names the first unscored item, 调度, not the similarly named item that was
        // scored.
        assertEquals("请输入调度分数", toast());
        // Scores typed for a colleague do not carry over when one is picked again.
        score(rows, 2, "70");
        // Picking the same colleague again reloads empty rows, so the submit gets the general
        // prompt.
        pickColleague(mutual, 1, "王强", 4);
        click(mutual.findViewById(R.id.mutual_button));
        assertEquals("请输入各项评分后提交...", toast());
        assertFalse(mutual.isFinishing());
        // A total of 0 shows that none of the refused submits stored a record.
        assertEquals(0, get("/assess/getAssessmentRecord?phone=13800000003&date=" + month(0)).getJSONObject("object").getInt("total"));
    }

    // ---- work logs

    @Test
    public void logListsShowRunningAndCompletedLogsAndFilterByCompletionDay() {
        LogManageActivity logs = fromAdministration(R.id.ll_log_man);
        RecyclerView running = logs.findViewById(R.id.rc_log_runing);
        // The three running logs are labelled by due date, overdue first.
        waitFor(() -> running.getAdapter().getItemCount() == 3);
        assertEquals(List.of("已逾期", "今天", "明天"), column(running, R.id.tv_to_date));
        assertEquals(List.of("月底仓库盘点", "安排沪蓉专线三台车", "回访华东机械"), column(running, R.id.tv_conment));
        RecyclerView done = logs.findViewById(R.id.rc_log_complete);
        waitFor(() -> done.getAdapter().getItemCount() == 2);
        assertEquals(List.of("回访顺达建材", "调配冷链车两台"), column(done, R.id.tv_conment));
        // The first completed log shows its completion day, three days back.
        assertEquals(day(-3, "MM-dd"), text(row(done, 0), R.id.tv_complete_date));
        // A date range loads from the first page, also after a later page was asked for.
        SmartRefreshLayout refresh = (SmartRefreshLayout) done.getParent();
        // The load-more listener is a private field of the SmartRefreshLayout and is invoked
        // directly. The main looper is then idled for two seconds so the request and its
        // no-more-data toast can finish.
        ReflectionHelpers.<OnLoadMoreListener>getField(refresh, "loadMoreListener").onLoadMore(refresh);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        toast("没有更多数据了");

        click(logs.findViewById(R.id.ll_start_time));
        // A range from five days ago to today leaves one completed log. The list reloads from the
        // first page even though a later page was requested above.
        pickDate(-5);
        click(logs.findViewById(R.id.ll_over_time));
        pickDate(0);
        assertEquals(day(-5, "yyyy-MM-dd"), text(logs, R.id.tv_start_time));
        waitFor(() -> done.getAdapter().getItemCount() == 1);
        assertEquals("客户满意，续签三个月", text(row(done, 0), R.id.tv_result_content));
    }

    private FillLogActivity openFill(LogManageActivity logs) {
        click(logs.findViewById(R.id.tv_fill_log));
        FillLogActivity fill = next(logs);
        // The work item chooser needs the private items field to be loaded, so the tap waits until
        // it is non-null.
        waitFor(() -> ReflectionHelpers.getField(fill, "items") != null);
        click(fill.findViewById(R.id.tv_choose_work));
        // The second choice in the item dialog is 客户回访, which filledLogJoinsTheRunningList checks.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        type(fill.getWindow().getDecorView(), R.id.et_work_content, "回访新城食品厂");
        type(fill.getWindow().getDecorView(), R.id.et_work_participants, "张伟,李娜");
        return fill;
    }

    @Test
    public void filledLogJoinsTheRunningList() {
        LogManageActivity logs = fromAdministration(R.id.ll_log_man);
        RecyclerView running = logs.findViewById(R.id.rc_log_runing);
        waitFor(() -> running.getAdapter().getItemCount() == 3);
        FillLogActivity fill = openFill(logs);
        assertEquals("客户回访", text(fill, R.id.tv_choose_work));
        click(fill.findViewById(R.id.et_work_time));
        pickDate(3);
        assertEquals(day(3, "yyyy-MM-dd"), text(fill, R.id.et_work_time));
        click(fill.findViewById(R.id.btn_subit));
        waitFor(fill::isFinishing);
        // After the fill screen finishes, the new log is appended as the fourth running row,
        // labelled with 目标日期: and its day.
        waitFor(() -> running.getAdapter().getItemCount() == 4);
        View added = row(running, 3);
        assertEquals("回访新城食品厂", text(added, R.id.tv_conment));
        assertEquals("目标日期:" + day(3, "yyyy-MM-dd"), text(added, R.id.tv_to_date));
    }

    @Test
    public void workItemListThatARotationRecreatesClosesAndOpensAgainOnATap() {
        LogManageActivity logs = fromAdministration(R.id.ll_log_man);
        click(logs.findViewById(R.id.tv_fill_log));
        FillLogActivity before = next(logs);
        waitFor(() -> ReflectionHelpers.getField(before, "items") != null);
        click(before.findViewById(R.id.tv_choose_work));
        // The last controller in opened belongs to the FillLogActivity that next just built.
        ActivityController<? extends Activity> screen = opened.get(opened.size() - 1);
        // recreate stands in for a rotation. The chooser dialog must not come back as a fragment,
        // and a new tap must still open it.
        screen.recreate();
        FillLogActivity fill = (FillLogActivity) screen.get();
        assertNull(fill.getFragmentManager().findFragmentByTag("ItemsDialogFragment"));
        waitFor(() -> ReflectionHelpers.getField(fill, "items") != null);
        click(fill.findViewById(R.id.tv_choose_work));
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertEquals("客户回访", text(fill, R.id.tv_choose_work));
    }

    @Test
    public void logWithoutATargetDayIsRefused() {
        LogManageActivity logs = fromAdministration(R.id.ll_log_man);
        FillLogActivity fill = openFill(logs);
        click(fill.findViewById(R.id.btn_subit));
        // Submitting without a target day is refused and the screen stays open.
        assertEquals("请选择目标完成时间", toast());
        assertFalse(fill.isFinishing());
    }

    @Test
    public void completedLogMovesToTheCompletedListAndOpens() {
        LogManageActivity logs = fromAdministration(R.id.ll_log_man);
        RecyclerView running = logs.findViewById(R.id.rc_log_runing);
        RecyclerView done = logs.findViewById(R.id.rc_log_complete);
        waitFor(() -> running.getAdapter().getItemCount() == 3 && done.getAdapter().getItemCount() == 2);
        // The follow button of the second running log opens the completion screen, pre-filled with
        // that log's item and participants.
        click(row(running, 1).findViewById(R.id.cl_follow));
        RunToCompleteActivity run = next(logs);
        assertEquals("车辆调度", text(run, R.id.tv_work_item));
        assertEquals("张伟,王强", text(run, R.id.tv_work_participants));
        click(run.findViewById(R.id.btn_subit));
        // Submitting before an actual completion day is picked is refused.
        assertEquals("请选择实际完成时间", toast());
        click(run.findViewById(R.id.tv_actual_time));
        pickDate(0);
        type(run.getWindow().getDecorView(), R.id.et_result, "三台车已按时发出");
        click(run.findViewById(R.id.btn_subit));
        waitFor(run::isFinishing);
        // Completing moves the log from the running list to the top of the completed list.
        waitFor(() -> running.getAdapter().getItemCount() == 2 && done.getAdapter().getItemCount() == 3);
        assertEquals("安排沪蓉专线三台车", text(row(done, 0), R.id.tv_conment));

        // Tapping the completed row opens LogComedActivity, which shows the result and the day
        // just entered.
        click(row(done, 0).findViewById(R.id.cl_item_com));
        LogComedActivity view = next(logs);
        assertEquals("车辆调度", text(view, R.id.tv_fill_log));
        assertEquals("三台车已按时发出", text(view, R.id.tv_result));
        assertEquals(day(0, "yyyy-MM-dd"), text(view, R.id.tv_actual_time));
    }

    // ---- statistics

    @Test
    public void statisticsListsItsItemsAndStepsThePeriodUpToNow() {
        // The lCLLift home tile opens StatisticsActivity directly, not through the administration
        // screen.
        StatisticsActivity stats = fromHome(R.id.lCLLift);
        ListView items = stats.findViewById(R.id.statisticsListView);
        // Nine items whose last is named 测试8, i.e. the names run from 测试0 at position 0.
        assertEquals(9, items.getAdapter().getCount());
        assertEquals("测试8", text(items.getAdapter().getView(8, null, items), R.id.statisticsName));
        assertEquals(month(0), text(stats, R.id.time));
        click(stats.findViewById(R.id.time_reduce));
        assertEquals(month(-1), text(stats, R.id.time));
        click(stats.findViewById(R.id.time_plus));
        click(stats.findViewById(R.id.time_plus));
        // Stepping forward past the current month is refused, and the period stays on the current
        // month.
        assertEquals("您选择时间超出范围，请重新选择...", toast());
        assertEquals(month(0), text(stats, R.id.time));
        click(stats.findViewById(R.id.RadioDay));
        // The day button switches the label to the M月d日 form for today.
        assertEquals(day(0, "M月d日"), text(stats, R.id.time));
        // The arrows step the period chosen in either row of buttons.
        click(stats.findViewById(R.id.RadioYearTab));
        click(stats.findViewById(R.id.time_reduce));
        // In year mode the back arrow steps one whole year.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1), text(stats, R.id.time));
    }
}
