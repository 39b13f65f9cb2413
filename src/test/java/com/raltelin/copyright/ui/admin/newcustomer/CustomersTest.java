/*
 * Tests the three-tab customers screen (intention, returning and deal) and the forms reached from
 * it. These cover paging, searching, dialing, adding a person or company, follow-ups, defeat,
 * moves between tabs and transfer requests. Its package-visible static helpers are shared with
 * CustomerFilesTest: opening the screen, switching tabs, tapping rows, reading names, setting
 * picker wheels and clicking dialog buttons. Tab headers carry a count in brackets, and every
 * reload is asynchronous, so tests wait on header text or row counts. For example, the intention
 * count goes from 11 to 12 after adding a customer, and to 10 after a deal or a defeat.
 */
package com.raltelin.copyright.ui.admin.newcustomer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.raltelin.copyright.AppTestBase;
import com.raltelin.copyright.R;
import com.raltelin.copyright.ui.main.HomeActivity;
import com.raltelin.copyright.utils.ExpandAndReduce;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CustomersTest extends AppTestBase {

    /** Opens 我的客户 from the home tile, as the app does. */
    static MyCustomerNewActivity openCustomers() {
        // customersScreen returns the controller as well, for tests that need to cycle the screen.
        return customersScreen().get();
    }

    static ActivityController<MyCustomerNewActivity> customersScreen() {
        HomeActivity home = signInAndOpen(HomeActivity.class).get();
        click(home.findViewById(R.id.todaySupplyGoods));
        // The screen is built from the intent that home started, so the caller gets a controller,
        // not just the activity.
        return Robolectric.buildActivity(MyCustomerNewActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    /** The list of a tab (0 intention, 1 returning, 2 deal) once it has loaded. */
    static ListView tab(MyCustomerNewActivity screen, int index) {
        // Clicking the radio child at the index switches the page. The fragment at the same index
        // holds that tab's list, so the radio children and fragmentsList must stay in the same
        // order.
        click(screen.radioGroupTab.getChildAt(index));
        View page = screen.fragmentsList.get(index).getView();
        ListView list = (ListView) page.findViewById(R.id.listView);
        waitFor(() -> adapter(list) != null);
        return list;
    }

    /** The list's 查看更多 footer, which loads the next page when tapped. */
    static View footer(ListView list) {
        // list.getAdapter() includes footer views when the list has them, so its last position is
        // taken to be the footer. Calling getView with no recycled view makes a fresh view of it
        // to click.
        ListAdapter all = list.getAdapter();
        return all.getView(all.getCount() - 1, null, list);
    }

    /** Taps a view of a row and builds the screen that it started. */
    static Activity tapRow(Activity screen, ListView list, int position, int id) {
        click(row(list, position).findViewById(id));
        return startNext(screen);
    }

    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter(list).getCount(); i++) {
            // Each row's name text is read in order, over the count that adapter(list) reports.
            names.add(text(row(list, i), R.id.nameAndPhone));
        }
        return names;
    }

    /** Sets the wheels of the picker that is showing and confirms it. */
    static void pick(int... values) {
        // The most recently shown dialog is taken to be the picker.
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), wheels);
        // Values go to the wheels in the depth-first order that collect finds them. Fewer values
        // than wheels leaves the rest unchanged, and more values than wheels throws. With no
        // values, pick() only confirms the defaults.
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        ArrayList<View> submit = new ArrayList<>();
        // The confirm button is found by its text, and the first match is clicked. If nothing
        // matches, get(0) throws.
        picker.getWindow().getDecorView().findViewsWithText(submit, "确定", View.FIND_VIEWS_WITH_TEXT);
        click(submit.get(0));
    }

    static void collect(View view, List<NumberPicker> wheels) {
        // The search stops at a NumberPicker and does not descend into its own children.
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /** Clicks a button of the dialog that is showing. */
    static void inDialog(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    @Test
    public void intentionTabPagesSearchesAndDials() {
        MyCustomerNewActivity screen = openCustomers();
        ListView list = tab(screen, 0);
        // The first page holds 10 of the 11 intention customers. Tapping the footer loads the
        // 11th.
        assertEquals(10, adapter(list).getCount());
        assertEquals("意向(11)", screen.RadioIntention.getText().toString());
        assertEquals("今天联系", text(row(list, 0), R.id.reception));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.addNewTag).getVisibility());
        click(footer(list));
        waitFor(() -> adapter(list).getCount() == 11);

        type(screen, R.id.search_et, "陈");
        // The search field is tapped before the search button, and the search matches exactly one
        // customer.
        click(screen.findViewById(R.id.search_et));
        click(screen.findViewById(R.id.hint_search_bt));
        waitFor(() -> adapter(list).getCount() == 1);
        assertEquals(List.of("陈静"), names(list));

        click(row(list, 0).findViewById(R.id.callPhone));
        inDialog(R.id.phone_dialog_ok);
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the matched customer's number.
        assertEquals("tel:13900000012", dial.getData().toString());
    }

    /** Fills in the first form of 添加客户 for a person and sends it. */
    private static Activity addCustomer(MyCustomerNewActivity screen, String name, String phone) {
        click(screen.findViewById(R.id.addCustomer));
        Activity add = startNext(screen);
        type(add, R.id.addCustomerName, name);
        type(add, R.id.addCustomerPhone, phone);
        // The add form checks whether the number is known. Callers assert the toast that follows
        // and the screen it opens.
        click(add.findViewById(R.id.add_customer));
        return add;
    }

    /** Opens the follow-up form from the records, picks the result and grade by index, and saves it. */
    private static Activity saveFollowUp(Activity records, String content, int result, int grade) {
        click(records.findViewById(R.id.addFollow));
        Activity follow = startNext(records);
        type(follow, R.id.cus_follow_con1, content);
        click(follow.findViewById(R.id.cus_follow_result_con));
        // result and grade are indexes on the first wheel of each picker. The next-time picker is
        // confirmed with its defaults.
        pick(result);
        click(follow.findViewById(R.id.intention_spinner));
        pick(grade);
        click(follow.findViewById(R.id.cus_follow_next_time1));
        pick();
        click(follow.findViewById(R.id.customer_save));
        return follow;
    }

    @Test
    public void addedPersonIsListedAsAnIntentionCustomer() {
        MyCustomerNewActivity screen = openCustomers();
        ListView list = tab(screen, 0);
        Activity add = addCustomer(screen, "王芳", "13911112222");
        // An unknown number leads to the detail form for the new customer.
        toast("该客户不存在，请完善客户信息");
        Activity detail = startNext(add);
        type(detail, R.id.address, "南京市浦口区1号");
        type(detail, R.id.purchasIntention, "冷藏车");
        click(detail.findViewById(R.id.intention_spinner));
        pick(1);
        click(detail.findViewById(R.id.contact_spinner));
        pick(2);
        click(detail.findViewById(R.id.information_spinner));
        pick(0);
        click(detail.findViewById(R.id.followTime));
        pick();
        click(detail.findViewById(R.id.add_customer));
        waitFor(detail::isFinishing);
        // The finished detail's result is returned to the add form, which then finishes as well.
        returnResult(detail, add);
        assertTrue(add.isFinishing());
        // The new customer raises the intention count from 11 to 12 and appears as row 0.
        waitFor(() -> "意向(12)".equals(screen.RadioIntention.getText().toString()));
        View added = row(list, 0);
        assertEquals("王芳", text(added, R.id.nameAndPhone));
        assertEquals("今天联系", text(added, R.id.reception));
        assertEquals("接触方式：上门拜访", text(added, R.id.contactType));
    }

    @Test
    public void detailFormRefusesAnEmptyAddress() {
        MyCustomerNewActivity screen = openCustomers();
        Activity add = addCustomer(screen, "王芳", "13911112222");
        toast("该客户不存在，请完善客户信息");
        Activity detail = startNext(add);
        type(detail, R.id.purchasIntention, "冷藏车");
        click(detail.findViewById(R.id.add_customer));
        // The address is checked first. With it empty, saving shows a toast and the form stays
        // open.
        assertEquals("请输入客户地址", toast());
        assertTrue(!detail.isFinishing());
    }

    @Test
    public void companyCustomerCompletesItsPurchaseAndMovesToTheDealTab() {
        MyCustomerNewActivity screen = openCustomers();
        ListView intention = tab(screen, 0);
        ListView deal = tab(screen, 2);
        // Each tab is loaded once before any change, then the intention tab is shown again so that
        // its row can be tapped.
        assertEquals(List.of("郑华", "何琳"), names(deal).subList(0, 2));
        tab(screen, 0);
        // Row 2 of the intention tab is a company customer, and tapping it opens the company form.
        Activity company = tapRow(screen, intention, 2, R.id.linearLayout);
        assertTrue(company instanceof TranCompanyActivitiy);
        assertEquals("赵刚", text(company.getWindow().getDecorView(), R.id.policymakers));
        assertEquals("13900000113", text(company.getWindow().getDecorView(), R.id.policymakers_phone2));
        click(company.findViewById(R.id.save_car_detail));
        inDialog(R.id.dialog_bt_confirm);
        waitFor(company::isFinishing);
        waitFor(() -> "成交(12)".equals(screen.RadioDeal.getText().toString()));
        // Completing the purchase puts the company at the head of the deal list, ahead of the two
        // that led before, and raises the deal count from 11 to 12.
        assertEquals(List.of("华运物流有限公司", "郑华", "何琳"), names(deal).subList(0, 3));
        // Each tab counts its own reload, which may come after the other's.
        waitFor(() -> "意向(10)".equals(screen.RadioIntention.getText().toString()));
    }

    @Test
    public void buyingAgainMovesADealCustomerToTheReturningTab() {
        MyCustomerNewActivity screen = openCustomers();
        ListView back = tab(screen, 1);
        // The returning tab starts with two rows that share a name, and these are the duplicates
        // that the merge test joins.
        assertEquals(List.of("周敏", "周敏"), names(back));
        ListView deal = tab(screen, 2);
        Activity detail = tapRow(screen, deal, 0, R.id.linearLayout);
        assertEquals("郑华", text(detail.getWindow().getDecorView(), R.id.name));
        click(detail.findViewById(R.id.shift));
        inDialog(R.id.dialog_bt_confirm);
        waitFor(detail::isFinishing);
        // Buying again moves deal row 0 to the returning tab. Returning goes from 2 to 3 and deal
        // goes from 11 to 10.
        waitFor(() -> adapter(back).getCount() == 3);
        waitFor(() -> "成交(10)".equals(screen.RadioDeal.getText().toString()));
        assertEquals("何琳", names(deal).get(0));
        assertEquals("回头(3)", screen.RadioBack.getText().toString());
    }

    @Test
    public void followUpIsRecordedAndListed() {
        MyCustomerNewActivity screen = openCustomers();
        ListView list = tab(screen, 0);
        // Intention row 1 already has two follow-up records.
        Activity records = tapRow(screen, list, 1, R.id.lookFollow);
        ListView followed = (ListView) records.findViewById(R.id.m_follow_list);
        waitFor(() -> adapter(followed) != null && adapter(followed).getCount() == 2);
        // Result index 2 and grade index 0 give a follow-up that keeps the customer in the
        // intention list.
        Activity follow = saveFollowUp(records, "客户确认配置，下周签约", 2, 0);
        waitFor(follow::isFinishing);
        returnResult(follow, records);
        waitFor(() -> adapter(followed).getCount() == 3);
        View latest = row(followed, 0);
        assertEquals("客户确认配置，下周签约", text(latest, R.id.chat_content));
        assertEquals("跟进结果：暂缓", text(latest, R.id.follow_result));
        assertEquals("记录人：张伟", text(latest, R.id.follow_person));
        // The intention row's follow-up label updates to the new total of three.
        waitFor(() -> "3次跟进记录".equals(text(row(list, 1), R.id.lookFollow)));
    }

    @Test
    public void defeatedCustomerGetsItsAnalysisAndLeavesTheList() {
        MyCustomerNewActivity screen = openCustomers();
        ListView list = tab(screen, 0);
        Activity records = tapRow(screen, list, 1, R.id.lookFollow);
        // Result index 3 with grade index 3 marks the customer as lost. An info dialog then leads
        // to the defeat analysis form.
        Activity follow = saveFollowUp(records, "客户选了别家", 3, 3);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.info_dialog_ok) != null);
        inDialog(R.id.info_dialog_ok);
        Activity defeat = startNext(follow);
        type(defeat, R.id.cus_follow_con1, "价格高出两万");
        type(defeat, R.id.defeat_brand_edit, "东风");
        click(defeat.findViewById(R.id.customer_save));
        waitFor(defeat::isFinishing);
        returnResult(defeat, follow);
        // Saving the analysis closes the follow-up and records screens too. The customer leaves
        // the intention list, which drops from 11 to 10.
        assertTrue(follow.isFinishing());
        assertTrue(records.isFinishing());
        waitFor(() -> "意向(10)".equals(screen.RadioIntention.getText().toString()));
        assertTrue(!names(list).contains("陈静"));
    }

    @Test
    public void anotherUsersCustomerCanOnlyBeAskedFor() {
        MyCustomerNewActivity screen = openCustomers();
        // This number belongs to another user's customer, so the add form finishes and opens a
        // detail that offers only a transfer request.
        Activity add = addCustomer(screen, "黄涛", "13900000041");
        waitFor(add::isFinishing);
        Activity detail = startNext(add);
        assertEquals("申请转移", text(detail.getWindow().getDecorView(), R.id.shift));
        click(detail.findViewById(R.id.shift));
        inDialog(R.id.dialog_bt_confirm);
        waitFor(detail::isFinishing);
        assertEquals("客户转移申请中，请联系主管人员进行审核变更。", toast());
    }

    /** Rows that the list shows (its count without the header and the footer). */
    static int shown(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void searchWithNoMatchEmptiesTheIntentionList() {
        MyCustomerNewActivity screen = openCustomers();
        ListView list = tab(screen, 0);
        type(screen, R.id.search_et, "不存在的客户");
        click(screen.findViewById(R.id.timeSearch));
        waitFor(() -> "意向(0)".equals(screen.RadioIntention.getText().toString()));
        assertEquals(View.VISIBLE, screen.fragmentsList.get(0).getView().findViewById(R.id.staff_text_null).getVisibility());
        // A search with no match sets the count to 0, shows the empty text and leaves no data
        // rows.
        assertEquals(0, shown(list));
    }

    /** Searches the returning tab from next year on, which finds none. */
    static void searchFromNextYear(MyCustomerNewActivity screen, View page) {
        click(page.findViewById(R.id.begin_time_tv));
        // The start year is set to next year, so no returning customer falls in the range.
        pick(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1);
        click(page.findViewById(R.id.timeSearch));
        waitFor(() -> "回头(0)".equals(screen.RadioBack.getText().toString()));
    }

    @Test
    public void openingOrClosingTheSearchBarDropsTheReturningTabsDateRange() {
        MyCustomerNewActivity screen = openCustomers();
        ListView list = tab(screen, 1);
        View page = screen.fragmentsList.get(1).getView();
        searchFromNextYear(screen, page);
        // The bar's state is one static flag that every tab shares: start it closed.
        ExpandAndReduce.isExpand = false;
        click(page.findViewById(R.id.search_et));
        click(page.findViewById(R.id.hint_search_bt));
        // Opening the search bar drops the date range, so both returning customers come back.
        waitFor(() -> "回头(2)".equals(screen.RadioBack.getText().toString()));

        searchFromNextYear(screen, page);
        // With the bar now open, this tap closes it. That also resets the start-time label, and
        // the next search finds both rows again.
        click(page.findViewById(R.id.search_et));
        assertEquals("选择开始时间", text(page, R.id.begin_time_tv));
        click(page.findViewById(R.id.timeSearch));
        waitFor(() -> "回头(2)".equals(screen.RadioBack.getText().toString()));
        assertEquals(2, shown(list));
    }

    @Test
    public void refusedCompanyFormDoesNotStayBehindTheLoadingDialog() {
        MyCustomerNewActivity screen = openCustomers();
        click(screen.findViewById(R.id.addCustomer));
        Activity add = startNext(screen);
        click(add.findViewById(R.id.click_company));
        type(add, R.id.company_name, "新达运输有限公司");
        click(add.findViewById(R.id.add_company_customer));
        toast("该企业客户不存在，请完善企业信息");
        Activity form = startNext(add);
        type(form, R.id.customer_address, "南京市栖霞区2号");
        type(form, R.id.customer_person, "钱进");
        type(form, R.id.policymakers, "陈静");
        // This decision-maker number already belongs to an existing customer.
        type(form, R.id.policymakers_phone1, "13900000012");
        type(form, R.id.purchasIntention, "厢式车");
        // Each picker is opened and confirmed with its default values.
        for (int id : new int[]{R.id.intention_spinner, R.id.contact_spinner, R.id.information_spinner, R.id.followTime}) {
            click(form.findViewById(id));
            pick();
        }
        click(form.findViewById(R.id.save_car_detail));
        toast("手机号13900000012的客户已存在");
        // The refusal must close the loading dialog and leave the form open so that it can be
        // corrected.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!form.isFinishing());
    }

    @Test
    public void dealTabStartsAgainFromItsFirstPageWhenShownAgain() {
        ActivityController<MyCustomerNewActivity> controller = customersScreen();
        ListView deal = tab(controller.get(), 2);
        // The footer loads the second page, giving 11 rows.
        click(footer(deal));
        waitFor(() -> adapter(deal).getCount() == 11);
        controller.pause().stop().restart().start().resume();
        // The wait is for the count to change first. The cycled screen then shows only the first
        // page of 10, starting again from the top.
        waitFor(() -> adapter(deal).getCount() != 11);
        assertEquals(10, adapter(deal).getCount());
        assertEquals("郑华", names(deal).get(0));
    }
}
