/*
 * Binds the fragment's three view fields to views in its layout through ButterKnife's Finder, and
 * clears them on unbind. bind has to run before the fragment touches listView or the two
 * placeholder views, and after unbind those fields are null.
 */
package com.raltelin.copyright.ui.admin.waybill;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltelin.copyright.R;
import com.raltelin.copyright.utils.RefreshListView.RefreshListView;

public class DistributtonFragment$$ViewBinder<T extends DistributtonFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from source,
    // and castView checks the view's type, so binding stops here if the layout lacks any of the
    // three ids.
    view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (RefreshListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.staff_text_null, "field 'staffFragmentNull'");
    target.staffFragmentNull = (TextView) finder.castView(view, R.id.staff_text_null, "field 'staffFragmentNull'");
    view = (View) finder.findRequiredView(source, R.id.staff_linearLayout, "field 'staffLinearLayout'");
    target.staffLinearLayout = (LinearLayout) finder.castView(view, R.id.staff_linearLayout, "field 'staffLinearLayout'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the three references means the fragment keeps no hold on the old view hierarchy
    // once unbound.
    target.listView = null;
    target.staffFragmentNull = null;
    target.staffLinearLayout = null;
  }
}
