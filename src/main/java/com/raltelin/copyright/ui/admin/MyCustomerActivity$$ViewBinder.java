/*
 * Wires MyCustomerActivity's views after its layout exists: bind finds the list, the empty-state
 * text and the loading mask by id, casts each into the matching activity field, and attaches a
 * listener that calls the activity's onClick when the back view is tapped. unbind later sets the
 * three view fields back to null.
 */
package com.raltelin.copyright.ui.admin;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;
import com.raltelin.copyright.utils.RefreshListView.RefreshListView;
import com.raltelin.copyright.views.LoadingMaskView;

public class MyCustomerActivity$$ViewBinder<T extends com.raltelin.copyright.ui.admin.MyCustomerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ListView, "field 'ListView'");
    target.ListView = finder.castView(view, R.id.ListView, "field 'ListView'");
    view = finder.findRequiredView(source, R.id.bg_null, "field 'bgNull'");
    target.bgNull = finder.castView(view, R.id.bg_null, "field 'bgNull'");
    view = finder.findRequiredView(source, R.id.loadingMaskView, "field 'loadingMaskView'");
    target.loadingMaskView = finder.castView(view, R.id.loadingMaskView, "field 'loadingMaskView'");
    // The string names the bound method in the error raised if the back view is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    // Debouncing ignores rapid repeat taps, so onClick and its finish() run once per burst of
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listener stays attached to the back view.
   */
  @Override
  public void unbind(T target) {
    target.ListView = null;
    target.bgNull = null;
    target.loadingMaskView = null;
  }
}
