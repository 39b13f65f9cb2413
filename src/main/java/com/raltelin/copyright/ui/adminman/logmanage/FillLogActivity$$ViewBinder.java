/*
 * Connects FillLogActivity to its layout. bind finds ten views by id and assigns them to the
 * activity's fields. The six tappable ones get listeners that all forward to the activity's
 * onClick: finish, both work-item views, both time views and the submit button. The title and the
 * three text inputs are only assigned, and unbind nulls all ten fields.
 */
package com.raltelin.copyright.ui.adminman.logmanage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

public class FillLogActivity$$ViewBinder<T extends FillLogActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names only a field and no method, so no listener is attached; the lookup
        // still fails if the id is absent.
        view = finder.findRequiredView(source, R.id.tv_fill_log, "field 'tvFillLog'");
        target.tvFillLog = finder.castView(view, R.id.tv_fill_log, "field 'tvFillLog'");
        view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onClick'");
        target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
        // The forwarded click reaches onClick, which switches on the view id; the debouncing
        // listener drops repeat taps that arrive before the previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_work_item, "field 'tvWorkItem' and method 'onClick'");
        target.tvWorkItem = finder.castView(view, R.id.tv_work_item, "field 'tvWorkItem'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_choose_work, "field 'tvChooseWork' and method 'onClick'");
        target.tvChooseWork = finder.castView(view, R.id.tv_choose_work, "field 'tvChooseWork'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The three inputs are stored without listeners; FillLogActivity reads their trimmed text
        // only when submitting.
        view = finder.findRequiredView(source, R.id.et_work_content, "field 'etWorkContent'");
        target.etWorkContent = finder.castView(view, R.id.et_work_content, "field 'etWorkContent'");
        view = finder.findRequiredView(source, R.id.et_work_participants, "field 'etWorkParticipants'");
        target.etWorkParticipants = finder.castView(view, R.id.et_work_participants, "field 'etWorkParticipants'");
        view = finder.findRequiredView(source, R.id.ed_remark, "field 'edRemark'");
        target.edRemark = finder.castView(view, R.id.ed_remark, "field 'edRemark'");
        view = finder.findRequiredView(source, R.id.btn_subit, "field 'btnSubit' and method 'onClick'");
        target.btnSubit = finder.castView(view, R.id.btn_subit, "field 'btnSubit'");
        // Debouncing helps keep a quick double tap on submit from reaching onClick twice and
        // sending the same log to the presenter twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_work_time, "field 'tvWorkTime' and method 'onClick'");
        target.tvWorkTime = finder.castView(view, R.id.tv_work_time, "field 'tvWorkTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_work_time, "field 'etWorkTime' and method 'onClick'");
        // Cast to TextView to match its field; this view shows the picked date, and tapping it
        // opens the same picker as tvWorkTime.
        target.etWorkTime = finder.castView(view, R.id.et_work_time, "field 'etWorkTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The fields are cleared in the same order bind sets them; a field added there must be
        // nulled here as well.
        target.tvFillLog = null;
        target.tvFinish = null;
        target.tvWorkItem = null;
        target.tvChooseWork = null;
        target.etWorkContent = null;
        target.etWorkParticipants = null;
        target.edRemark = null;
        target.btnSubit = null;
        target.tvWorkTime = null;
        target.etWorkTime = null;
    }
}
