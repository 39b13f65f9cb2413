// Stand-in for the Pgyer update SDK (not served): only the members this app calls.
package com.pgyersdk.update;

public interface UpdateManagerListener {
    void onUpdateAvailable(String result);

    void onNoUpdateAvailable();
}
