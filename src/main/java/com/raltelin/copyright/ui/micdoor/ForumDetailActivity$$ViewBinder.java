/*
 * Binds ForumDetailActivity's views for ButterKnife. bind looks up each required view by id, casts
 * it and stores it on the target, and gives three of them click listeners. unbind nulls the same
 * eight fields, so they are valid only between the two calls.
 */
package com.raltelin.copyright.ui.micdoor;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

public class ForumDetailActivity$$ViewBinder<T extends ForumDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_show_push, "field 'tvShowPush' and method 'onClick'");
    target.tvShowPush = finder.castView(view, R.id.tv_show_push, "field 'tvShowPush'");
    // The debouncing listener drops rapid repeated taps, then passes the tapped view to
    // target.onClick, which dispatches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_push_content, "field 'btPushContent' and method 'onClick'");
    target.btPushContent = finder.castView(view, R.id.bt_push_content, "field 'btPushContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_scroll, "field 'myScroll'");
    target.myScroll = finder.castView(view, R.id.my_scroll, "field 'myScroll'");
    view = finder.findRequiredView(source, R.id.v_xline, "field 'vXline'");
    // The field is a plain View, so no cast is needed.
    target.vXline = view;
    view = finder.findRequiredView(source, R.id.tv_show_add, "field 'tvShowAdd'");
    target.tvShowAdd = finder.castView(view, R.id.tv_show_add, "field 'tvShowAdd'");
    view = finder.findRequiredView(source, R.id.li_web, "field 'liWeb'");
    target.liWeb = finder.castView(view, R.id.li_web, "field 'liWeb'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvShowPush = null;
    target.btPushContent = null;
    target.back = null;
    target.myScroll = null;
    target.vXline = null;
    target.tvShowAdd = null;
    target.liWeb = null;
  }
}
