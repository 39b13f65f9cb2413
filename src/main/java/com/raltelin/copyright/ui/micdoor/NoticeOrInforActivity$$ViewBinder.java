/*
 * Looks up the list, title text, back button and refresh container of NoticeOrInforActivity by id
 * in the source view and assigns them to the target's fields, then nulls those same four fields on
 * unbind. Each lookup is required, so a layout missing any of these ids fails during bind.
 */
package com.raltelin.copyright.ui.micdoor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltelin.copyright.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoticeOrInforActivity$$ViewBinder<T extends com.raltelin.copyright.ui.micdoor.NoticeOrInforActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each id names the target field, so a failed lookup or cast
   * can report which field it was.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
  }

  /**
   * Clears every bound reference so the target no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.recyclerview = null;
    target.tvTitle = null;
    target.back = null;
    target.smartRefresh = null;
  }
}
