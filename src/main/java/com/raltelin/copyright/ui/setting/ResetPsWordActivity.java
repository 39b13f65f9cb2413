/*
 * Lets the signed-in user change their password. ButterKnife fills the three input fields and
 * routes clicks on back and la_bt_login to onClick. Back closes the screen; submit trims the three
 * inputs, checks them in order and stops at the first failure with a toast, then posts the phone
 * number with the old and new passwords to UserDao.USER_RESET_PSWORD. On code 0 the new password
 * is saved under "HuanPassword" in SPUtils and the screen closes; any other code shows the
 * server's msg.
 */
package com.raltelin.copyright.ui.setting;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.app.App;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.dao.UserDao;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.SPUtils;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.UserAccount;
import com.raltelin.copyright.utils.log.Rlog;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;
import com.raltelin.copyright.views.CancelableEditTextView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：重置密码
 */
public class ResetPsWordActivity extends BaseActivity {
    @Bind(R.id.old_ps)
    CancelableEditTextView oldPs;
    @Bind(R.id.new_ps)
    CancelableEditTextView newPs;
    @Bind(R.id.new_two_ps)
    CancelableEditTextView newTwoPs;

    /**
     * Hold the trimmed inputs from the latest submit click; the success callback reads newTwoStr
     * from here.
     */
    String oldStr;
    String newStr;
    String newTwoStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_reset_psword;
    }

    @OnClick({R.id.back, R.id.la_bt_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.la_bt_login:
                // trim() makes input of only spaces count as empty in the checks below, e.g. "  "
                // becomes "".
                oldStr = oldPs.getText().toString().trim();
                newStr = newPs.getText().toString().trim();
                newTwoStr = newTwoPs.getText().toString().trim();
                if (MyTextUtil.isNullOrEmpty(oldStr)) {//原密码为空
                    ToastUtils.showLong("请输入旧密码");
                    return;
                }

                if (MyTextUtil.isNullOrEmpty(newStr)) {//新密码为空
                    ToastUtils.showLong("请输入新密码");
                    return;
                }

                if (MyTextUtil.isNullOrEmpty(newTwoStr)) {//第二次新密码为空
                    ToastUtils.showLong("请再次输入新密码");
                    return;
                }
                // equals is exact and case-sensitive: "Abc1" and "abc1" are rejected, both new
                // fields are cleared, and the old one is kept.
                if (!newStr.equals(newTwoStr)) {//两次输入密码不一样提示错误并重置输入框
                    ToastUtils.showLong("您输入的两次密码不一致，请重新输入");
                    newPs.setText("");
                    newTwoPs.setText("");
                    return;
                }
                // The loading state is stopped in both onSuccess and onError.
                startLoadingStatus("正在重置密码，请稍后...");
                Map<String, String> map = new HashMap<>();
                map.put("phone", UserAccount.getInstance().getUser().getPhone());
                map.put("password", oldStr);
                // newTwoStr equals newStr here, so either could be sent.
                map.put("newPassword", newTwoStr);
                Xutils.Post(UserDao.USER_RESET_PSWORD, map, new MyCallBack<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // Stopped before parsing so a JSONException below still leaves the screen
                        // usable; in that case the screen stays open and no toast appears.
                        stopLoadingStatus();
                        super.onSuccess(result);
                        try {
                            if (result.getInt("code") == 0) {//成功
                                ToastUtils.showLong("密码重置成功...");
                                SPUtils.put(App.getContext(), "HuanPassword", newTwoStr);
                                finish();
                            } else {//失败
                                Rlog.d("------错误码：" + result.getInt("code"));
                                ToastUtils.showLong(result.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        stopLoadingStatus();
                    }
                });
                break;
        }
    }
}
