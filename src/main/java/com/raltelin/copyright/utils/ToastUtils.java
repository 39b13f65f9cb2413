/*
 * Shows short or long toasts with the application context, so callers need no Activity, and lets
 * callers on any thread use them.
 */
package com.raltelin.copyright.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.raltelin.copyright.app.App;

public class ToastUtils {
    public static void showShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    /** A toast asked for on a worker thread is shown from the main thread. */
    private static void show(final String msg, final int duration) {
        // Comparing loopers tells whether the caller is on the main thread; a worker thread
        // without a looper gets null and takes the posted route.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.getContext(), msg, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    Toast.makeText(App.getContext(), msg, duration).show();
                }
            });
        }
    }
}
