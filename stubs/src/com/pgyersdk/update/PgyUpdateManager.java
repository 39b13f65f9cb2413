// Stand-in for the Pgyer update SDK (not served): no update service, so no update is ever known.
package com.pgyersdk.update;

import android.app.Activity;

public class PgyUpdateManager {

    public static void register(Activity activity, String appId, UpdateManagerListener listener) {
        listener.onNoUpdateAvailable();
    }
}
