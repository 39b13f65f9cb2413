/*
 * Binds the views of the order-information activity's layout to its fields and sends their clicks
 * to its single onClick method. bind looks up each required view by id in source, casts it to the
 * field's type and assigns it to target. For the two date fields, the back button and the submit
 * button it also installs a debouncing click listener that forwards to target.onClick. unbind only
 * nulls the eight view fields; the click listeners stay on the views.
 */
package com.raltelin.copyright.ui.carorder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

public class CarOrderInformationActivity$$ViewBinder<T extends com.raltelin.copyright.ui.carorder.CarOrderInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the quoted text names the field or
    // method in that error.
    view = finder.findRequiredView(source, R.id.edName, "field 'edName'");
    target.edName = finder.castView(view, R.id.edName, "field 'edName'");
    view = finder.findRequiredView(source, R.id.edPhone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.edPhone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.edPayType, "field 'edPayType'");
    target.edPayType = finder.castView(view, R.id.edPayType, "field 'edPayType'");
    view = finder.findRequiredView(source, R.id.edFinancialInstitutions, "field 'edFinancialInstitutions'");
    target.edFinancialInstitutions = finder.castView(view, R.id.edFinancialInstitutions, "field 'edFinancialInstitutions'");
    // This view is both a field and a click source, so its description names both.
    view = finder.findRequiredView(source, R.id.edStartTime, "field 'edStartTime' and method 'onClick'");
    target.edStartTime = finder.castView(view, R.id.edStartTime, "field 'edStartTime'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // does not open two date dialogs or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edTagtTime, "field 'edTagtTime' and method 'onClick'");
    target.edTagtTime = finder.castView(view, R.id.edTagtTime, "field 'edTagtTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edMoney, "field 'edMoney'");
    target.edMoney = finder.castView(view, R.id.edMoney, "field 'edMoney'");
    view = finder.findRequiredView(source, R.id.loadingMaskView, "field 'loadingMaskView'");
    target.loadingMaskView = finder.castView(view, R.id.loadingMaskView, "field 'loadingMaskView'");
    // The back and submit views have no field; only their click listener is bound.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.orderCarInformationSbmit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind clears exactly the fields that bind assigned.
   */
  @Override
  public void unbind(T target) {
    target.edName = null;
    target.edPhone = null;
    target.edPayType = null;
    target.edFinancialInstitutions = null;
    target.edStartTime = null;
    target.edTagtTime = null;
    target.edMoney = null;
    target.loadingMaskView = null;
  }
}
