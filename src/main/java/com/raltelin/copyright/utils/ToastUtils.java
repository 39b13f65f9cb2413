package com.raltelin.copyright.utils;

import android.widget.Toast;

import com.raltelin.copyright.app.App;

public class ToastUtils {
    public static void showShort(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
