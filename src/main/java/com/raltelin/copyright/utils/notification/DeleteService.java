/*
 * An IntentService that only logs a debug marker for each intent and never reads the intent.
 */
package com.raltelin.copyright.utils.notification;

import android.app.IntentService;
import android.content.Intent;

import com.raltelin.copyright.utils.log.Rlog;

public class DeleteService extends IntentService {
    public DeleteService() {
        // Passes an empty name for the worker thread.
        super("");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Rlog.d("===========deleteService");
    }
}
