/*
 * Shows the app version, and its buttons close the screen, open ResetPsWordActivity, or log the
 * user out through UserAccount. The version text is filled in once during onCreate; the buttons
 * reach their methods through the generated ViewBinder's click listeners.
 */
package com.raltelin.copyright.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.ui.setting.ResetPsWordActivity;
import com.raltelin.copyright.utils.DisplayUtils;
import com.raltelin.copyright.utils.UserAccount;

public class UserSettingActivity extends BaseActivity {

    @Bind(R.id.AppVersionName)
    TextView appVersionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init writes to appVersionName, so it must come after super.onCreate, the only earlier
        // step that can set up the layout and bind that view.
        init();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_user_setting;
    }

    public void init() {
        appVersionName.setText("版本号：" + DisplayUtils.getVersion());
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @OnClick(R.id.setTingPsWord)
    void setTingPsWord() {
        startActivity(new Intent(this, ResetPsWordActivity.class));
    }

    @OnClick(R.id.la_bt_exit)
    void Exit() {
        // Logging out is left entirely to UserAccount.loginOut, which receives this activity as
        // its context.
        UserAccount.getInstance().loginOut(UserSettingActivity.this);
    }
}
