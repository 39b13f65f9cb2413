/*
 * Broadcast receiver with an empty body, so a delivered broadcast triggers no work.
 */
package com.raltelin.copyright.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 开机广播
 */

public class BootCompleteReceiver extends BroadcastReceiver {
    public BootCompleteReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
