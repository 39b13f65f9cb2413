/*
 * Fills three fields of an ExposureTableFragment: bind looks up the list, the refresh layout and a
 * text view by id, throwing if any id is missing, and unbind nulls the same three fields. No
 * listeners are set.
 */
package com.raltelin.copyright.ui.micdoor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltelin.copyright.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExposureTableFragment$$ViewBinder<T extends ExposureTableFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rc_ex_table, "field 'rcExTable'");
    target.rcExTable = finder.castView(view, R.id.rc_ex_table, "field 'rcExTable'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.tv_show_add, "field 'tvShowAdd'");
    target.tvShowAdd = finder.castView(view, R.id.tv_show_add, "field 'tvShowAdd'");
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView; the fragment's network
   * callback tests tvShowAdd for null to notice this.
   */
  @Override public void unbind(T target) {
    target.rcExTable = null;
    target.smartRefresh = null;
    target.tvShowAdd = null;
  }
}
