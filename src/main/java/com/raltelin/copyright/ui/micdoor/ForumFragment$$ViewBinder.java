/*
 * Copies the three views that ForumFragment needs out of its inflated layout into its fields, and
 * clears them again. bind looks up each id with findRequiredView and casts it with castView; the
 * quoted field name labels the error if a view is missing or has the wrong type.
 */
package com.raltelin.copyright.ui.micdoor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltelin.copyright.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ForumFragment$$ViewBinder<T extends com.raltelin.copyright.ui.micdoor.ForumFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rc_forum, "field 'rcForum'");
    target.rcForum = (RecyclerView) finder.castView(view, R.id.rc_forum, "field 'rcForum'");
    view = (View) finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = (SmartRefreshLayout) finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = (View) finder.findRequiredView(source, R.id.tv_show_add, "field 'tvShowAdd'");
    target.tvShowAdd = (TextView) finder.castView(view, R.id.tv_show_add, "field 'tvShowAdd'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields on unbind lets a late network callback detect the destroyed view through
    // tvShowAdd == null.
    target.rcForum = null;
    target.smartRefresh = null;
    target.tvShowAdd = null;
  }
}
