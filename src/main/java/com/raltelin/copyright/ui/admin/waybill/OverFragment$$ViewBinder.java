/*
 * Connects OverFragment's three view fields to views in its inflated layout. bind looks up each id
 * in the source and casts it into the matching field, and unbind clears those same fields, so the
 * fragment can use them only between the two calls.
 */
package com.raltelin.copyright.ui.admin.waybill;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltelin.copyright.R;
import com.raltelin.copyright.utils.RefreshListView.RefreshListView;

public class OverFragment$$ViewBinder<T extends OverFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so the
    // layout must contain all three ids for binding to succeed.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.staff_text_null, "field 'staffFragmentNull'");
    target.staffFragmentNull = finder.castView(view, R.id.staff_text_null, "field 'staffFragmentNull'");
    view = finder.findRequiredView(source, R.id.staff_linearLayout, "field 'staffLinearLayout'");
    target.staffLinearLayout = finder.castView(view, R.id.staff_linearLayout, "field 'staffLinearLayout'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the views.
    target.listView = null;
    target.staffFragmentNull = null;
    target.staffLinearLayout = null;
  }
}
