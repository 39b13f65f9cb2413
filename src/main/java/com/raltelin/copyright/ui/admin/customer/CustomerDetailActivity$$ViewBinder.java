/*
 * Lets CustomerDetailActivity's three text fields and its list view reach its layout, and sends
 * clicks on back, customer_button and myCustomerPhone through debounced listeners into one onClick
 * method, which dispatches on view id. unbind clears only the four stored views, since the three
 * clickable views are never kept in fields.
 */
package com.raltelin.copyright.ui.admin.customer;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

public class CustomerDetailActivity$$ViewBinder<T extends com.raltelin.copyright.ui.admin.customer.CustomerDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required lookup throws an exception naming the quoted field if
        // activity_customer_detail lacks the id.
        view = finder.findRequiredView(source, R.id.myCustomerName, "field 'myCustomerName'");
        target.myCustomerName = finder.castView(view, R.id.myCustomerName, "field 'myCustomerName'");
        view = finder.findRequiredView(source, R.id.myCustomerTag, "field 'myCustomerTag'");
        target.myCustomerTag = finder.castView(view, R.id.myCustomerTag, "field 'myCustomerTag'");
        view = finder.findRequiredView(source, R.id.myCustomerAddress, "field 'myCustomerAddress'");
        target.myCustomerAddress = finder.castView(view, R.id.myCustomerAddress, "field 'myCustomerAddress'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Debouncing applies to each clickable view, so a quick double tap on the add button opens
        // the visit-record screen once.
        view = finder.findRequiredView(source, R.id.customer_button, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Tapping the phone view goes through the same onClick as the buttons, where it opens the
        // call dialog.
        view = finder.findRequiredView(source, R.id.myCustomerPhone, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * The listeners stay on the views; only the field references are dropped.
     */
    @Override
    public void unbind(T target) {
        target.myCustomerName = null;
        target.myCustomerTag = null;
        target.myCustomerAddress = null;
        target.listView = null;
    }
}
