/*
 * Binds the activity's nine view fields to views found by id in the source, and sends clicks on
 * the back and addCustomer views to the activity's onViewClicked. Each field is looked up with
 * findRequiredView and then cast to the field's declared type by castView. The quoted string names
 * the field or method being bound, so a failed lookup can report which binding was missing. unbind
 * later sets the fields back to null.
 */
package com.raltelin.copyright.ui.admin.newcustomer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

public class MyCustomerNewActivity$$ViewBinder<T extends MyCustomerNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails instead of leaving the field null when the layout has no view with
    // that id. The local view is reused for every lookup, so each assignment must come straight
    // after its own find.
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.radioGroupTab, "field 'radioGroupTab'");
    target.radioGroupTab = finder.castView(view, R.id.radioGroupTab, "field 'radioGroupTab'");
    view = finder.findRequiredView(source, R.id.RadioIntention, "field 'RadioIntention'");
    target.RadioIntention = finder.castView(view, R.id.RadioIntention, "field 'RadioIntention'");
    view = finder.findRequiredView(source, R.id.RadioIntentionTab, "field 'RadioIntentionTab'");
    target.RadioIntentionTab = finder.castView(view, R.id.RadioIntentionTab, "field 'RadioIntentionTab'");
    view = finder.findRequiredView(source, R.id.RadioBack, "field 'RadioBack'");
    target.RadioBack = finder.castView(view, R.id.RadioBack, "field 'RadioBack'");
    view = finder.findRequiredView(source, R.id.RadioBackTab, "field 'RadioBackTab'");
    target.RadioBackTab = finder.castView(view, R.id.RadioBackTab, "field 'RadioBackTab'");
    view = finder.findRequiredView(source, R.id.RadioDeal, "field 'RadioDeal'");
    target.RadioDeal = finder.castView(view, R.id.RadioDeal, "field 'RadioDeal'");
    view = finder.findRequiredView(source, R.id.RadioDealTab, "field 'RadioDealTab'");
    target.RadioDealTab = finder.castView(view, R.id.RadioDealTab, "field 'RadioDealTab'");
    view = finder.findRequiredView(source, R.id.vp_index, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.vp_index, "field 'mPager'");
    // Both listeners call the same onViewClicked, which tells the two views apart by the clicked
    // view's id. DebouncingOnClickListener drops further clicks that arrive in quick succession,
    // so one rapid double tap triggers a single call.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addCustomer, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here. The click listeners set on back and addCustomer stay on
   * those views, still pointing at target.
   */
  @Override
  public void unbind(T target) {
    target.radioGroup = null;
    target.radioGroupTab = null;
    target.RadioIntention = null;
    target.RadioIntentionTab = null;
    target.RadioBack = null;
    target.RadioBackTab = null;
    target.RadioDeal = null;
    target.RadioDealTab = null;
    target.mPager = null;
  }
}
