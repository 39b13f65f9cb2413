/*
 * Runs as a JUnit test under Robolectric but asserts nothing. It asks the package manager for the
 * app's own launcher activity and builds it. It then prints every visible text view in its window,
 * followed by the sign-in phone and password that the base class holds.
 */
package com.raltelin.copyright;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Not a test: the README's start command. Starts the stand-in server, launches the manifest's
 * launcher activity and prints what its screen shows.
 */
public class RunApp extends AppTestBase {
    @Test
    public void run() throws Exception {
        // The intent is limited to the app's own package, so only its launcher activities match.
        // The first match is used, so an empty result fails with an index error.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        String name = found.get(0).activityInfo.name;
        // setup() drives create, start and resume, so the layout is inflated before it is printed.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launcher).setup().get();
        System.out.println("Stand-in server on 127.0.0.1:" + server.port() + "; started " + name + ". The screen shows:");
        print(activity.getWindow().getDecorView(), "  ");
        System.out.println("Sign in with phone " + PHONE + " and password " + PASSWORD + ".");
    }

    private static void print(View view, String indent) {
        // A view that is not visible is skipped together with its whole subtree, so children of a
        // hidden group never print.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(indent + view.getClass().getSimpleName() + ": " + text.getText()
                    + (text.getHint() != null ? " (hint: " + text.getHint() + ")" : ""));
        }
        if (view instanceof ViewGroup) {
            // Children get the same indent as their parent, so the output is one flat list, not a
            // nested tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
