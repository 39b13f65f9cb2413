/*
 * Looks up each required view of a CustomerFollowActivity by resource id, casts it into the
 * matching activity field, and attaches debouncing click listeners that all forward to the
 * activity's onViewClicked, which then switches on the view id. bind must run before the activity
 * reads these fields. unbind clears the same four fields but leaves the listeners on the views.
 */
package com.raltelin.copyright.ui.admin.newcustomer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

public class CustomerFollowActivity$$ViewBinder<T extends CustomerFollowActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView makes bind fail if the id is missing from the layout, and the text
        // argument names the field in that failure.
        view = finder.findRequiredView(source, R.id.cus_follow_con1, "field 'cus_follow_con1'");
        target.cus_follow_con1 = finder.castView(view, R.id.cus_follow_con1, "field 'cus_follow_con1'");
        view = finder.findRequiredView(source, R.id.cus_follow_result_con, "field 'cus_follow_result_con'");
        target.cus_follow_result_con = finder.castView(view, R.id.cus_follow_result_con, "field 'cus_follow_result_con'");
        view = finder.findRequiredView(source, R.id.intention_spinner, "field 'intentionSpinner'");
        target.intentionSpinner = finder.castView(view, R.id.intention_spinner, "field 'intentionSpinner'");
        // One lookup feeds both the field and the click listener, so a missing view fails once
        // with a message naming both uses.
        view = finder.findRequiredView(source, R.id.cus_follow_next_time1, "field 'cus_follow_next_time2' and method 'onViewClicked'");
        target.cus_follow_next_time2 = finder.castView(view, R.id.cus_follow_next_time1, "field 'cus_follow_next_time2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back and save views are only click targets, so no field holds them and unbind has
        // nothing to clear for them.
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
        target.cus_follow_result_con = null;
        target.intentionSpinner = null;
        target.cus_follow_next_time2 = null;
    }
}
