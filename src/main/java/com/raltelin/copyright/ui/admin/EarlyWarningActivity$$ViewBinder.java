/*
 * Wires EarlyWarningActivity's views once its layout exists: bind looks up the list and
 * empty-state views by id, casts them into the activity's fields and sends clicks on the back view
 * to the activity's back method, while unbind clears the two view fields.
 */
package com.raltelin.copyright.ui.admin;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;
import com.raltelin.copyright.utils.RefreshListView.RefreshListView;

public class EarlyWarningActivity$$ViewBinder<T extends com.raltelin.copyright.ui.admin.EarlyWarningActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the target in the error ButterKnife raises when a required view
    // id is not found in the layout.
    view = finder.findRequiredView(source, R.id.ListView, "field 'ListView'");
    target.ListView = finder.castView(view, R.id.ListView, "field 'ListView'");
    view = finder.findRequiredView(source, R.id.bg_null, "field 'bgNull'");
    target.bgNull = finder.castView(view, R.id.bg_null, "field 'bgNull'");
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap does not call back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ListView = null;
    target.bgNull = null;
  }
}
