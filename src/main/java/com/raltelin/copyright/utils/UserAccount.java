package com.raltelin.copyright.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.raltelin.copyright.app.App;
import com.raltelin.copyright.beans.User;
import com.raltelin.copyright.ui.login.LoginActivity;

/**
 * The signed-in user, kept as JSON in the preferences so that it outlives the process, and handed
 * out as one object that the screens share while that JSON stays the same.
 */
public class UserAccount {
    private static final String KEY_USER = "user";
    private static final UserAccount instance = new UserAccount();
    private String userJson;
    private User user;

    public static UserAccount getInstance() {
        return instance;
    }

    public User getUser() {
        String json = (String) SPUtils.get(App.getContext(), KEY_USER, "");
        if (!json.equals(userJson)) {
            user = GsonBeanFactory.getBean(json, User.class);
            userJson = json;
        }
        return user;
    }

    public int getUserId() {
        return getUser().getId();
    }

    public boolean isLogin() {
        return getUser() != null;
    }

    public void saveOrUpdateUser(User user) {
        this.user = user;
        userJson = JSON.toJSONString(user);
        SPUtils.put(App.getContext(), KEY_USER, userJson);
    }

    /**
     * Forgets the user and the chat password, closes every screen and opens the sign-in screen.
     */
    public void loginOut(Activity activity) {
        SPUtils.put(App.getContext(), KEY_USER, "");
        SPUtils.put(App.getContext(), "HuanPassword", "");
        AppManager.getAppManager().finishAllActivity();
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    public String getVersion() {
        return DisplayUtils.getVersion();
    }

    public int getVersionVersionCode() {
        Context context = App.getContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
