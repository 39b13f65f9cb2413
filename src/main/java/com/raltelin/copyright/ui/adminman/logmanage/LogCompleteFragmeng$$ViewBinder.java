/*
 * Attaches the views of a LogCompleteFragmeng layout to the fragment's fields. bind looks up each
 * view by id in source, casts it into the matching target field, and gives the two date rows a
 * click listener that forwards to target.onClick. unbind sets the same six fields back to null, so
 * bind must run before the fragment touches them.
 */
package com.raltelin.copyright.ui.adminman.logmanage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LogCompleteFragmeng$$ViewBinder<T extends LogCompleteFragmeng> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onClick'");
    target.llStartTime = finder.castView(view, R.id.ll_start_time, "field 'llStartTime'");
    // The ButterKnife debouncing listener filters out rapid repeat taps, so one tap opens a single
    // date picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_over_time, "field 'tvOverTime'");
    target.tvOverTime = finder.castView(view, R.id.tv_over_time, "field 'tvOverTime'");
    view = finder.findRequiredView(source, R.id.ll_over_time, "field 'llOverTime' and method 'onClick'");
    target.llOverTime = finder.castView(view, R.id.ll_over_time, "field 'llOverTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rc_log_complete, "field 'rcLogComplete'");
    target.rcLogComplete = finder.castView(view, R.id.rc_log_complete, "field 'rcLogComplete'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
  }

  @Override
  public void unbind(T target) {
    // After this the fragment's view fields are null, which is why delayed callbacks in the
    // fragment check tvOverTime before using views.
    target.tvStartTime = null;
    target.llStartTime = null;
    target.tvOverTime = null;
    target.llOverTime = null;
    target.rcLogComplete = null;
    target.smartRefresh = null;
  }
}
