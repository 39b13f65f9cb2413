/*
 * Wires ReturnVisitActivity's view fields and click handlers from its layout. bind looks up the
 * list view and the empty-state text by id and stores them in the target's fields. It then
 * attaches debouncing click listeners to the back and add buttons, and both forward to the same
 * onViewClicked handler. unbind clears only the two field references.
 */
package com.raltelin.copyright.ui.admin;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

public class ReturnVisitActivity$$ViewBinder<T extends ReturnVisitActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing, so the layout must
    // contain every id used here.
    view = finder.findRequiredView(source, R.id.returnListView, "field 'listView'");
    target.listView = finder.castView(view, R.id.returnListView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.staff_text_null, "field 'staffTextNull'");
    target.staffTextNull = finder.castView(view, R.id.staff_text_null, "field 'staffTextNull'");
    view = finder.findRequiredView(source, R.id.followBack, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addReturnVisit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.staffTextNull = null;
  }
}
