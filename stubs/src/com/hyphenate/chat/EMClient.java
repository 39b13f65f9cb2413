// Stand-in for the Hyphenate chat SDK (not served): in-process, no chat server; login is local and opens the user's conversations kept on the device.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;

import java.io.File;

public class EMClient {
    private static final int INVALID_USER_NAME = 101;
    private static final int INVALID_PASSWORD = 102;
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private volatile String currentUser;
    private volatile Context context;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
    }

    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.isEmpty()) {
            callback.onError(INVALID_USER_NAME, "user name is empty");
            return;
        }
        if (password == null || password.isEmpty()) {
            callback.onError(INVALID_PASSWORD, "password is empty");
            return;
        }
        // Any non-empty name and password succeed at once, with the callback run on the calling
        // thread, whereas the SDK checks them with its server asynchronously.
        currentUser = username;
        chatManager.open(context == null ? null : new File(context.getFilesDir(), "hyphenate/" + username + ".json"));
        callback.onSuccess();
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
