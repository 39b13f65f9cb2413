package com.raltelin.copyright.ui.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.User;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.UserAccount;

/**
 * Shows the signed-in user's name and phone with the authentication state.
 */
public class UserAuthenticationActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_user_authentication;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        User user = UserAccount.getInstance().getUser();
        if (MyTextUtil.isNullOrEmpty(user)) {
            ToastUtils.showShort("用户数据异常，请退出重新登录...");
            return;
        }
        ((TextView) findViewById(R.id.tv_name)).setText(user.getName());
        ((TextView) findViewById(R.id.tv_phone)).setText(user.getPhone());
    }
}
