/*
 * Binds the single pull-to-refresh list of NoticeFragment's layout into refreshListView with a
 * required lookup, and sets that field back to null on unbind.
 */
package com.raltelin.copyright.ui.notice;

import android.view.View;

import butterknife.ButterKnife;

import com.raltelin.copyright.R;

public class NoticeFragment$$ViewBinder<T extends NoticeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshListView, "field 'refreshListView'");
    target.refreshListView = finder.castView(view, R.id.refreshListView, "field 'refreshListView'");
  }

  @Override
  public void unbind(T target) {
    target.refreshListView = null;
  }
}
