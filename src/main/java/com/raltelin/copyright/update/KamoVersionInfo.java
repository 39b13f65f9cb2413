/*
 * Decides whether a newer app build is available from version data cached by the update service,
 * offers it in an UpDateVersionDialog, downloads the package to external storage on a background
 * thread and then opens the system installer for it. StartTestVersion is the entry point: it keeps
 * the activity in static state, and isNeedUpdate loads the cached data into the static version
 * field. showUpdateDialog and update read both of these back, so the check must run before the
 * dialog is shown. Download progress flows into the dialog through setDMax and setDProgress, and
 * the download ends in down on success or downFailed on error.
 */
package com.raltelin.copyright.update;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.raltelin.copyright.app.App;
import com.raltelin.copyright.beans.AppUpdate;
import com.raltelin.copyright.utils.ACache;
import com.raltelin.copyright.utils.GsonBeanFactory;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.SPUtils;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.UserAccount;
import com.raltelin.copyright.utils.log.Rlog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class KamoVersionInfo {

    /**
     * Last version data loaded by getKamoVersion, read later by showUpdateDialog for the title,
     * notes and download URL.
     */
    public static AppUpdate version;
    /**
     * Activity used for permissions, the dialog and starting the installer; set only by
     * StartTestVersion.
     */
    public static Activity mActivity;
    /**
     * File name under external storage, shared by downFile and update, so both always point at the
     * same package.
     */
    public static String APK_NAME = "deYuan.apk";
    public static UpDateVersionDialog upDateVersionDialog;

    /**
     * True only when the stored flag is exactly "true"; a missing, empty or any other value gives
     * false, and the cancel button stores "false".
     */
    public static boolean isVersionInfo() {
        String isShow = (String) SPUtils.get(App.getContext(), "isShowUpdateVersion", "");
        if (MyTextUtil.isNullOrEmpty(isShow)) {
            return false;
        } else if (isShow.equals("true")) {
            return true;
        }
        return false;
    }

    public static void StartTestVersion(Activity mA) {//是否需要启动检查
        mActivity = mA;
        if (isNeedUpdate()) {
            showUpdateDialog();
        }
    }

    public static AppUpdate getKamoVersion() {
        // The cache entry holds the whole server response, and the version fields sit under its
        // "data" object.
        JSONObject object = ACache.get(App.getContext()).getAsJSONObject("versionJsonObject");
        try {
            if (object != null) {
                version = GsonBeanFactory.getBean(object.getJSONObject("data").toString(), AppUpdate.class);
            } else {
                // With nothing cached, an empty AppUpdate is returned, so isNeedUpdate sees no
                // version code and reports no update.
                version = new AppUpdate();
            }
        } catch (JSONException e) {
            // On a parse error the previous static version is kept and returned unchanged.
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 设置本地版本信息
     */
    public static void setKamoVersion(JSONObject object) {
        // Uses the same cache key that UpDateVersionService writes and getKamoVersion reads.
        ACache.get(App.getContext()).put("versionJsonObject", object);
    }

    /**
     * 判断是否需要更新
     */
    public static boolean isNeedUpdate() {
        AppUpdate versions = getKamoVersion();
        // No cached version code means no update is offered.
        if (MyTextUtil.isNullOrEmpty(versions.getVersionCode())) {

        } else if (versions.getVersionCode() >= UserAccount.getInstance().getVersionVersionCode() && !versions.getVersionName().equals(UserAccount.getInstance().getVersion())) {
            return true;
        }
        return false;
    }

    public static void showUpdateDialog() {
        upDateVersionDialog = new UpDateVersionDialog(mActivity, "请升级APP至" + version.getVersionName() + "版本", version.getReleaseNote(), new UpDateVersionDialog.MyUpDateDialogCallBack() {
            @Override
            public void myDialogCallBackToDo() {
                // On Android 6.0 and later, a missing storage permission makes this request it and
                // close the dialog, so the update is offered again only on a later check.
                int REQUEST_CODE_CONTACT = 101;
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                //验证是否许可权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    for (String str : permissions) {
                        if (mActivity.checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                            mActivity.requestPermissions(permissions, REQUEST_CODE_CONTACT);
                            upDateVersionDialog.dismiss();
                            return;
                        }
                    }
                }
                // The package is written to external storage, so without mounted storage the
                // download is not started.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    downFile(upDateVersionDialog, version.getDownloadURL());
                } else {
                    ToastUtils.showShort("SD卡不可用，请插入SD卡");
                }

            }

            @Override
            public void myDialogcancelToDo() {
                // Stores the flag that isVersionInfo reads, which then makes it report false.
                SPUtils.put(App.getContext(), "isShowUpdateVersion", "false");
            }
        });
        upDateVersionDialog.show();
    }

    /**
     * 下载文件
     *
     * @param upDateVersionDialog
     * @param url                 文件url
     */
    public static void downFile(final UpDateVersionDialog upDateVersionDialog, final String url) {
        Rlog.d("-----url", url);
        // Resets the progress shown before the download thread starts.
        upDateVersionDialog.setDProgress(0);
        // The network transfer runs on its own thread; the dialog calls below only post to the
        // dialog's handler for the progress display.
        new Thread() {
            public void run() {
                HttpClient client = new DefaultHttpClient();
                HttpGet get = new HttpGet(url);
                HttpResponse response;
                try {
                    response = client.execute(get);
                    HttpEntity entity = response.getEntity();
                    // The content length is cast to int, and setDMax picks the display unit from
                    // it. For example, a 3 MB body of 3145728 bytes uses megabytes and shows a
                    // maximum of 3.0.
                    int length = (int) entity.getContentLength();   //获取文件大小
                    upDateVersionDialog.setDMax(length);
                    Log.d("--------length", String.valueOf(length));
                    InputStream is = entity.getContent();
                    FileOutputStream fileOutputStream = null;
                    if (is != null) {
                        File file = new File(Environment.getExternalStorageDirectory(), APK_NAME);
                        fileOutputStream = new FileOutputStream(file);
                        //缓冲区，一次读取1024字节
                        byte[] buf = new byte[1024];
                        int ch = -1;
                        int process = 0;
                        // Each chunk of up to 1024 bytes is appended to the file and the running
                        // byte total is passed on; the dialog divides it by the same unit, so
                        // 1572864 bytes shows as 1.5.
                        while ((ch = is.read(buf)) != -1) {
                            fileOutputStream.write(buf, 0, ch);
                            process += ch;
                            //更新对话框中的下载进度
                            upDateVersionDialog.setDProgress(process);
                        }
                    }
                    fileOutputStream.flush();
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    // Runs only after the whole body has been written and the file closed, so the
                    // installer gets a complete file.
                    down(upDateVersionDialog);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                    downFailed(upDateVersionDialog);
                } catch (IOException e) {
                    e.printStackTrace();
                    downFailed(upDateVersionDialog);
                }

            }
        }.start();
    }

    public static void down(UpDateVersionDialog upDateVersionDialog) {
        // Dismiss and cancel close the progress dialog before the installer activity is started.
        upDateVersionDialog.dismiss(); // 结束掉进度条对话框

        upDateVersionDialog.cancel();
        update();
    }

    /**
     * A failed download closes the dialog and says so; the next check offers the update again.
     */
    public static void downFailed(UpDateVersionDialog upDateVersionDialog) {
        upDateVersionDialog.dismiss();
        ToastUtils.showShort("下载失败，请稍后再试...");
    }

    /**
     * 跳转安装界面
     */
    public static void update() {
        Log.d("--------", "开始安装");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From API 24 on, the file is shared through the FileProvider authority with a read grant,
        // whereas older versions get a plain file URI for the same path.
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            File file = new File(Environment.getExternalStorageDirectory(), APK_NAME);
            Uri uriForFile = FileProvider.getUriForFile(mActivity.getApplication(), "com.raltelin.copyright.fileProvider", file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), APK_NAME)), "application/vnd.android.package-archive");
        }
        // Launched from the stored activity, so StartTestVersion must have set it.
        mActivity.startActivity(intent);
    }

}
