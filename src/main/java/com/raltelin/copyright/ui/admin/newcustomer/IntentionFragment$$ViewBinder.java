/*
 * Connects IntentionFragment's annotated fields to views found by id in source, and routes clicks
 * on five of those views to the fragment's single onViewClicked handler. bind must run once the
 * layout exists, because every lookup is required and ButterKnife throws when an id is missing or
 * has the wrong type. unbind then clears each field that bind set, so the fragment stops holding
 * the views.
 */
package com.raltelin.copyright.ui.admin.newcustomer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;
import com.raltelin.copyright.utils.RefreshListView.RefreshListView;

public class IntentionFragment$$ViewBinder<T extends IntentionFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each of the ten ids, casts the view to the field's declared type and stores it on
   * target. The first five also get a DebouncingOnClickListener, which drops repeat taps that
   * arrive before the first one is handled. All five forward the tapped view, so onViewClicked can
   * switch on its id.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the error message when the view is missing or of the
    // wrong type.
    view = finder.findRequiredView(source, R.id.begin_time_tv, "field 'beginTimeTv' and method 'onViewClicked'");
    target.beginTimeTv = finder.castView(view, R.id.begin_time_tv, "field 'beginTimeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.over_time_tv, "field 'overTimeTv' and method 'onViewClicked'");
    target.overTimeTv = finder.castView(view, R.id.over_time_tv, "field 'overTimeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.timeSearch, "field 'timeSearch' and method 'onViewClicked'");
    target.timeSearch = finder.castView(view, R.id.timeSearch, "field 'timeSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt' and method 'onViewClicked'");
    target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hint_search_bt, "field 'hintSearchBt' and method 'onViewClicked'");
    target.hintSearchBt = finder.castView(view, R.id.hint_search_bt, "field 'hintSearchBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last five views are bound as fields only and get no click handling.
    view = finder.findRequiredView(source, R.id.expand_layout, "field 'expandLayout'");
    target.expandLayout = finder.castView(view, R.id.expand_layout, "field 'expandLayout'");
    view = finder.findRequiredView(source, R.id.expand_parent, "field 'expandParent'");
    target.expandParent = finder.castView(view, R.id.expand_parent, "field 'expandParent'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.staff_text_null, "field 'staffFragmentNull'");
    target.staffFragmentNull = finder.castView(view, R.id.staff_text_null, "field 'staffFragmentNull'");
    view = finder.findRequiredView(source, R.id.time_layout, "field 'timeLayout'");
    target.timeLayout = finder.castView(view, R.id.time_layout, "field 'timeLayout'");
  }

  /**
   * Nulls the same ten fields that bind assigned, so the target drops its references into the view
   * tree.
   */
  @Override
  public void unbind(T target) {
    target.beginTimeTv = null;
    target.overTimeTv = null;
    target.timeSearch = null;
    target.searchEt = null;
    target.hintSearchBt = null;
    target.expandLayout = null;
    target.expandParent = null;
    target.listView = null;
    target.staffFragmentNull = null;
    target.timeLayout = null;
  }
}
