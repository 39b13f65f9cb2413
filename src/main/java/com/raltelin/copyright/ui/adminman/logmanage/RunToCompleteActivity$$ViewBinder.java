/*
 * Binds RunToCompleteActivity's views by id into its fields and routes clicks on four views to the
 * activity's single onClick, which tells them apart by view id. Each listener is a
 * DebouncingOnClickListener, which suppresses rapid repeated clicks. tv_actual_time1 gets a click
 * listener but no field. unbind clears the twelve fields but leaves the listeners on the views.
 */
package com.raltelin.copyright.ui.adminman.logmanage;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

public class RunToCompleteActivity$$ViewBinder<T extends RunToCompleteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_fill_log, "field 'tvFillLog'");
    target.tvFillLog = finder.castView(view, R.id.tv_fill_log, "field 'tvFillLog'");
    // The description names both the field and the method, so a missing-view error reports every
    // binding that depends on that id.
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_work_content, "field 'tvWorkContent'");
    target.tvWorkContent = finder.castView(view, R.id.tv_work_content, "field 'tvWorkContent'");
    view = finder.findRequiredView(source, R.id.tv_work_participants, "field 'tvWorkParticipants'");
    target.tvWorkParticipants = finder.castView(view, R.id.tv_work_participants, "field 'tvWorkParticipants'");
    view = finder.findRequiredView(source, R.id.tv_target_time, "field 'tvTargetTime'");
    target.tvTargetTime = finder.castView(view, R.id.tv_target_time, "field 'tvTargetTime'");
    // This view is both a field, because subit reads its text, and a click target that opens the
    // date picker.
    view = finder.findRequiredView(source, R.id.tv_actual_time, "field 'tvActualTime' and method 'onClick'");
    target.tvActualTime = finder.castView(view, R.id.tv_actual_time, "field 'tvActualTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cl_run_to_com, "field 'clRunToCom'");
    target.clRunToCom = finder.castView(view, R.id.cl_run_to_com, "field 'clRunToCom'");
    view = finder.findRequiredView(source, R.id.ed_remark, "field 'edRemark'");
    target.edRemark = finder.castView(view, R.id.ed_remark, "field 'edRemark'");
    view = finder.findRequiredView(source, R.id.ll_remark, "field 'llRemark'");
    target.llRemark = finder.castView(view, R.id.ll_remark, "field 'llRemark'");
    view = finder.findRequiredView(source, R.id.btn_subit, "field 'btnSubit' and method 'onClick'");
    target.btnSubit = finder.castView(view, R.id.btn_subit, "field 'btnSubit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_work_item, "field 'tvWorkItem'");
    target.tvWorkItem = finder.castView(view, R.id.tv_work_item, "field 'tvWorkItem'");
    view = finder.findRequiredView(source, R.id.et_result, "field 'etResult'");
    target.etResult = finder.castView(view, R.id.et_result, "field 'etResult'");
    // Bound only for its click, which reaches the same onClick branch behaviour as tv_actual_time,
    // so either view opens the picker.
    view = finder.findRequiredView(source, R.id.tv_actual_time1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared; the views still hold listeners that call the target.
   */
  @Override
  public void unbind(T target) {
    target.tvFillLog = null;
    target.tvFinish = null;
    target.tvWorkContent = null;
    target.tvWorkParticipants = null;
    target.tvTargetTime = null;
    target.tvActualTime = null;
    target.clRunToCom = null;
    target.edRemark = null;
    target.llRemark = null;
    target.btnSubit = null;
    target.tvWorkItem = null;
    target.etResult = null;
  }
}
