// Stand-in for the Getui push SDK (not served). There is no push service: once the app has initialized the SDK,
// deliver() plays the service's part for one transparent message and hands it to the app the way the SDK's
// legacy broadcast does.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public class PushManager {
    /** The SDK's PushConsts.GET_MSG_DATA: the broadcast carries a transparent message. */
    private static final int GET_MSG_DATA = 10001;
    private static final PushManager INSTANCE = new PushManager();

    private Context app;
    /** Messages delivered and not yet acknowledged, as "taskid/messageid". */
    private final Set<String> unacknowledged = new HashSet<>();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        app = context.getApplicationContext();
    }

    /** Acknowledges a delivered message once; false for one that was not delivered or already acknowledged. */
    public synchronized boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return unacknowledged.remove(taskId + "/" + messageId);
    }

    /**
     * Broadcasts the payload to the app's receiver of "com.igexin.sdk.action.&lt;appid&gt;" (the app id here is the
     * package name) with the extras action, appid, payload, taskid and messageid. Nothing arrives before
     * initialize().
     */
    public void deliver(String taskId, String messageId, byte[] payload) {
        Context context;
        synchronized (this) {
            if (app == null) {
                return;
            }
            context = app;
            unacknowledged.add(taskId + "/" + messageId);
        }
        String appId = context.getPackageName();
        Bundle extras = new Bundle();
        extras.putInt("action", GET_MSG_DATA);
        extras.putString("appid", appId);
        extras.putByteArray("payload", payload);
        extras.putString("taskid", taskId);
        extras.putString("messageid", messageId);
        context.sendBroadcast(new Intent("com.igexin.sdk.action." + appId).setPackage(appId).putExtras(extras));
    }
}
