/*
 * Connects CoalescActivity's view fields to the views of its layout, and sends taps on the back
 * and save views to the activity's onclcik method. bind must run before the activity reads any
 * field. unbind sets every field back to null but leaves the click listeners on the views.
 */
package com.raltelin.copyright.ui.admin;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

public class CoalescActivity$$ViewBinder<T extends com.raltelin.copyright.ui.admin.CoalescActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what findRequiredView reports when R.id.back is missing from the
    // source. Every view looked up here is required, so a layout lacking any of them fails at bind
    // time.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onclcik'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops a tap that follows another before the main thread gets back
    // to its queue, so a quick double tap on back or save calls onclcik only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclcik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.relativeLayout, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.cus_name, "field 'cusName'");
    target.cusName = finder.castView(view, R.id.cus_name, "field 'cusName'");
    view = finder.findRequiredView(source, R.id.cus_address, "field 'cusAddress'");
    target.cusAddress = finder.castView(view, R.id.cus_address, "field 'cusAddress'");
    view = finder.findRequiredView(source, R.id.cus_phone1, "field 'cusPhone1'");
    target.cusPhone1 = finder.castView(view, R.id.cus_phone1, "field 'cusPhone1'");
    view = finder.findRequiredView(source, R.id.cus_phone2, "field 'cusPhone2'");
    target.cusPhone2 = finder.castView(view, R.id.cus_phone2, "field 'cusPhone2'");
    view = finder.findRequiredView(source, R.id.message_source, "field 'messageSource'");
    target.messageSource = finder.castView(view, R.id.message_source, "field 'messageSource'");
    view = finder.findRequiredView(source, R.id.touch_type, "field 'touchType'");
    target.touchType = finder.castView(view, R.id.touch_type, "field 'touchType'");
    view = finder.findRequiredView(source, R.id.register_time, "field 'registerTime'");
    target.registerTime = finder.castView(view, R.id.register_time, "field 'registerTime'");
    view = finder.findRequiredView(source, R.id.message_remark, "field 'messageRemark'");
    target.messageRemark = finder.castView(view, R.id.message_remark, "field 'messageRemark'");
    // Save shares the same forwarding listener as back, and onclcik tells them apart by view id.
    view = finder.findRequiredView(source, R.id.save_car_detail, "field 'saveCarDetail' and method 'onclcik'");
    target.saveCarDetail = finder.castView(view, R.id.save_car_detail, "field 'saveCarDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclcik(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind assigned, so the activity stops holding the views.
    target.back = null;
    target.relativeLayout = null;
    target.cusName = null;
    target.cusAddress = null;
    target.cusPhone1 = null;
    target.cusPhone2 = null;
    target.messageSource = null;
    target.touchType = null;
    target.registerTime = null;
    target.messageRemark = null;
    target.saveCarDetail = null;
  }
}
