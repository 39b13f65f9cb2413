/*
 * Binds the settings screen's version TextView to appVersionName and attaches debouncing listeners
 * to three views. The listeners call the target's back, setTingPsWord and Exit methods. unbind
 * clears only appVersionName, the one bound field.
 */
package com.raltelin.copyright.ui.usercenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

public class UserSettingActivity$$ViewBinder<T extends com.raltelin.copyright.ui.usercenter.UserSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.AppVersionName, "field 'appVersionName'");
    target.appVersionName = finder.<TextView>castView(view, R.id.AppVersionName, "field 'appVersionName'");
    // These three views are bound as click targets only, with no fields, so unbind does not need
    // to touch them.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.setTingPsWord, "method 'setTingPsWord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTingPsWord();
      }
    });
    view = finder.findRequiredView(source, R.id.la_bt_exit, "method 'Exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Exit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.appVersionName = null;
  }
}
