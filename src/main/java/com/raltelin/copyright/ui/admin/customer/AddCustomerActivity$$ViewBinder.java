/*
 * Lets AddCustomerActivity's annotated fields and its click handler reach the views of its
 * inflated layout. bind looks up each id in the source, casts the view to the field's declared
 * type and stores it on the target. It also attaches debounced listeners that send clicks on back,
 * add_company_customer and add_customer to the single onViewClicked method, which tells them apart
 * by view id. unbind clears the stored view fields so the activity stops holding them after
 * unbinding.
 */
package com.raltelin.copyright.ui.admin.customer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

public class AddCustomerActivity$$ViewBinder<T extends com.raltelin.copyright.ui.admin.customer.AddCustomerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, and each result is used by its cast or
        // listener setup before the next lookup overwrites it.
        View view;
        // findRequiredView throws an exception naming the quoted field if the id is missing from
        // the layout, so every id bound here must exist in activity_add_customer.
        view = finder.findRequiredView(source, R.id.addCustomerName, "field 'addCustomerName'");
        // castView converts the found view to the field's type, here an EditText, so a layout id
        // that points at a different widget class fails at bind time rather than later.
        target.addCustomerName = finder.castView(view, R.id.addCustomerName, "field 'addCustomerName'");
        view = finder.findRequiredView(source, R.id.addCustomerPhone, "field 'addCustomerPhone'");
        target.addCustomerPhone = finder.castView(view, R.id.addCustomerPhone, "field 'addCustomerPhone'");
        view = finder.findRequiredView(source, R.id.click_person, "field 'clickPerson'");
        target.clickPerson = finder.castView(view, R.id.click_person, "field 'clickPerson'");
        view = finder.findRequiredView(source, R.id.click_company, "field 'clickCompany'");
        target.clickCompany = finder.castView(view, R.id.click_company, "field 'clickCompany'");
        view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
        target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
        view = finder.findRequiredView(source, R.id.show_red_per, "field 'showRedPer'");
        target.showRedPer = finder.castView(view, R.id.show_red_per, "field 'showRedPer'");
        view = finder.findRequiredView(source, R.id.show_red_comp, "field 'showRedComp'");
        target.showRedComp = finder.castView(view, R.id.show_red_comp, "field 'showRedComp'");
        view = finder.findRequiredView(source, R.id.company_name, "field 'companyName'");
        target.companyName = finder.castView(view, R.id.company_name, "field 'companyName'");
        view = finder.findRequiredView(source, R.id.add_company_customer, "field 'addCompanyCustomer' and method 'onViewClicked'");
        target.addCompanyCustomer = finder.castView(view, R.id.add_company_customer, "field 'addCompanyCustomer'");
        // The debounced listener suppresses rapid repeat taps, so a double tap on a submit button
        // does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.add_company, "field 'addCompany'");
        target.addCompany = finder.castView(view, R.id.add_company, "field 'addCompany'");
        view = finder.findRequiredView(source, R.id.add_customer, "field 'addCustomer' and method 'onViewClicked'");
        target.addCustomer = finder.castView(view, R.id.add_customer, "field 'addCustomer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
        // The back button is bound only for its click and has no field, which is why unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the view fields are nulled; the listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.addCustomerName = null;
        target.addCustomerPhone = null;
        target.clickPerson = null;
        target.clickCompany = null;
        target.radioGroup = null;
        target.showRedPer = null;
        target.showRedComp = null;
        target.companyName = null;
        target.addCompanyCustomer = null;
        target.addCompany = null;
        target.addCustomer = null;
        target.content = null;
    }
}
