/*
 * Wires the activity's layout views to its fields and its click handler. bind looks up each view
 * by id, casts it into the matching field, and attaches click listeners that forward to
 * onViewClicked. unbind clears the fields again.
 */
package com.raltelin.copyright.ui.admin.newcustomer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

public class AddCustomerDetailActivity$$ViewBinder<T extends AddCustomerDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // a layout missing any of these views makes bind throw instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.purchasIntention, "field 'purchasIntention'");
    target.purchasIntention = finder.castView(view, R.id.purchasIntention, "field 'purchasIntention'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.intention_spinner, "field 'intentionSpinner'");
    target.intentionSpinner = finder.castView(view, R.id.intention_spinner, "field 'intentionSpinner'");
    view = finder.findRequiredView(source, R.id.contact_spinner, "field 'contactSpinner'");
    target.contactSpinner = finder.castView(view, R.id.contact_spinner, "field 'contactSpinner'");
    view = finder.findRequiredView(source, R.id.information_spinner, "field 'informationSpinner'");
    target.informationSpinner = finder.castView(view, R.id.information_spinner, "field 'informationSpinner'");
    // followTime is the only view bound both as a field and as a click target, hence the combined
    // description.
    view = finder.findRequiredView(source, R.id.followTime, "field 'followTime' and method 'onViewClicked'");
    target.followTime = finder.castView(view, R.id.followTime, "field 'followTime'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back and add_customer have no field, so only their click listener is set.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_customer, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay on the views.
    target.address = null;
    target.purchasIntention = null;
    target.remark = null;
    target.intentionSpinner = null;
    target.contactSpinner = null;
    target.informationSpinner = null;
    target.followTime = null;
  }
}
