/*
 * Wires CarOrderActivity's views at bind time. bind finds three required views by id and casts
 * them into the activity's fields, then attaches debouncing click listeners to the back and submit
 * buttons. unbind sets those fields back to null.
 */
package com.raltelin.copyright.ui.carorder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;
import com.raltelin.copyright.utils.RefreshListView.RefreshListView;
import com.raltelin.copyright.views.LoadingMaskView;

/**
 * 客户下订单列表的界面
 */
public class CarOrderActivity$$ViewBinder<T extends CarOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ListView, "field 'ListView'");
    target.ListView = finder.castView(view, R.id.ListView, "field 'ListView'");
    view = finder.findRequiredView(source, R.id.loadingMaskView, "field 'loadingMaskView'");
    target.loadingMaskView = finder.castView(view, R.id.loadingMaskView, "field 'loadingMaskView'");
    view = finder.findRequiredView(source, R.id.bg_null, "field 'bgNull'");
    target.bgNull = finder.castView(view, R.id.bg_null, "field 'bgNull'");
    // Both buttons forward to the same target.onClick, which tells them apart by view id. The
    // debouncing listener filters out rapid repeated taps.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.orderCarSbmit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the three view fields are cleared here; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.ListView = null;
    target.loadingMaskView = null;
    target.bgNull = null;
  }
}
