/*
 * Connects TransitWaybillActivity's list, empty-state text and content layout to its fields, and
 * makes the back view call back(); unbind clears the three fields again.
 */
package com.raltelin.copyright.ui.admin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;
import com.raltelin.copyright.utils.RefreshListView.RefreshListView;

public class TransitWaybillActivity$$ViewBinder<T extends TransitWaybillActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the layout lacks this id, so every
    // id looked up here must exist in the layout.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.staff_text_null, "field 'staffFragmentNull'");
    target.staffFragmentNull = finder.castView(view, R.id.staff_text_null, "field 'staffFragmentNull'");
    view = finder.findRequiredView(source, R.id.staff_linearLayout, "field 'staffLinearLayout'");
    target.staffLinearLayout = finder.castView(view, R.id.staff_linearLayout, "field 'staffLinearLayout'");
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // runs back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.staffFragmentNull = null;
    target.staffLinearLayout = null;
  }
}
