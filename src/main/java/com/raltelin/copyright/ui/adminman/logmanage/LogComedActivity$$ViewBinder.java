/*
 * Connects LogComedActivity to its layout. bind finds seven text views by id and stores them in
 * the activity's fields without attaching any click listeners, and unbind nulls the same seven
 * fields.
 */
package com.raltelin.copyright.ui.adminman.logmanage;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltelin.copyright.R;

public class LogComedActivity$$ViewBinder<T extends LogComedActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with an error naming the quoted field if the id is missing, so the
        // layout must contain all seven views.
        view = finder.findRequiredView(source, R.id.tv_fill_log, "field 'tvFillLog'");
        target.tvFillLog = finder.castView(view, R.id.tv_fill_log, "field 'tvFillLog'");
        // tvFinish gets no listener here; LogComedActivity sets its click handler itself in
        // onCreate.
        view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish'");
        target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
        view = finder.findRequiredView(source, R.id.tv_work_content, "field 'tvWorkContent'");
        target.tvWorkContent = finder.castView(view, R.id.tv_work_content, "field 'tvWorkContent'");
        view = finder.findRequiredView(source, R.id.tv_target_time, "field 'tvTargetTime'");
        target.tvTargetTime = finder.castView(view, R.id.tv_target_time, "field 'tvTargetTime'");
        view = finder.findRequiredView(source, R.id.tv_actual_time, "field 'tvActualTime'");
        target.tvActualTime = finder.castView(view, R.id.tv_actual_time, "field 'tvActualTime'");
        view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
        target.tvResult = finder.castView(view, R.id.tv_result, "field 'tvResult'");
        view = finder.findRequiredView(source, R.id.tv_partner, "field 'tvPartner'");
        target.tvPartner = finder.castView(view, R.id.tv_partner, "field 'tvPartner'");
    }

    @Override
    public void unbind(T target) {
        // Fields are cleared in the order bind sets them; a field added there must also be nulled
        // here.
        target.tvFillLog = null;
        target.tvFinish = null;
        target.tvWorkContent = null;
        target.tvTargetTime = null;
        target.tvActualTime = null;
        target.tvResult = null;
        target.tvPartner = null;
    }
}
