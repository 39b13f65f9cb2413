/*
 * Connects the activity's view fields to the inflated layout and sends clicks back to the
 * activity. bind looks up each id in source through the finder, casts the view to the field's type
 * and stores it on the target. The back button, the follow-time text and the save button also get
 * a listener that forwards to target.onClick, where the view id picks the action. unbind nulls the
 * same seventeen fields, so bind must run before the activity uses them, and nothing should read
 * them after unbind.
 */
package com.raltelin.copyright.ui.admin.newcustomer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

public class AddCompCustomerDetailActivity$$ViewBinder<T extends com.raltelin.copyright.ui.admin.newcustomer.AddCompCustomerDetailActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws an exception that quotes this description if the id is missing
		// from the layout, so a missing view fails at bind time rather than as a later null
		// dereference. The text names both the field and the method because this view feeds both.
		view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
		// castView checks the found view against the field's declared type (ImageButton here), so
		// a layout that uses another widget class under this id fails here with the field named.
		target.back = finder.castView(view, R.id.back, "field 'back'");
		// ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier
		// click is still being dispatched, then hands the view to target.onClick. The activity's
		// switch on the view id tells apart the three buttons that share this path.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// From here down to the spinners, views are only stored in fields and get no listener.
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
		view = finder.findRequiredView(source, R.id.purchasIntention, "field 'purchasIntention'");
		target.purchasIntention = finder.castView(view, R.id.purchasIntention, "field 'purchasIntention'");
		// The three selector TextViews are bound without a listener here; the activity attaches
		// their click handlers itself in init.
		view = finder.findRequiredView(source, R.id.intention_spinner, "field 'intentionSpinner'");
		target.intentionSpinner = finder.castView(view, R.id.intention_spinner, "field 'intentionSpinner'");
		view = finder.findRequiredView(source, R.id.contact_spinner, "field 'contactSpinner'");
		target.contactSpinner = finder.castView(view, R.id.contact_spinner, "field 'contactSpinner'");
		view = finder.findRequiredView(source, R.id.information_spinner, "field 'informationSpinner'");
		target.informationSpinner = finder.castView(view, R.id.information_spinner, "field 'informationSpinner'");
		view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
		target.remark = finder.castView(view, R.id.remark, "field 'remark'");
		// followTime is both a stored field and an onClick source, so it gets the same forwarding
		// listener as back.
		view = finder.findRequiredView(source, R.id.followTime, "field 'followTime' and method 'onClick'");
		target.followTime = finder.castView(view, R.id.followTime, "field 'followTime'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The view with id save_car_detail is stored in saveCarDetail, and its click reaches the
		// activity's save branch.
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
		// Only the field references are cleared; the listeners set in bind stay attached to the
		// views themselves.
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
		target.purchasIntention = null;
		target.intentionSpinner = null;
		target.contactSpinner = null;
		target.informationSpinner = null;
		target.remark = null;
		target.followTime = null;
		target.saveCarDetail = null;
	}
}
