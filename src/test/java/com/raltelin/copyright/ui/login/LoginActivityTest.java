/*
 * Checks the sign-in screen against the stub server: correct details save the user and open home,
 * and starting the screen again while signed in forwards straight to home. A wrong password shows
 * the server's message, and an empty phone or password is refused with a toast and no navigation.
 */
package com.raltelin.copyright.ui.login;

import android.content.Intent;
import android.widget.EditText;

import com.raltelin.copyright.AppTestBase;
import com.raltelin.copyright.R;
import com.raltelin.copyright.ui.main.HomeActivity;
import com.raltelin.copyright.utils.UserAccount;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestBase {

    /**
     * Fills in both fields and presses login without waiting, so each test decides what to wait
     * for.
     */
    private static LoginActivity signIn(String phone, String password) {
        LoginActivity activity = startLogin().get();
        ((EditText) activity.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        click(activity.findViewById(R.id.la_bt_login));
        return activity;
    }

    @Test
    public void signInSavesTheUserAndOpensHome() {
        LoginActivity activity = signIn(PHONE, PASSWORD);
        waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, UserAccount.getInstance().getUser().getPhone());
    }

    @Test
    public void startedAgainWhileSignedInGoesStraightHome() {
        LoginActivity first = signIn(PHONE, PASSWORD);
        waitFor(first::isFinishing);
        LoginActivity again = startLogin().get();
        // A second start while signed in finishes during setup, without waiting for any input.
        assertTrue(again.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() {
        LoginActivity activity = signIn(PHONE, "wrong");
        // Waits for a toast, because the refusal comes back from the server asynchronously.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("手机号或密码错误", toast());
        assertFalse(activity.isFinishing());
        assertFalse(UserAccount.getInstance().isLogin());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() {
        LoginActivity activity = signIn("", PASSWORD);
        // Asserted with no wait, so checking for empty fields happens at once when login is
        // pressed.
        assertEquals("请输入手机号", toast());
        ((EditText) activity.findViewById(R.id.login_phone)).setText(PHONE);
        ((EditText) activity.findViewById(R.id.login_password)).setText("");
        click(activity.findViewById(R.id.la_bt_login));
        assertEquals("请输入密码", toast());
        // No activity was started, so neither empty-field attempt moved on to home.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
