/*
 * Binds six required views of DealDetailActivity by resource id into its fields. Clicks on the
 * back and shift views go to the activity's onViewClicked through debouncing listeners. bind must
 * run before the activity uses these fields. unbind clears all six fields but leaves the listeners
 * attached.
 */
package com.raltelin.copyright.ui.admin.newcustomer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

/**
 * 已成交界面
 */

public class DealDetailActivity$$ViewBinder<T extends DealDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView makes bind fail if the id is missing from the layout, and the text
        // argument names the field in that failure.
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = finder.castView(view, R.id.address, "field 'address'");
        view = finder.findRequiredView(source, R.id.customerVhNumber, "field 'customerVhNumber'");
        target.customerVhNumber = finder.castView(view, R.id.customerVhNumber, "field 'customerVhNumber'");
        view = finder.findRequiredView(source, R.id.purchasIntention, "field 'purchasIntention'");
        target.purchasIntention = finder.castView(view, R.id.purchasIntention, "field 'purchasIntention'");
        view = finder.findRequiredView(source, R.id.archiveName, "field 'archiveName'");
        target.archiveName = finder.castView(view, R.id.archiveName, "field 'archiveName'");
        // castView checks the found view against the field's type, so phone_list must be a view of
        // the type phoneList is declared with.
        view = finder.findRequiredView(source, R.id.phone_list, "field 'phoneList'");
        target.phoneList = finder.castView(view, R.id.phone_list, "field 'phoneList'");
        // Back and shift are only click targets, so they get listeners but no fields for unbind to
        // clear.
        view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.shift, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.name = null;
        target.address = null;
        target.customerVhNumber = null;
        target.purchasIntention = null;
        target.archiveName = null;
        target.phoneList = null;
    }
}
