/*
 * Connects CustomerFileActivity's annotated view fields to the views in its layout and sends its
 * two clickable views to one handler. bind looks up each required view by id in source, casts it
 * to the field's type and stores it on target. The back and add-car buttons also get a debounced
 * click listener that calls onViewClicked. unbind clears the same twenty fields, so it should come
 * after bind and be the last use of those fields.
 */
package com.raltelin.copyright.ui.admin.newcustomer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;
import com.raltelin.copyright.views.MyScrollViewListView;

public class CustomerFileActivity$$ViewBinder<T extends CustomerFileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method because this one view feeds both. It
    // only appears in the failure message.
    view = (View)finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // castView checks the found view against ImageButton, so a layout that uses another widget
    // type under R.id.back fails here.
    target.back = (ImageButton)finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener suppresses a second click that arrives right after the first, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.sales_consultant, "field 'salesConsultant'");
    target.salesConsultant = (TextView)finder.castView(view, R.id.sales_consultant, "field 'salesConsultant'");
    view = (View)finder.findRequiredView(source, R.id.create_time, "field 'createTime'");
    target.createTime = (TextView)finder.castView(view, R.id.create_time, "field 'createTime'");
    view = (View)finder.findRequiredView(source, R.id.customer_name, "field 'customerName'");
    target.customerName = (TextView)finder.castView(view, R.id.customer_name, "field 'customerName'");
    view = (View)finder.findRequiredView(source, R.id.customer_address, "field 'customerAddress'");
    target.customerAddress = (TextView)finder.castView(view, R.id.customer_address, "field 'customerAddress'");
    view = (View)finder.findRequiredView(source, R.id.phone_num, "field 'phoneNum'");
    target.phoneNum = (TextView)finder.castView(view, R.id.phone_num, "field 'phoneNum'");
    view = (View)finder.findRequiredView(source, R.id.message_source, "field 'messageSource'");
    target.messageSource = (TextView)finder.castView(view, R.id.message_source, "field 'messageSource'");
    view = (View)finder.findRequiredView(source, R.id.touch_type, "field 'touchType'");
    target.touchType = (TextView)finder.castView(view, R.id.touch_type, "field 'touchType'");
    view = (View)finder.findRequiredView(source, R.id.register_time, "field 'registerTime'");
    target.registerTime = (TextView)finder.castView(view, R.id.register_time, "field 'registerTime'");
    view = (View)finder.findRequiredView(source, R.id.message_remark, "field 'messageRemark'");
    target.messageRemark = (TextView)finder.castView(view, R.id.message_remark, "field 'messageRemark'");
    // listView is typed as the app's MyScrollViewListView, so the layout must declare that class
    // and not a plain ListView.
    view = (View)finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (MyScrollViewListView)finder.castView(view, R.id.listView, "field 'listView'");
    // Uses the same debounced routing as back. onViewClicked tells the two buttons apart by view
    // id.
    view = (View)finder.findRequiredView(source, R.id.add_car_detail, "field 'addCarDetail' and method 'onViewClicked'");
    target.addCarDetail = (Button)finder.castView(view, R.id.add_car_detail, "field 'addCarDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.customer_person, "field 'customerPerson'");
    target.customerPerson = (TextView)finder.castView(view, R.id.customer_person, "field 'customerPerson'");
    view = (View)finder.findRequiredView(source, R.id.customer_phone, "field 'customerPhone'");
    target.customerPhone = (TextView)finder.castView(view, R.id.customer_phone, "field 'customerPhone'");
    view = (View)finder.findRequiredView(source, R.id.policymakers, "field 'policymakers'");
    target.policymakers = (TextView)finder.castView(view, R.id.policymakers, "field 'policymakers'");
    view = (View)finder.findRequiredView(source, R.id.policymakers_phone, "field 'policymakersPhone'");
    target.policymakersPhone = (TextView)finder.castView(view, R.id.policymakers_phone, "field 'policymakersPhone'");
    view = (View)finder.findRequiredView(source, R.id.care_point, "field 'carePoint'");
    target.carePoint = (TextView)finder.castView(view, R.id.care_point, "field 'carePoint'");
    // enterLilayout and personLilayout are containers whose visibility the activity switches
    // between company and personal customers.
    view = (View)finder.findRequiredView(source, R.id.enter_lilayout, "field 'enterLilayout'");
    target.enterLilayout = (LinearLayout)finder.castView(view, R.id.enter_lilayout, "field 'enterLilayout'");
    view = (View)finder.findRequiredView(source, R.id.policymakers_phone1, "field 'policymakersPhone1'");
    target.policymakersPhone1 = (TextView)finder.castView(view, R.id.policymakers_phone1, "field 'policymakersPhone1'");
    view = (View)finder.findRequiredView(source, R.id.person_lilayout, "field 'personLilayout'");
    target.personLilayout = (LinearLayout)finder.castView(view, R.id.person_lilayout, "field 'personLilayout'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.salesConsultant = null;
    target.createTime = null;
    target.customerName = null;
    target.customerAddress = null;
    target.phoneNum = null;
    target.messageSource = null;
    target.touchType = null;
    target.registerTime = null;
    target.messageRemark = null;
    target.listView = null;
    target.addCarDetail = null;
    target.customerPerson = null;
    target.customerPhone = null;
    target.policymakers = null;
    target.policymakersPhone = null;
    target.carePoint = null;
    target.enterLilayout = null;
    target.policymakersPhone1 = null;
    target.personLilayout = null;
  }
}
