/*
 * Connects DeYuanOrganizationActivity's fields to its layout: bind looks up each id in source,
 * casts it into the target field, and sends taps on the back view to target.back() through
 * ButterKnife's debouncing listener; unbind nulls the three fields.
 */
package com.raltelin.copyright.ui.site;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

public class DeYuanOrganizationActivity$$ViewBinder<T extends com.raltelin.copyright.ui.site.DeYuanOrganizationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the id is missing from the
    // layout, so all four ids must be present.
    view = finder.findRequiredView(source, R.id.loadingMaskView, "field 'loadingMaskView'");
    target.loadingMaskView = finder.castView(view, R.id.loadingMaskView, "field 'loadingMaskView'");
    view = finder.findRequiredView(source, R.id.deYuanListView, "field 'listView'");
    target.listView = finder.castView(view, R.id.deYuanListView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.staff_text_null, "field 'staffTextNull'");
    target.staffTextNull = finder.castView(view, R.id.staff_text_null, "field 'staffTextNull'");
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.loadingMaskView = null;
    target.listView = null;
    target.staffTextNull = null;
  }
}
