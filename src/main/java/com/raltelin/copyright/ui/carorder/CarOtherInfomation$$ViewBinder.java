/*
 * Connects the views of the car order's extra-information screen to the fields and click handler
 * of its activity. bind looks up each view by id in source and casts it into the matching field of
 * target. For the three date fields, the submit button and the back icon, it also attaches a
 * listener that forwards the clicked view to target.onClick. unbind nulls the same twelve fields
 * so the activity no longer holds the views. bind has to run before the activity reads any of
 * those fields.
 */
package com.raltelin.copyright.ui.carorder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

public class CarOtherInfomation$$ViewBinder<T extends com.raltelin.copyright.ui.carorder.CarOtherInfomation> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the layout lacks the id, so a
        // renamed or removed view shows up at bind time rather than as a null field later.
        view = (View) finder.findRequiredView(source, R.id.edRegisteredTime, "field 'edRegisteredTime' and method 'onClick'");
        target.edRegisteredTime = finder.castView(view, R.id.edRegisteredTime, "field 'edRegisteredTime'");
        // DebouncingOnClickListener drops clicks that follow too quickly on one another, so a
        // double tap does not open two date pickers; doClick passes the view on so onClick can
        // switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.edBaoXianTime, "field 'edBaoXianTime' and method 'onClick'");
        target.edBaoXianTime = finder.castView(view, R.id.edBaoXianTime, "field 'edBaoXianTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.edChuKuTime, "field 'edChuKuTime' and method 'onClick'");
        target.edChuKuTime = finder.castView(view, R.id.edChuKuTime, "field 'edChuKuTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The eight text-entry views only get a field assignment and no listener, because onClick
        // does not list their ids.
        view = (View) finder.findRequiredView(source, R.id.edBaoName, "field 'edBaoName'");
        target.edBaoName = finder.castView(view, R.id.edBaoName, "field 'edBaoName'");
        view = (View) finder.findRequiredView(source, R.id.edBaoID, "field 'edBaoID'");
        target.edBaoID = finder.castView(view, R.id.edBaoID, "field 'edBaoID'");
        view = (View) finder.findRequiredView(source, R.id.edBaoQiName, "field 'edBaoQiName'");
        target.edBaoQiName = finder.castView(view, R.id.edBaoQiName, "field 'edBaoQiName'");
        view = (View) finder.findRequiredView(source, R.id.edBaoQiID, "field 'edBaoQiID'");
        target.edBaoQiID = finder.castView(view, R.id.edBaoQiID, "field 'edBaoQiID'");
        view = (View) finder.findRequiredView(source, R.id.edBaoPhone, "field 'edBaoPhone'");
        target.edBaoPhone = finder.castView(view, R.id.edBaoPhone, "field 'edBaoPhone'");
        view = (View) finder.findRequiredView(source, R.id.edGuanGoSiName, "field 'edGuanGoSiName'");
        target.edGuanGoSiName = finder.castView(view, R.id.edGuanGoSiName, "field 'edGuanGoSiName'");
        view = (View) finder.findRequiredView(source, R.id.edGuanGoSiPhone, "field 'edGuanGoSiPhone'");
        target.edGuanGoSiPhone = finder.castView(view, R.id.edGuanGoSiPhone, "field 'edGuanGoSiPhone'");
        view = (View) finder.findRequiredView(source, R.id.edRemark, "field 'edRemark'");
        target.edRemark = finder.castView(view, R.id.edRemark, "field 'edRemark'");
        // The submit button's id differs from its field name, so the description names
        // submitButton while the lookup uses orderCarOtherInformationSbmit.
        view = (View) finder.findRequiredView(source, R.id.orderCarOtherInformationSbmit, "field 'submitButton' and method 'onClick'");
        target.submitButton = finder.castView(view, R.id.orderCarOtherInformationSbmit, "field 'submitButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back icon is looked up only to attach the click listener; the activity has no field
        // for it, so unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears every field that bind set, without removing the click listeners, so the views stop
     * being reachable through target.
     */
    @Override
    public void unbind(T target) {
        target.edRegisteredTime = null;
        target.edBaoXianTime = null;
        target.edChuKuTime = null;
        target.edBaoName = null;
        target.edBaoID = null;
        target.edBaoQiName = null;
        target.edBaoQiID = null;
        target.edBaoPhone = null;
        target.edGuanGoSiName = null;
        target.edGuanGoSiPhone = null;
        target.edRemark = null;
        target.submitButton = null;
    }
}
