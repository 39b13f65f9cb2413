/*
 * Handles sign-in. On start it launches the net-point service and shows the app version; for an
 * account that is already logged in, it runs the post-login steps and jumps to HomeActivity when a
 * saved HuanPassword exists. A manual login posts the trimmed phone and password; on result code 0
 * it parses the returned User, saves the password and the user, logs in through HuanXinApp and
 * opens HomeActivity. The post-login steps start the customer and notice services and register the
 * PgyUpdateManager update check, whose result is passed to KamoVersionInfo.
 */
package com.raltelin.copyright.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.app.App;
import com.raltelin.copyright.app.HuanXinApp;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.AppUpdate;
import com.raltelin.copyright.beans.User;
import com.raltelin.copyright.dao.UserDao;
import com.raltelin.copyright.service.GetNoticeService;
import com.raltelin.copyright.ui.carorder.GetAllCustomerService;
import com.raltelin.copyright.ui.main.HomeActivity;
import com.raltelin.copyright.ui.phoneCreatOrder.OrderService.GetNetPointService;
import com.raltelin.copyright.update.KamoVersionInfo;
import com.raltelin.copyright.utils.AppManager;
import com.raltelin.copyright.utils.DisplayUtils;
import com.raltelin.copyright.utils.GsonBeanFactory;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.SPUtils;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.UserAccount;
import com.raltelin.copyright.utils.log.Rlog;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;
import com.raltelin.copyright.views.CancelableEditTextView;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.login_phone)
    CancelableEditTextView loginPhone;
    @Bind(R.id.login_password)
    CancelableEditTextView loginPassword;
    @Bind(R.id.AppVersionName)
    TextView appVersionName;

    String phone;
    String password;
    User user;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 makes
     * the first press always show the hint.
     */
    private long temptime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login;
    }

    public void init() {

        //启动网点服务
        Intent intent = new Intent();
        intent.setClass(this, GetNetPointService.class);
        startService(intent);


        //获取版本名字
        appVersionName.setText("版本号：" + DisplayUtils.getVersion());

        //已登录时执行登录后续工作，并直接进入主页
        if (UserAccount.getInstance().isLogin()) {
            // The post-login services start before the saved password is checked; if that password
            // is empty, this screen stays open for a manual login.
            loginSuccess();
            String huanPsWord = (String) SPUtils.get(App.getContext(), "HuanPassword", "");
            Rlog.d("--------环信登录密码： ==  " + (MyTextUtil.isNullOrEmpty(huanPsWord) ? "" : "******"));
            if (!MyTextUtil.isNullOrEmpty(huanPsWord)) {
                //环信登录
                HuanXinApp.HuanXinLogin(UserAccount.getInstance().getUser().getPhone(), huanPsWord);
                startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                finish();
            }
        }

        //判断更新信息
        if (KamoVersionInfo.isVersionInfo()) {
            // Reached on any start where a version record exists, even after the branch above has
            // called finish(), since finish does not return from init; StartTestVersion runs only
            // when the stored update is non-null.
            AppUpdate appUpdate = KamoVersionInfo.getKamoVersion();
            if (appUpdate != null)
                KamoVersionInfo.StartTestVersion(this);
        }
    }

    //判断开发版本更新
    public void getIsUpDate() {
        //内测版本更新
        PgyUpdateManager.register(LoginActivity.this,
                "",
                new UpdateManagerListener() {

                    @Override
                    public void onUpdateAvailable(final String result) {
                        try {
                            // If parsing fails, the exception is thrown before the flag is set, so
                            // neither the flag nor the version is saved.
                            JSONObject jsonObject = new JSONObject(result);
                            SPUtils.put(App.getContext(), "isShowUpdateVersion", "true");
                            KamoVersionInfo.setKamoVersion(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onNoUpdateAvailable() {
                    }
                });
    }

    @OnClick(R.id.la_bt_login)
    void login() {

        // Inputs are trimmed, so a field holding only spaces counts as empty; phone is checked
        // before password, so only one hint is shown at a time.
        phone = loginPhone.getText().toString().trim();
        password = loginPassword.getText().toString().trim();

        if (MyTextUtil.isNullOrEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
        } else if (MyTextUtil.isNullOrEmpty(password)) {
            ToastUtils.showShort("请输入密码");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("phone", phone);
            params.put("password", password);
            // The indicator started here is stopped in both the success and the error callback.
            startLoadingStatus("正在登录，请稍后...");
            Xutils.Post(UserDao.USER_LOGIN, params, new MyCallBack<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    super.onSuccess(result);
                    stopLoadingStatus();
                    try {
                        // Only code 0 means success; any other code shows the server's msg text
                        // and keeps the user on this screen.
                        if (result.getInt("code") == 0) {
                            Rlog.d("-----user == " + result.getJSONObject("object").toString());
                            user = GsonBeanFactory.getBean(result.getJSONObject("object").toString(), User.class);

                            //保存环信登录密码
                            SPUtils.put(App.getContext(), "HuanPassword", password);

                            //环信登录
                            HuanXinApp.HuanXinLogin(phone, password);

                            UserAccount.getInstance().saveOrUpdateUser(user);
                            startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                            loginSuccess();
                            finish();
                            Rlog.d("--------示例物流--登录成功");
                        } else {
                            ToastUtils.showLong(result.getString("msg"));
                            Rlog.d(result.getString("msg"));
                        }

                    } catch (Exception e) {
                        // Any exception raised while handling the response, such as a missing code
                        // or object key, ends here, and the exception's message is added to the
                        // toast.
                        ToastUtils.showShort("服务器异常，请稍后再试！" + e.getMessage());
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    stopLoadingStatus();
                    super.onError(ex, isOnCallback);
                }
            });
        }

    }


    //登录成功的后续工作
    private void loginSuccess() {
        // Runs after a manual login and also at start for an account already logged in, so these
        // services and the update registration start in both cases.
        startService(new Intent(LoginActivity.this, GetAllCustomerService.class));
        startService(new Intent(LoginActivity.this, GetNoticeService.class));
        getIsUpDate();
    }

    @Override
    public void onBackPressed() {
        // Example: presses at 10000 ms and 11500 ms are 1500 ms apart, so the second exits; a
        // second press at 12500 ms would be 2500 ms apart, so it would show the hint again and
        // restart the window.
        if (System.currentTimeMillis() - temptime > 2000) {
            Toast.makeText(this, "请再按一次返回退出",
                    Toast.LENGTH_SHORT).show();
            temptime = System.currentTimeMillis();
        } else {
            AppManager.getAppManager().finishAllActivity();
            super.onBackPressed();
        }

    }
}
