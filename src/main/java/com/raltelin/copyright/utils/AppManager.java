/*
 * One instance shares a single static stack of activities. finishActivity removes one activity and
 * finishes it unless it is already finishing. finishAllActivity finishes every remaining entry and
 * then empties the stack.
 */
package com.raltelin.copyright.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the open activities so that all of them can be closed at once.
 */
public class AppManager {
    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void finishActivity(Activity activity) {
        // An activity that is not in the stack is left running, because finish() is called only
        // when remove succeeds.
        if (activity != null && activityStack.remove(activity) && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
