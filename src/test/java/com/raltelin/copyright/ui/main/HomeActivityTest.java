/*
 * Checks the home screen after sign-in. The tests cover the article banner and the article screen
 * that can also be opened by id, and the notice ticker with its unread badge. They also cover the
 * six feature tiles, and moving between tabs by tapping them or by a Class extra on a new intent.
 * A two-press back rule is checked as well. The find helper fails fast on a missing view, and
 * startNext hands over whatever screen home opened.
 */
package com.raltelin.copyright.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.raltelin.copyright.AppTestBase;
import com.raltelin.copyright.R;
import com.raltelin.copyright.app.App;
import com.raltelin.copyright.service.GetNoticeService;
import com.raltelin.copyright.ui.admin.MyCustomerActivity;
import com.raltelin.copyright.ui.admin.StatisticsActivity;
import com.raltelin.copyright.ui.admin.newcustomer.MyCustomerNewActivity;
import com.raltelin.copyright.ui.adminman.AdministrativeManagementActivity;
import com.raltelin.copyright.ui.home.GoodsActivity;
import com.raltelin.copyright.ui.micdoor.ShowMsgActivity;
import com.raltelin.copyright.ui.notice.NoticeListActivity;
import com.raltelin.copyright.ui.phoneCreatOrder.CreateOrderLoginActivity;
import com.raltelin.copyright.utils.ACache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeActivityTest extends AppTestBase {

    /**
     * Throws with the missing id, so a wrong layout fails here and not later as a null pointer.
     */
    private static View find(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + id);
        }
        return view;
    }

    @Test
    public void bannerShowsTypeFourArticlesAndOpensOne() {
        HomeActivity home = signInAndOpen(HomeActivity.class).get();
        View banner = find(home.getWindow().getDecorView(), R.id.convenientBanner);
        // Banner images are added after the articles load, so the test waits for one to appear.
        waitFor(() -> banner.findViewById(R.id.im_banner) != null);
        // Clicks the image's parent, which is the banner page that opens the article.
        click((View) banner.findViewById(R.id.im_banner).getParent());
        Activity article = startNext(home);
        assertTrue(article instanceof ShowMsgActivity);
        String title = text(article.getWindow().getDecorView(), R.id.tv_title);
        // Which page is shown first is not fixed, so any of the three titles passes, and the
        // actual title is the failure message.
        assertTrue(title, List.of("示例物流全新线路开通", "冷链运输服务上线", "客户满意度调查").contains(title));
    }

    @Test
    public void articleIsLoadedByTheIdThatPushMessagesSend() {
        signInAndOpen(HomeActivity.class);
        // The id is an int extra, which is how the article screen is reached when it is not opened
        // from the banner.
        Intent intent = new Intent(App.getContext(), ShowMsgActivity.class).putExtra("id", 2);
        ShowMsgActivity article = Robolectric.buildActivity(ShowMsgActivity.class, intent).setup().get();
        waitFor(() -> text(article.getWindow().getDecorView(), R.id.tv_title).length() > 0);
        assertEquals("冷链运输服务上线", text(article.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("全程温控，生鲜货物放心运。", text(article.getWindow().getDecorView(), R.id.tv_content));
    }

    @Test
    public void tickerShowsThisWeeksNoticesAndTheUnreadBadge() {
        // Seeds the unread count in the cache before home starts, so the badge reads "3".
        ACache.get(App.getContext()).put("MessageNumber", "3");
        // The notice service is started too, so the ticker has notices to show.
        HomeActivity home = signInAndOpen(HomeActivity.class, GetNoticeService.class).get();
        View root = home.getWindow().getDecorView();
        ViewFlipper ticker = (ViewFlipper) find(root, R.id.home_notice_view);
        List<String> titles = new ArrayList<>();
        // Reads each flipper child in order, so the assertion checks both the titles and their
        // order.
        for (int i = 0; i < ticker.getChildCount(); i++) {
            titles.add(((TextView) ticker.getChildAt(i)).getText().toString());
        }
        assertEquals(List.of("本周六仓库盘点 请提前安排发货", "新增南京网点正式启用", "夏季安全驾驶提醒"), titles);
        assertEquals("新消息：", text(root, R.id.home_notice_titile));
        assertEquals("3", text(root, R.id.MessageNumber));
        click(ticker);
        assertTrue(startNext(home) instanceof NoticeListActivity);
    }

    @Test
    public void eachTileOpensItsScreen() {
        HomeActivity home = signInAndOpen(HomeActivity.class).get();
        View root = home.getWindow().getDecorView();
        // The two arrays are paired by index; the tile ids do not match their screens by name, so
        // the pairing depends on the order here.
        int[] tiles = {R.id.todaySupplyGoods, R.id.logisticsMap, R.id.myOffer, R.id.myOrder, R.id.lCLLift, R.id.adminCustomer};
        Class<?>[] screens = {MyCustomerNewActivity.class, GoodsActivity.class, CreateOrderLoginActivity.class,
                AdministrativeManagementActivity.class, StatisticsActivity.class, MyCustomerActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(find(root, tiles[i]));
            Activity screen = startNext(home);
            assertEquals(screens[i], screen.getClass());
            // Each screen must stay open after it starts, so a screen that finishes during setup
            // fails the test.
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void classExtraShowsItsTabAlsoWhenRunningAndBackTwiceLeaves() {
        ActivityController<HomeActivity> controller = signInAndOpen(HomeActivity.class);
        HomeActivity home = controller.get();
        RadioGroup tabs = (RadioGroup) find(home.getWindow().getDecorView(), R.id.home_tabs);
        // Tapping tab 5 hides the fragment of tab 0.
        click(tabs.getChildAt(5));
        assertTrue(home.getSupportFragmentManager().getFragments().get(0).isHidden());
        // A new intent to the running activity with Class 0 shows tab 0 again and hides tab 5.
        controller.newIntent(new Intent(home, HomeActivity.class).putExtra("Class", 0));
        assertFalse(home.getSupportFragmentManager().getFragments().get(0).isHidden());
        assertTrue(home.getSupportFragmentManager().getFragments().get(5).isHidden());
        // The first back press only leaves the activity running, and the second one finishes it.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
