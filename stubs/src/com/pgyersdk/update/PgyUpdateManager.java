// Stand-in for the Pgyer update SDK (not served): a plain stand-in with no update service of its own. It reads the
// update feed at FEED (which the stand-in server answers) and reports the version there when it is newer than the
// installed one.
package com.pgyersdk.update;

import android.app.Activity;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class PgyUpdateManager {

    static final String FEED = "http://update.pgyer.example/update/check?appId=";

    public static void register(final Activity activity, final String appId, final UpdateManagerListener listener) {
        new Thread() {
            @Override
            public void run() {
                String newer = null;
                try (InputStream in = new URL(FEED + appId).openStream()) {
                    String feed = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    int installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                    if (new JSONObject(feed).getJSONObject("data").getInt("versionCode") > installed) {
                        newer = feed;
                    }
                } catch (IOException | JSONException | PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                final String result = newer;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            listener.onNoUpdateAvailable();
                        } else {
                            listener.onUpdateAvailable(result);
                        }
                    }
                });
            }
        }.start();
    }
}
