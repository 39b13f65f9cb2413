/*
 * Attaches the views of a LogManageActivity layout to the activity's fields. bind finds each
 * required view by id in source, casts it into the target field, and gives the finish and fill-log
 * buttons a click listener that forwards to target.onClick. unbind nulls all seven fields, so any
 * use of them after unbinding sees null.
 */
package com.raltelin.copyright.ui.adminman.logmanage;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

public class LogManageActivity$$ViewBinder<T extends LogManageActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names both the field and the click method in the failure message raised when
    // the id is missing.
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
    // The debouncing listener filters out rapid repeat taps, so a double tap does not finish the
    // activity or open the fill-log screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_loging, "field 'rbLoging'");
    target.rbLoging = finder.castView(view, R.id.rb_loging, "field 'rbLoging'");
    view = finder.findRequiredView(source, R.id.rb_log_complete, "field 'rbLogComplete'");
    target.rbLogComplete = finder.castView(view, R.id.rb_log_complete, "field 'rbLogComplete'");
    view = finder.findRequiredView(source, R.id.rb_log_statistial, "field 'rbLogStatistial'");
    target.rbLogStatistial = finder.castView(view, R.id.rb_log_statistial, "field 'rbLogStatistial'");
    view = finder.findRequiredView(source, R.id.rg_log, "field 'rgLog'");
    target.rgLog = finder.castView(view, R.id.rg_log, "field 'rgLog'");
    view = finder.findRequiredView(source, R.id.vp_log, "field 'vpLog'");
    target.vpLog = finder.castView(view, R.id.vp_log, "field 'vpLog'");
    view = finder.findRequiredView(source, R.id.tv_fill_log, "field 'tvFillLog' and method 'onClick'");
    target.tvFillLog = finder.castView(view, R.id.tv_fill_log, "field 'tvFillLog'");
    // The fill-log button shares target.onClick with the finish button, and that method tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the activity's hold on its views once unbinding happens.
    target.tvFinish = null;
    target.rbLoging = null;
    target.rbLogComplete = null;
    target.rbLogStatistial = null;
    target.rgLog = null;
    target.vpLog = null;
    target.tvFillLog = null;
  }
}
