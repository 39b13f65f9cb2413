/*
 * Fills HonorRollFragment's RecyclerView, refresh layout and TextView fields from its inflated
 * layout by id, and clears them on unbind. findRequiredView and castView use the quoted field name
 * to label the failure when an id is missing or has the wrong type.
 */
package com.raltelin.copyright.ui.micdoor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltelin.copyright.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HonorRollFragment$$ViewBinder<T extends com.raltelin.copyright.ui.micdoor.HonorRollFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rc_honor, "field 'rcHonor'");
    target.rcHonor = (RecyclerView) finder.castView(view, R.id.rc_honor, "field 'rcHonor'");
    view = (View) finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = (SmartRefreshLayout) finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = (View) finder.findRequiredView(source, R.id.tv_show_add, "field 'tvShowAdd'");
    target.tvShowAdd = (TextView) finder.castView(view, R.id.tv_show_add, "field 'tvShowAdd'");
  }

  @Override
  public void unbind(T target) {
    // The fragment's onSuccess tests tvShowAdd for null to skip replies that arrive after these
    // fields are cleared.
    target.rcHonor = null;
    target.smartRefresh = null;
    target.tvShowAdd = null;
  }
}
