/*
 * Takes a phone number and password, posts them to the phone-order login endpoint, and on a zero
 * result code moves to the next screen and closes itself. onCreate binds the two fields and the
 * buttons. It also fills in the phone with the main account's number when that account has one.
 * login() validates the input, shows a loading state and sends the request. Both callback paths
 * clear that loading state before doing anything else.
 */
package com.raltelin.copyright.ui.phoneCreatOrder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.raltelin.copyright.R;
import com.raltelin.copyright.app.App;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.User;
import com.raltelin.copyright.dao.PhoneCreateOrderDao;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.SPUtils;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.UserAccount;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs in to the phone-order server, keeps the returned user under "PhoneCreateUser" (read by
 * MyUser) and opens the order flow at AddressMsgActivity.
 */
public class CreateOrderLoginActivity extends BaseActivity {

    /**
     * Bound in onCreate and read, trimmed, by login() on each tap.
     */
    private EditText etPhone;
    private EditText etPassword;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_create_order_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etPassword = (EditText) findViewById(R.id.et_password);
        User user = UserAccount.getInstance().getUser();
        // The field is filled only when the app account has a user with a non-empty phone;
        // otherwise it keeps the layout's default.
        if (user != null && !MyTextUtil.isNullOrEmpty(user.getPhone())) {
            etPhone.setText(user.getPhone());
        }
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.bt_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    /**
     * Both fields are trimmed, so input of only spaces counts as empty and stops with a prompt
     * before any request is made.
     */
    private void login() {
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (MyTextUtil.isNullOrEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (MyTextUtil.isNullOrEmpty(password)) {
            ToastUtils.showShort("请输入密码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        // Shown before the post; onSuccess and onError both stop it, so any new exit path in the
        // callback must stop it too.
        startLoadingStatus("正在登录，请稍后...");
        Xutils.Post(PhoneCreateOrderDao.PHONE_LOGIN, params, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();
                try {
                    // Code 0 means accepted: the JSON under "object" is saved as text, the order
                    // screen opens, and this screen finishes so Back does not return to the form.
                    // Any other code shows the server's "msg". A reply missing either key goes to
                    // the JSONException branch and shows a generic server-error toast.
                    if (result.getInt("code") == 0) {
                        SPUtils.put(App.getContext(), "PhoneCreateUser", result.getJSONObject("object").toString());
                        startActivity(new Intent(CreateOrderLoginActivity.this, AddressMsgActivity.class));
                        finish();
                    } else {
                        ToastUtils.showShort(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showShort("服务器异常，请稍后再试！");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                stopLoadingStatus();
                // Clears the loading state on a network failure; any further error handling is
                // left to MyCallBack.
                super.onError(ex, isOnCallback);
            }
        });
    }
}
