/*
 * Checks the update offer made after sign-in. An older installed version gets a dialog with the
 * feed's version and notes, and confirming downloads the package and opens the installer. A failed
 * download closes the dialog with a toast, and the newest version gets no dialog at all. The
 * isShowUpdateVersion flag kept through SPUtils is the sign that the check has answered and
 * offered an update.
 */
package com.raltelin.copyright.update;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.raltelin.copyright.AppTestBase;
import com.raltelin.copyright.R;
import com.raltelin.copyright.app.App;
import com.raltelin.copyright.ui.login.LoginActivity;
import com.raltelin.copyright.ui.main.HomeActivity;
import com.raltelin.copyright.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class AppUpdateTest extends AppTestBase {

    /** Signs in, waits for the update check to answer, and opens the home screen that sign-in started. */
    private static HomeActivity signInAndCheck(BooleanSupplier answered) {
        // The home screen is built from the intent that login started, and only once answered
        // holds, so it starts with the check's result already stored.
        LoginActivity login = startLogin().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.login_password)).setText(PASSWORD);
        click(login.findViewById(R.id.la_bt_login));
        waitFor(login::isFinishing);
        waitFor(answered);
        return Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** The update dialog on top, the one the user sees. */
    private static Dialog updateDialog() {
        Dialog top = null;
        // Keeps the last UpDateVersionDialog among all shown dialogs, or null when none was shown.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UpDateVersionDialog) {
                top = dialog;
            }
        }
        return top;
    }

    /** Installs version 1.0, signs in and waits for the feed's newer version to be kept. */
    private static HomeActivity signInWithAnOldVersion() {
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // Version code 1 and name 1.0 make the feed's 1.1 the newer version.
        installed.versionCode = 1;
        installed.versionName = "1.0";
        // Write permission and mounted external storage let the download be saved as deYuan.apk on
        // external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return signInAndCheck(() -> "true".equals(SPUtils.get(App.getContext(), "isShowUpdateVersion", "")));
    }

    @Test
    public void aNewerVersionIsOfferedOnHomeAndDownloadedToTheInstaller() {
        HomeActivity home = signInWithAnOldVersion();
        Dialog dialog = updateDialog();
        assertEquals("请升级APP至1.1版本", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("1. 新增组织架构\n2. 修复已知问题", ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());

        click(dialog.findViewById(R.id.dialog_bt_confirm));
        // The installer starts only after the download ends, so the wait comes before the intent
        // is read.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is handed to the installer through the app's FileProvider, and the saved
        // file is 40000 bytes long.
        assertEquals("com.raltelin.copyright.fileProvider", install.getData().getAuthority());
        assertEquals(40000, new File(Environment.getExternalStorageDirectory(), "deYuan.apk").length());
        waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void aFailedDownloadClosesTheDialogAndSaysSo() {
        signInWithAnOldVersion();
        Dialog dialog = updateDialog();
        // Stopping the server before the tap makes the download fail.
        server.stop();
        click(dialog.findViewById(R.id.dialog_bt_confirm));
        waitFor(() -> "下载失败，请稍后再试...".equals(toast()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noDialogWhenTheInstalledVersionIsTheNewest() {
        // With nothing newer there is no flag to wait for, so the check is given 1.5 seconds of
        // wall-clock time instead.
        long answered = System.currentTimeMillis() + 1500;
        signInAndCheck(() -> System.currentTimeMillis() > answered);
        assertNull(updateDialog());
        // The flag stays at its empty default when no update is offered.
        assertEquals("", SPUtils.get(App.getContext(), "isShowUpdateVersion", ""));
    }
}
