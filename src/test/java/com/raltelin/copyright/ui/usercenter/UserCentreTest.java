/*
 * Covers the user centre on HomeActivity's last tab: the profile rows and the screens they open,
 * the head picture taken by camera and uploaded, the wallet with paged history, signing out,
 * changing the password, and feedback. Most tests start with openMeTab and move on with open,
 * which taps a view and builds the screen that tap started. Toasts are read through toastAfter,
 * which clears earlier toasts first, so a wait can only end on the toast the action caused.
 */
package com.raltelin.copyright.ui.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.hyphenate.easeui.deyuan.AppSetting;
import com.raltelin.copyright.AppTestBase;
import com.raltelin.copyright.R;
import com.raltelin.copyright.app.App;
import com.raltelin.copyright.ui.login.LoginActivity;
import com.raltelin.copyright.ui.main.HomeActivity;
import com.raltelin.copyright.ui.notice.NoticeListActivity;
import com.raltelin.copyright.ui.phoneCreatOrder.AddressMsgActivity;
import com.raltelin.copyright.ui.setting.ResetPsWordActivity;
import com.raltelin.copyright.utils.UserAccount;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserCentreTest extends AppTestBase {

    /** Signs in and shows HomeActivity's last tab, the "me" tab. */
    private static HomeActivity openMeTab() {
        HomeActivity home = signInAndOpen(HomeActivity.class).get();
        // home_tabs children count from 0, so child 5 is the sixth button.
        click(((RadioGroup) home.findViewById(R.id.home_tabs)).getChildAt(5));
        return home;
    }

    /** Taps the view and builds the screen that it started. */
    private static Activity open(Activity from, int id) {
        click(from.findViewById(id));
        return startNext(from);
    }

    private static String toastAfter(Runnable action) {
        // Without the reset, a toast left over from an earlier step would end the wait at once,
        // and the wrong text would be returned.
        ShadowToast.reset();
        action.run();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return toast();
    }

    private static String resetPassword(ResetPsWordActivity reset, String old, String changed) {
        type(reset, R.id.old_ps, old);
        type(reset, R.id.new_ps, changed);
        // The new password goes into both fields, so only the old password varies between the
        // reset tests.
        type(reset, R.id.new_two_ps, changed);
        return toastAfter(() -> click(reset.findViewById(R.id.la_bt_login)));
    }

    private static String historyText(RecyclerView list, int position) {
        return text(row(list, position), R.id.tv_history_time);
    }

    private static byte[] get(String url) throws IOException {
        // Reads the whole response body into memory, for a byte-by-byte comparison with a local
        // file.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void meTabShowsTheUserWithTheAvatarAndEachRowOpensItsScreen() {
        HomeActivity home = openMeTab();
        assertEquals("张伟", text(home, R.id.user_fragment_name));
        assertEquals(PHONE, text(home, R.id.user_fragment_phone));
        ImageView head = (ImageView) home.findViewById(R.id.user_fragment_contact_head);
        // The stand-in serves pictures of 64x64 pixels; the placeholder avatar is 48x48.
        waitFor(() -> ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 64);
        // Each entry maps a tapped view to the screen it must start.
        Map<Integer, Class<?>> rows = Map.of(R.id.user_fragment_contact_head, UserInformationActivity.class,
                R.id.user_fragment_name, UserInformationActivity.class,
                R.id.user_fragment_phone, UserInformationActivity.class,
                R.id.user_fragment_authentication, UserAuthenticationActivity.class,
                R.id.user_fragment_money, UserMoneyActivity.class,
                R.id.user_fragment_message, NoticeListActivity.class,
                R.id.user_fragment_setting, UserSettingActivity.class,
                R.id.user_fragment_feedback, UserFeedbackActivity.class,
                R.id.tv_phone_create, AddressMsgActivity.class);
        for (Map.Entry<Integer, Class<?>> row : rows.entrySet()) {
            click(home.findViewById(row.getKey()));
            // getNextStartedActivity removes the intent it returns. Each pass therefore sees only
            // the start caused by its own tap, whatever order Map.of iterates in.
            assertEquals(row.getValue().getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void cameraPictureBecomesTheUploadedAndRecordedHeadPicture() throws IOException {
        Activity info = open(openMeTab(), R.id.user_fragment_contact_head);
        assertEquals("张伟", text(info, R.id.user_info_name));
        click(info.findViewById(R.id.user_info_contact_head));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.pic_dialog_camera));
        // The camera is started for a result, so the test plays its part: takePhoto supplies the
        // picture, and receiveResult hands RESULT_OK back to the screen.
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        takePhoto(camera);
        String toast = toastAfter(() -> shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null));
        assertEquals("更新用户头像成功", toast);
        // The compressed picture is kept in the image cache as deyuan_headpic_ followed by the
        // account's phone number.
        File compressed = new File(App.IMAGE_CACHE_DIR, "deyuan_headpic_" + PHONE);
        // The upload is checked by fetching the file of the same name from the storage address and
        // comparing it with the local copy.
        assertArrayEquals(Files.readAllBytes(compressed.toPath()), get(AppSetting.URL_OSS_ADDRESS + compressed.getName()));
    }

    @Test
    public void aFirstHeadPictureShowsOnTheMeTabOnReturn() throws IOException {
        // A second account, whose tab shows the 48-pixel placeholder before any upload.
        ActivityController<HomeActivity> controller = signInAndOpen("13800000002", "654321", HomeActivity.class);
        HomeActivity home = controller.get();
        click(((RadioGroup) home.findViewById(R.id.home_tabs)).getChildAt(5));
        ImageView head = (ImageView) home.findViewById(R.id.user_fragment_contact_head);
        assertEquals(48, ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth());
        Activity info = open(home, R.id.user_fragment_contact_head);
        click(info.findViewById(R.id.user_info_contact_head));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.pic_dialog_camera));
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        takePhoto(camera);
        assertEquals("更新用户头像成功", toastAfter(() -> shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null)));
        // Pausing and resuming the home screen makes the tab show the new picture. The wait ends
        // once the width is no longer the placeholder's 48.
        controller.pause().resume();
        waitFor(() -> ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() != 48);
    }

    @Test
    public void moneyShowsTheWalletAndLoadsTheNextPageOfHistory() {
        UserMoneyActivity money = (UserMoneyActivity) open(openMeTab(), R.id.user_fragment_money);
        RecyclerView history = (RecyclerView) money.findViewById(R.id.rl_history_consumption);
        // The first page holds 10 rows, and the balance text gains 元 only when it is filled in, so
        // together these two conditions mark the data as loaded.
        waitFor(() -> history.getAdapter().getItemCount() == 10 && text(money, R.id.tv_balance).contains("元"));
        assertEquals("余额:129.5元", text(money, R.id.tv_balance));
        // The balance matches 250 recharged less 120.5 spent, which is 129.5.
        assertEquals("总消费:120.5元      总充值:250元", text(money, R.id.tv_sum_consumption));
        assertTrue(historyText(history, 0), historyText(history, 0).startsWith("早餐消费:8元 "));
        SmartRefreshLayout refresh = (SmartRefreshLayout) money.findViewById(R.id.smart_refresh);
        // The load-more listener is read from SmartRefreshLayout's private field and called
        // directly, in place of a pull-up gesture.
        OnLoadMoreListener loadMore = ReflectionHelpers.getField(refresh, "loadMoreListener");
        loadMore.onLoadMore(refresh);
        // Two seconds of main-looper time are run so that work posted with a delay comes due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // The second page adds 3 rows, 13 in all, with a recharge entry last at index 12.
        waitFor(() -> history.getAdapter().getItemCount() == 13);
        assertTrue(historyText(history, 12), historyText(history, 12).startsWith("充值:200元 "));
    }

    /**
     * After sign-out the login state is cleared, so a LoginActivity started later does not finish
     * on its own.
     */
    @Test
    public void signingOutGoesBackToLoginAndALaterStartStaysThere() {
        Activity settings = open(openMeTab(), R.id.user_fragment_setting);
        assertTrue(text(settings, R.id.AppVersionName).startsWith("版本号："));
        click(settings.findViewById(R.id.la_bt_exit));
        assertTrue(settings.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserAccount.getInstance().isLogin());
        LoginActivity again = startLogin().get();
        assertFalse(again.isFinishing());
    }

    @Test
    public void newPasswordIsTheOneTheNextSignInTakes() {
        Activity settings = open(openMeTab(), R.id.user_fragment_setting);
        ResetPsWordActivity reset = (ResetPsWordActivity) open(settings, R.id.setTingPsWord);
        // Success both shows the toast and closes the reset screen. The exit and the sign-in that
        // follow show that the new password is the one accepted.
        assertEquals("密码重置成功...", resetPassword(reset, PASSWORD, "abc789"));
        assertTrue(reset.isFinishing());
        click(settings.findViewById(R.id.la_bt_exit));
        LoginActivity login = (LoginActivity) startNext(settings);
        type(login, R.id.login_phone, PHONE);
        type(login, R.id.login_password, "abc789");
        click(login.findViewById(R.id.la_bt_login));
        // The login screen finishes only on a successful sign-in, so this wait serves as the
        // assertion.
        waitFor(login::isFinishing);
    }

    @Test
    public void wrongOldPasswordIsRefused() {
        ResetPsWordActivity reset = (ResetPsWordActivity) open(open(openMeTab(), R.id.user_fragment_setting), R.id.setTingPsWord);
        // A wrong old password is refused, and the reset screen stays open for another try.
        assertEquals("原密码错误", resetPassword(reset, "000000", "abc789"));
        assertFalse(reset.isFinishing());
    }

    @Test
    public void emptyFeedbackIsRefusedAndATextIsSent() {
        Activity feedback = open(openMeTab(), R.id.user_fragment_feedback);
        View submit = feedback.findViewById(R.id.bt_submit);
        // Whitespace alone counts as empty, and the screen stays open after the refusal.
        type(feedback, R.id.et_feedback, "   ");
        assertEquals("请输入您的意见或建议", toastAfter(() -> click(submit)));
        assertFalse(feedback.isFinishing());
        type(feedback, R.id.et_feedback, "食堂晚餐希望多一个素菜");
        assertEquals("提交成功，感谢您的反馈", toastAfter(() -> click(submit)));
        assertTrue(feedback.isFinishing());
    }
}
