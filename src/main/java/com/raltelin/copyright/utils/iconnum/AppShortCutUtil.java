package com.raltelin.copyright.utils.iconnum;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Shows the unread count on the launcher icon of launchActivity's app; "0" or showNum false
 * clears it.
 */
public class AppShortCutUtil {
    public static void addNumShortCut(Context context, Class<?> launchActivity, boolean showNum, String num, boolean stroke) {
        int count = showNum ? Integer.parseInt(num) : 0;
        ShortcutBadger.applyCount(context, count);
    }
}
