/*
 * Connects ResetPsWordActivity to its layout: bind looks up three required views and assigns them
 * to the activity's input fields, then attaches debounced click listeners to back and la_bt_login,
 * both forwarding to target.onClick, which tells them apart by view id. unbind clears only the
 * three fields; the listeners stay on the views.
 */
package com.raltelin.copyright.ui.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

public class ResetPsWordActivity$$ViewBinder<T extends ResetPsWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from source; the string names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.old_ps, "field 'oldPs'");
    target.oldPs = finder.castView(view, R.id.old_ps, "field 'oldPs'");
    view = finder.findRequiredView(source, R.id.new_ps, "field 'newPs'");
    target.newPs = finder.castView(view, R.id.new_ps, "field 'newPs'");
    view = finder.findRequiredView(source, R.id.new_two_ps, "field 'newTwoPs'");
    target.newTwoPs = finder.castView(view, R.id.new_two_ps, "field 'newTwoPs'");
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.la_bt_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.oldPs = null;
    target.newPs = null;
    target.newTwoPs = null;
  }
}
