/*
 * Connects AdministrativeManagementActivity to its layout. bind looks up five views by id and
 * stores each in the matching activity field. Every one of them gets a click listener that
 * forwards to the activity's single onClick, which tells them apart by view id. unbind clears the
 * same five fields, so this class must stay in step with the @Bind fields of the activity.
 */
package com.raltelin.copyright.ui.adminman;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

public class AdministrativeManagementActivity$$ViewBinder<T extends AdministrativeManagementActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error quoting the field and method text if the layout
        // lacks this id; the text is used only for that message.
        view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onClick'");
        // castView casts to the declared field type, TextView here, so a layout view of another
        // type fails at bind time rather than on first use.
        target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
        // The debouncing listener drops clicks that arrive before the previous debounced click has
        // been handled, so a fast double tap does not start two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_performance_man, "field 'llPerformanceMan' and method 'onClick'");
        target.llPerformanceMan = finder.castView(view, R.id.ll_performance_man, "field 'llPerformanceMan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_log_man, "field 'llLogMan' and method 'onClick'");
        target.llLogMan = finder.castView(view, R.id.ll_log_man, "field 'llLogMan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_logistics_manl, "field 'llLogisticsManl' and method 'onClick'");
        target.llLogisticsManl = finder.castView(view, R.id.ll_logistics_manl, "field 'llLogisticsManl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_personnel_man, "field 'llPersonnelMan' and method 'onClick'");
        target.llPersonnelMan = finder.castView(view, R.id.ll_personnel_man, "field 'llPersonnelMan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the views held by the activity; a field added to bind must
        // also be cleared here.
        target.tvFinish = null;
        target.llPerformanceMan = null;
        target.llLogMan = null;
        target.llLogisticsManl = null;
        target.llPersonnelMan = null;
    }
}
