package com.raltelin.copyright.ui.usercenter;

import android.os.Bundle;
import android.view.View;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;

/**
 * The screen of the authentication row: the code gives it no data and no server call, so it has a
 * title and a way back.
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
    }
}
