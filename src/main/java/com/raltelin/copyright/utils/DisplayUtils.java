package com.raltelin.copyright.utils;

import android.content.pm.PackageManager;

import com.raltelin.copyright.app.App;

public class DisplayUtils {
    /**
     * The versionName of the installed app, or "" when the package manager does not know it.
     */
    public static String getVersion() {
        try {
            String name = App.getContext().getPackageManager()
                    .getPackageInfo(App.getContext().getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
