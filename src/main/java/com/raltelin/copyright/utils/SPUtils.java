package com.raltelin.copyright.utils;

import android.content.Context;

public class SPUtils extends com.hyphenate.easeui.deyuan.SPUtils {
    /**
     * Raises the unread badge count "count_concer" by one, or lowers it by one down to 0.
     */
    public static void setCountNum(Context context, boolean increment) {
        int count = (int) get(context, "count_concer", 0);
        put(context, "count_concer", increment ? count + 1 : Math.max(count - 1, 0));
    }
}
