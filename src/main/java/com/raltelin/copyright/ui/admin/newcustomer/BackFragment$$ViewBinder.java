/*
 * Connects a BackFragment's view fields and click handler to its inflated layout using
 * ButterKnife's Finder. bind looks up each required view by resource id, casts it to the field's
 * declared type and stores it on the target. Five of those views also get a
 * DebouncingOnClickListener that forwards to target.onViewClicked. unbind nulls the same thirteen
 * fields, so the two methods must stay in step: a field added to bind needs a matching reset in
 * unbind.
 */
package com.raltelin.copyright.ui.admin.newcustomer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

/**
 * The type bound T lets one binder serve BackFragment and any subclass, since every field it
 * touches is declared on BackFragment.
 */
public class BackFragment$$ViewBinder<T extends BackFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails instead of returning null, so every id listed here must exist in the
     * inflated layout. The quoted description is only used to name the field, and the method if
     * there is one, in that failure message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.staff_text_null, "field 'staffFragmentNull'");
        target.staffFragmentNull = finder.castView(view, R.id.staff_text_null, "field 'staffFragmentNull'");
        // No castView here because the target field is declared as a plain View.
        view = finder.findRequiredView(source, R.id.View, "field 'View'");
        target.View = view;
        view = finder.findRequiredView(source, R.id.begin_time_tv, "field 'beginTimeTv' and method 'onViewClicked'");
        target.beginTimeTv = finder.castView(view, R.id.begin_time_tv, "field 'beginTimeTv'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The dividing line is bound as a field only and gets no click handler.
        view = finder.findRequiredView(source, R.id.dividing_line, "field 'dividingLine'");
        target.dividingLine = finder.castView(view, R.id.dividing_line, "field 'dividingLine'");
        view = finder.findRequiredView(source, R.id.over_time_tv, "field 'overTimeTv' and method 'onViewClicked'");
        target.overTimeTv = finder.castView(view, R.id.over_time_tv, "field 'overTimeTv'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.timeSearch, "field 'timeSearch' and method 'onViewClicked'");
        target.timeSearch = finder.castView(view, R.id.timeSearch, "field 'timeSearch'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.time_layout, "field 'timeLayout'");
        target.timeLayout = finder.castView(view, R.id.time_layout, "field 'timeLayout'");
        view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt' and method 'onViewClicked'");
        target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.hint_search_bt, "field 'hintSearchBt' and method 'onViewClicked'");
        target.hintSearchBt = finder.castView(view, R.id.hint_search_bt, "field 'hintSearchBt'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.expand_layout, "field 'expandLayout'");
        target.expandLayout = finder.castView(view, R.id.expand_layout, "field 'expandLayout'");
        view = finder.findRequiredView(source, R.id.expand_parent, "field 'expandParent'");
        target.expandParent = finder.castView(view, R.id.expand_parent, "field 'expandParent'");
        view = finder.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout'");
        target.relativeLayout = finder.castView(view, R.id.relativeLayout, "field 'relativeLayout'");
    }

    /**
     * Only the fragment's references are dropped here; the listeners set in bind stay attached to
     * the views themselves.
     */
    @Override public void unbind(T target) {
        target.listView = null;
        target.staffFragmentNull = null;
        target.View = null;
        target.beginTimeTv = null;
        target.dividingLine = null;
        target.overTimeTv = null;
        target.timeSearch = null;
        target.timeLayout = null;
        target.searchEt = null;
        target.hintSearchBt = null;
        target.expandLayout = null;
        target.expandParent = null;
        target.relativeLayout = null;
    }
}
