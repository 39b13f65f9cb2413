/*
 * Binds the views of NoticeDetailActivity's layout into its fields and wires the back button, then
 * clears those fields on unbind. Each field is found by its id with a required lookup and cast to
 * the field's declared type, so the bind fails for a layout that lacks any of these ids.
 */
package com.raltelin.copyright.ui.notice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

public class NoticeDetailActivity$$ViewBinder<T extends NoticeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.NoticeTitle, "field 'NoticeTitle'");
    target.NoticeTitle = finder.castView(view, R.id.NoticeTitle, "field 'NoticeTitle'");
    view = finder.findRequiredView(source, R.id.NoticeName, "field 'NoticeName'");
    target.NoticeName = finder.castView(view, R.id.NoticeName, "field 'NoticeName'");
    view = finder.findRequiredView(source, R.id.NoticeTime, "field 'NoticeTime'");
    target.NoticeTime = finder.castView(view, R.id.NoticeTime, "field 'NoticeTime'");
    view = finder.findRequiredView(source, R.id.NoticeRemark, "field 'NoticeRemark'");
    target.NoticeRemark = finder.castView(view, R.id.NoticeRemark, "field 'NoticeRemark'");
    view = finder.findRequiredView(source, R.id.NoticeContext, "field 'NoticeContext'");
    target.NoticeContext = finder.castView(view, R.id.NoticeContext, "field 'NoticeContext'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // iv_back is not stored in a field; it only gets a click listener that calls onViewClicked,
    // which finishes the activity. The debouncing base class drops a second click that arrives
    // right after the first.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the six fields are cleared here; the listener set on iv_back stays attached to its
    // view.
    target.NoticeTitle = null;
    target.NoticeName = null;
    target.NoticeTime = null;
    target.NoticeRemark = null;
    target.NoticeContext = null;
    target.listView = null;
  }
}
