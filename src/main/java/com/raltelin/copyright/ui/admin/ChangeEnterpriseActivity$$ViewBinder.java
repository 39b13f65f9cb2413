/*
 * Connects ChangeEnterpriseActivity's view fields to the views of its layout, and sends taps on
 * the back and save views to the activity's onClick. bind looks up each id in the source through
 * the Finder and casts the view to the field's declared type. unbind later sets every field it
 * assigned back to null, so the activity no longer holds those views. The two click listeners stay
 * on the views after unbind.
 */
package com.raltelin.copyright.ui.admin;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

/**
 * The type bound on T lets the binder write the package-private fields of
 * ChangeEnterpriseActivity, or of any subclass, directly.
 */
public class ChangeEnterpriseActivity$$ViewBinder<T extends com.raltelin.copyright.ui.admin.ChangeEnterpriseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports an error quoting this description string when the id is missing
    // from the source. Every view looked up below is required in the same way, so a layout lacking
    // any of them fails at bind time.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops a tap that follows another before the main thread gets back
    // to its message queue, so a quick double tap on back or save calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.policymakers_phone1, "field 'policymakersPhone1'");
    target.policymakersPhone1 = finder.castView(view, R.id.policymakers_phone1, "field 'policymakersPhone1'");
    view = finder.findRequiredView(source, R.id.policymakers_phone2, "field 'policymakersPhone2'");
    target.policymakersPhone2 = finder.castView(view, R.id.policymakers_phone2, "field 'policymakersPhone2'");
    view = finder.findRequiredView(source, R.id.care_point, "field 'carePoint'");
    target.carePoint = finder.castView(view, R.id.care_point, "field 'carePoint'");
    view = finder.findRequiredView(source, R.id.message_source, "field 'messageSource'");
    target.messageSource = finder.castView(view, R.id.message_source, "field 'messageSource'");
    view = finder.findRequiredView(source, R.id.touch_type, "field 'touchType'");
    target.touchType = finder.castView(view, R.id.touch_type, "field 'touchType'");
    view = finder.findRequiredView(source, R.id.register_time, "field 'registerTime'");
    target.registerTime = finder.castView(view, R.id.register_time, "field 'registerTime'");
    view = finder.findRequiredView(source, R.id.message_remark, "field 'messageRemark'");
    target.messageRemark = finder.castView(view, R.id.message_remark, "field 'messageRemark'");
    // The save view gets the same forwarding listener as back, and the activity's onClick tells
    // the two apart by view id.
    view = finder.findRequiredView(source, R.id.save_car_detail, "field 'saveCarDetail' and method 'onClick'");
    target.saveCarDetail = finder.castView(view, R.id.save_car_detail, "field 'saveCarDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the order bind set them, and the activity must not use any of them
    // until bind runs again.
    target.back = null;
    target.relativeLayout = null;
    target.customerName = null;
    target.customerAddress = null;
    target.customerPerson = null;
    target.customerPhone = null;
    target.policymakers = null;
    target.policymakersPhone1 = null;
    target.policymakersPhone2 = null;
    target.carePoint = null;
    target.messageSource = null;
    target.touchType = null;
    target.registerTime = null;
    target.messageRemark = null;
    target.saveCarDetail = null;
  }
}
