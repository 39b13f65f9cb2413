/*
 * Wires a DealFragment's layout views into its fields and routes clicks on five of them to its
 * onViewClicked method, then clears those fields again. bind finds each required view by id in
 * source, casts it to the field's type and, for the clickable ids, attaches a listener that
 * forwards the clicked view. unbind nulls every field that bind set, so it belongs after bind,
 * once the views are no longer used.
 */
package com.raltelin.copyright.ui.admin.newcustomer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

public class DealFragment$$ViewBinder<T extends com.raltelin.copyright.ui.admin.newcustomer.DealFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from source, so a
    // layout without any of these ids fails here at bind time rather than at a later field access.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.staff_text_null, "field 'staffFragmentNull'");
    target.staffFragmentNull = finder.castView(view, R.id.staff_text_null, "field 'staffFragmentNull'");
    // The View field is a plain View, so the found view is stored directly without castView.
    target.View = view = finder.findRequiredView(source, R.id.View, "field 'View'");
    // The found view is kept in the local view variable as well as cast into beginTimeTv, so the
    // listener on the next line attaches to that same view.
    target.beginTimeTv = finder.castView(view = finder.findRequiredView(source, R.id.begin_time_tv, "field 'beginTimeTv' and method 'onViewClicked'"), R.id.begin_time_tv, "field 'beginTimeTv'");
    // Each of the five listeners forwards to the same onViewClicked, which tells the views apart
    // by id; the debouncing base class coalesces rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dividing_line, "field 'dividingLine'");
    target.dividingLine = finder.castView(view, R.id.dividing_line, "field 'dividingLine'");
    target.overTimeTv = finder.castView(view = finder.findRequiredView(source, R.id.over_time_tv, "field 'overTimeTv' and method 'onViewClicked'"), R.id.over_time_tv, "field 'overTimeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeSearch = finder.castView(view = finder.findRequiredView(source, R.id.timeSearch, "field 'timeSearch' and method 'onViewClicked'"), R.id.timeSearch, "field 'timeSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time_layout, "field 'timeLayout'");
    target.timeLayout = finder.castView(view, R.id.time_layout, "field 'timeLayout'");
    target.searchEt = finder.castView(view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt' and method 'onViewClicked'"), R.id.search_et, "field 'searchEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hintSearchBt = finder.castView(view = finder.findRequiredView(source, R.id.hint_search_bt, "field 'hintSearchBt' and method 'onViewClicked'"), R.id.hint_search_bt, "field 'hintSearchBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.expand_layout, "field 'expandLayout'");
    target.expandLayout = finder.castView(view, R.id.expand_layout, "field 'expandLayout'");
    view = finder.findRequiredView(source, R.id.expand_parent, "field 'expandParent'");
    target.expandParent = finder.castView(view, R.id.expand_parent, "field 'expandParent'");
    view = finder.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.relativeLayout, "field 'relativeLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the thirteen fields assigned in bind; the click listeners stay attached to
    // the views themselves.
    target.listView = null;
    target.staffFragmentNull = null;
    target.View = null;
    target.beginTimeTv = null;
    target.dividingLine = null;
    target.overTimeTv = null;
    target.timeSearch = null;
    target.timeLayout = null;
    target.searchEt = null;
    target.hintSearchBt = null;
    target.expandLayout = null;
    target.expandParent = null;
    target.relativeLayout = null;
  }
}
