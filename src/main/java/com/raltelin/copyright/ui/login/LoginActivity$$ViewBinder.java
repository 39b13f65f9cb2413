/*
 * Connects a LoginActivity to its layout: bind resolves the phone field, password field and
 * version label by id into the activity's package-visible fields. It makes the login button call
 * login() through a debouncing listener, and unbind nulls those three fields.
 */
package com.raltelin.copyright.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;
import com.raltelin.copyright.views.CancelableEditTextView;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is not in the bound layout, so
    // every one of these views must exist there.
    view = finder.findRequiredView(source, R.id.login_phone, "field 'loginPhone'");
    target.loginPhone = finder.castView(view, R.id.login_phone, "field 'loginPhone'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'loginPassword'");
    target.loginPassword = finder.castView(view, R.id.login_password, "field 'loginPassword'");
    view = finder.findRequiredView(source, R.id.AppVersionName, "field 'appVersionName'");
    target.appVersionName = finder.castView(view, R.id.AppVersionName, "field 'appVersionName'");
    view = finder.findRequiredView(source, R.id.la_bt_login, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.login();
      }
    });
  }

  /**
   * The click listener on the login button is not removed here.
   */
  @Override public void unbind(T target) {
    target.loginPhone = null;
    target.loginPassword = null;
    target.appVersionName = null;
  }
}
