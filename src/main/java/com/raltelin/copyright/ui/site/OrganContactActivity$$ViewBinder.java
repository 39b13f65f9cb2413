/*
 * Connects OrganContactActivity's fields to its layout: bind finds each required id in source,
 * casts it into loadingMaskView, ContactTitle or ContactListView, and sends back-view taps to
 * target.onClick() through a debouncing listener that drops rapid repeat taps; unbind nulls those
 * three fields. A missing id makes findRequiredView fail with a message naming the field.
 */
package com.raltelin.copyright.ui.site;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

public class OrganContactActivity$$ViewBinder<T extends com.raltelin.copyright.ui.site.OrganContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loadingMaskView, "field 'loadingMaskView'");
    target.loadingMaskView = finder.castView(view, R.id.loadingMaskView, "field 'loadingMaskView'");
    view = finder.findRequiredView(source, R.id.organ_contact_title, "field 'ContactTitle'");
    target.ContactTitle = finder.castView(view, R.id.organ_contact_title, "field 'ContactTitle'");
    view = finder.findRequiredView(source, R.id.organ_contact_listView, "field 'ContactListView'");
    target.ContactListView = finder.castView(view, R.id.organ_contact_listView, "field 'ContactListView'");
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listener on the back view stays set after unbind.
    target.loadingMaskView = null;
    target.ContactTitle = null;
    target.ContactListView = null;
  }
}
