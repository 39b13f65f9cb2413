/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout fields by view id in bind, failing if
 * either view is missing from the layout, and clears the same two fields in unbind.
 */
package com.raltelin.copyright.ui.adminman.logmanage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.raltelin.copyright.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LogRuningFrament$$ViewBinder<T extends LogRuningFrament> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rc_log_runing, "field 'rcLogRuning'");
    target.rcLogRuning = finder.castView(view, R.id.rc_log_runing, "field 'rcLogRuning'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
  }

  /**
   * Nulling both fields means the fragment keeps no view references once its view hierarchy is
   * torn down.
   */
  @Override
  public void unbind(T target) {
    target.rcLogRuning = null;
    target.smartRefresh = null;
  }
}
