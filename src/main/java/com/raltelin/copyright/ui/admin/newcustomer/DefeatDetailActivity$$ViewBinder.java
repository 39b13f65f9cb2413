/*
 * Binds DefeatDetailActivity's two input fields and its back and save buttons to views found in
 * source, and clears the fields again on unbind. Both buttons share one debounced listener path
 * into onViewClicked, which tells them apart by view id. findRequiredView fails if any of these
 * ids is absent from the layout.
 */
package com.raltelin.copyright.ui.admin.newcustomer;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

public class DefeatDetailActivity$$ViewBinder<T extends DefeatDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cus_follow_con1, "field 'cus_follow_con1'");
    target.cus_follow_con1 = finder.castView(view, R.id.cus_follow_con1, "field 'cus_follow_con1'");
    view = finder.findRequiredView(source, R.id.defeat_brand_edit, "field 'defeat_brand_edit'");
    target.defeat_brand_edit = finder.castView(view, R.id.defeat_brand_edit, "field 'defeat_brand_edit'");
    // The back and save buttons get no field on the target. Only their click listeners are
    // installed, and unbind leaves those listeners in place.
    view = finder.findRequiredView(source, R.id.costomer_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.customer_save, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.cus_follow_con1 = null;
    target.defeat_brand_edit = null;
  }
}
