/*
 * Starts an asynchronous chat-service login and only logs its outcome. The caller gets no result
 * back, and progress updates are ignored.
 */
package com.raltelin.copyright.app;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.raltelin.copyright.utils.log.Rlog;

/**
 * Signs the user in to the chat service with the app's phone and password.
 */
public class HuanXinApp {
    public static void HuanXinLogin(String phone, String password) {
        EMClient.getInstance().login(phone, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                Rlog.d("环信登录成功：" + phone);
            }

            @Override
            public void onError(int code, String error) {
                // Failure is logged with the service's error code and message and is not retried.
                Rlog.d("环信登录失败：" + code + " " + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }
}
