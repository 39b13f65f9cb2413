/*
 * Collects a comment and an anonymous choice, hands them to subscribers on the default EventBus,
 * then closes. send refuses empty or blank text. Otherwise it builds a UserComments with the
 * trimmed text and the checkbox state and posts it. Nothing goes to a server here, and the event
 * reaches only subscribers registered at the moment it is posted.
 */
package com.raltelin.copyright.ui.micdoor;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.UserComments;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Writes a comment for ForumDetailActivity: the text and the anonymous choice go back as a
 * UserComments event.
 */
public class InputContentActivity extends BaseActivity {

    private EditText etContent;
    private CheckBox cbAnonymous;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_input_content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etContent = (EditText) findViewById(R.id.et_content);
        cbAnonymous = (CheckBox) findViewById(R.id.cb_anonymous);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.bt_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        String content = etContent.getText().toString().trim();
        if (MyTextUtil.isNullOrEmpty(content)) {
            ToastUtils.showShort("请输入您要评论的内容");
            return;
        }
        UserComments userComments = new UserComments();
        userComments.setComment(content);
        userComments.setIshide(cbAnonymous.isChecked());
        // This is a plain post, not a sticky one, so a subscriber must stay registered while this
        // screen is open.
        EventBus.getDefault().post(userComments);
        finish();
    }
}
