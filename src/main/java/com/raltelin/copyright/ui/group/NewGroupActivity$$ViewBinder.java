/*
 * Connects NewGroupActivity's views and click handlers to the layout. bind looks up each required
 * view in source, casts it into the matching field on target and attaches debounced click
 * listeners that call OK and back. unbind sets those fields back to null.
 */
package com.raltelin.copyright.ui.group;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

public class NewGroupActivity$$ViewBinder<T extends NewGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails straight away if the layout has no view with this id, so each of
    // these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.loadingMaskView, "field 'loadingMaskView'");
    target.loadingMaskView = finder.castView(view, R.id.loadingMaskView, "field 'loadingMaskView'");
    view = finder.findRequiredView(source, R.id.listView, "field 'sortListView'");
    target.sortListView = finder.castView(view, R.id.listView, "field 'sortListView'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sidrbar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.filter_edit, "field 'mClearEditText'");
    target.mClearEditText = finder.castView(view, R.id.filter_edit, "field 'mClearEditText'");
    // The same view is stored in TitleOk and also gets the click listener, so the description
    // names both the field and the method.
    view = finder.findRequiredView(source, R.id.title_ok, "field 'TitleOk' and method 'OK'");
    target.TitleOk = finder.castView(view, R.id.title_ok, "field 'TitleOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OK();
      }
    });
    // title_back only gets a listener and is kept in no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.title_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.loadingMaskView = null;
    target.sortListView = null;
    target.sideBar = null;
    target.dialog = null;
    target.mClearEditText = null;
    target.TitleOk = null;
  }
}
