/*
 * Binds the customer-detail activity's layout views to its fields and wires up click handling, in
 * the form ButterKnife's runtime expects. bind looks up each required view by resource id in the
 * source and casts it into the matching target field. For the four clickable views it also
 * attaches a debouncing listener that forwards to target.onClick. unbind sets those same fields
 * back to null. bind can only succeed once the layout holding every listed id is in place, because
 * findRequiredView fails on a missing id; the description strings serve only that failure message.
 */
package com.raltelin.copyright.ui.admin.newcustomer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

/**
 * Generic over T so the binder also fits subclasses of the activity; ButterKnife finds this class
 * by the target class name followed by $$ViewBinder.
 */
public class TranCompanyActivitiy$$ViewBinder<T extends TranCompanyActivitiy> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it holds the view just found so a listener can be
    // attached to that same view right after the cast.
    View view;
    // The description names both the field and the method, so a missing back view reports every
    // use of that id in one error message.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap cannot open two dialogs or start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick, which switches on the view id to tell back,
        // the two phone rows and the save button apart.
        target.onClick(p0);
      }
    });
    // Views that need no click get only a lookup and a cast; castView checks the view against the
    // field's declared type, for example TextView for regisShow.
    view = finder.findRequiredView(source, R.id.regis_show, "field 'regisShow'");
    target.regisShow = finder.castView(view, R.id.regis_show, "field 'regisShow'");
    view = finder.findRequiredView(source, R.id.lookFollow, "field 'lookFollow'");
    target.lookFollow = finder.castView(view, R.id.lookFollow, "field 'lookFollow'");
    view = finder.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.relativeLayout, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.customer_name, "field 'customerName'");
    target.customerName = finder.castView(view, R.id.customer_name, "field 'customerName'");
    view = finder.findRequiredView(source, R.id.customer_address, "field 'customerAddress'");
    target.customerAddress = finder.castView(view, R.id.customer_address, "field 'customerAddress'");
    view = finder.findRequiredView(source, R.id.customer_person, "field 'customerPerson'");
    target.customerPerson = finder.castView(view, R.id.customer_person, "field 'customerPerson'");
    view = finder.findRequiredView(source, R.id.customer_phone, "field 'customerPhone'");
    target.customerPhone = finder.castView(view, R.id.customer_phone, "field 'customerPhone'");
    view = finder.findRequiredView(source, R.id.policymakers, "field 'policymakers'");
    target.policymakers = finder.castView(view, R.id.policymakers, "field 'policymakers'");
    view = finder.findRequiredView(source, R.id.textView11, "field 'textView11'");
    target.textView11 = finder.castView(view, R.id.textView11, "field 'textView11'");
    // The first decision-maker phone is clickable; its click opens the dial confirmation for
    // phones[0].
    view = finder.findRequiredView(source, R.id.policymakers_phone1, "field 'policymakersPhone1' and method 'onClick'");
    target.policymakersPhone1 = finder.castView(view, R.id.policymakers_phone1, "field 'policymakersPhone1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView10, "field 'textView10'");
    target.textView10 = finder.castView(view, R.id.textView10, "field 'textView10'");
    // The second phone is bound and clickable even when init later hides its row.
    view = finder.findRequiredView(source, R.id.policymakers_phone2, "field 'policymakersPhone2' and method 'onClick'");
    target.policymakersPhone2 = finder.castView(view, R.id.policymakers_phone2, "field 'policymakersPhone2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // linePhone2 is the container row that init hides when the phone string does not split into
    // exactly two numbers.
    view = finder.findRequiredView(source, R.id.line_phone2, "field 'linePhone2'");
    target.linePhone2 = finder.castView(view, R.id.line_phone2, "field 'linePhone2'");
    view = finder.findRequiredView(source, R.id.care_point, "field 'carePoint'");
    target.carePoint = finder.castView(view, R.id.care_point, "field 'carePoint'");
    view = finder.findRequiredView(source, R.id.purchasIntention, "field 'purchasIntention'");
    target.purchasIntention = finder.castView(view, R.id.purchasIntention, "field 'purchasIntention'");
    view = finder.findRequiredView(source, R.id.intention_spinner, "field 'intentionSpinner'");
    target.intentionSpinner = finder.castView(view, R.id.intention_spinner, "field 'intentionSpinner'");
    view = finder.findRequiredView(source, R.id.contact_spinner, "field 'contactSpinner'");
    target.contactSpinner = finder.castView(view, R.id.contact_spinner, "field 'contactSpinner'");
    view = finder.findRequiredView(source, R.id.information_spinner, "field 'informationSpinner'");
    target.informationSpinner = finder.castView(view, R.id.information_spinner, "field 'informationSpinner'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.followTime, "field 'followTime'");
    target.followTime = finder.castView(view, R.id.followTime, "field 'followTime'");
    // The save button triggers either the purchase-completion request or the transfer request,
    // depending on the test in onClick.
    view = finder.findRequiredView(source, R.id.save_car_detail, "field 'saveCarDetail' and method 'onClick'");
    target.saveCarDetail = finder.castView(view, R.id.save_car_detail, "field 'saveCarDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the 22 fields that bind assigned, so the activity no longer references its
   * views after teardown; the listeners set in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.back = null;
    target.regisShow = null;
    target.lookFollow = null;
    target.relativeLayout = null;
    target.customerName = null;
    target.customerAddress = null;
    target.customerPerson = null;
    target.customerPhone = null;
    target.policymakers = null;
    target.textView11 = null;
    target.policymakersPhone1 = null;
    target.textView10 = null;
    target.policymakersPhone2 = null;
    target.linePhone2 = null;
    target.carePoint = null;
    target.purchasIntention = null;
    target.intentionSpinner = null;
    target.contactSpinner = null;
    target.informationSpinner = null;
    target.remark = null;
    target.followTime = null;
    target.saveCarDetail = null;
  }
}
