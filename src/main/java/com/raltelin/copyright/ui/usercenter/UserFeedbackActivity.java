/*
 * Takes free text from one field and posts it, with the logged-in user's id, to the feedback
 * endpoint. onCreate wires the back and submit buttons. submit() rejects blank text and a
 * logged-out account before any request, then shows a loading state that both callback paths
 * clear. A zero result code shows a thank-you toast and closes the screen. Any other code shows
 * the server's message and leaves the text in place for another try.
 */
package com.raltelin.copyright.ui.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.dao.UserDao;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.UserAccount;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the user's feedback text to the server and closes once it is accepted.
 */
public class UserFeedbackActivity extends BaseActivity {

    private EditText etFeedback;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_user_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etFeedback = (EditText) findViewById(R.id.et_feedback);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.bt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Blank or space-only text is checked before login state, so an empty form gets the text
     * prompt even when no user is logged in.
     */
    private void submit() {
        String content = etFeedback.getText().toString().trim();
        if (MyTextUtil.isNullOrEmpty(content)) {
            ToastUtils.showShort("请输入您的意见或建议");
            return;
        }
        if (!UserAccount.getInstance().isLogin()) {
            ToastUtils.showShort("用户数据异常，请退出重新登录...");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The user id is converted to a string because the request parameters map strings to
        // strings.
        params.put("userId", String.valueOf(UserAccount.getInstance().getUserId()));
        params.put("content", content);
        startLoadingStatus("正在提交，请稍后...");
        Xutils.Post(UserDao.URL_FEED_BACK, params, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();
                try {
                    // Code 0 is success, and otherwise "msg" holds the reason. A reply missing
                    // either key falls into the JSONException branch and shows a generic error.
                    if (result.getInt("code") == 0) {
                        ToastUtils.showShort("提交成功，感谢您的反馈");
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
                // Stops the loading state first on a network failure, then defers to MyCallBack's
                // own handling.
                stopLoadingStatus();
                super.onError(ex, isOnCallback);
            }
        });
    }
}
