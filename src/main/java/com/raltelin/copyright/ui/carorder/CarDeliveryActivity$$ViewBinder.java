/*
 * Connects the delivery screen's views to CarDeliveryActivity for ButterKnife. bind looks up each
 * required view by resource id in the given source and casts it into the matching field of the
 * target. It also attaches debounced click listeners that all forward to the single
 * target.onClick, which then dispatches on the view id. unbind clears the view fields so the
 * target stops holding them, but it does not remove the listeners.
 */
package com.raltelin.copyright.ui.carorder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

public class CarDeliveryActivity$$ViewBinder<T extends CarDeliveryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is not in the
    // layout, so binding stops there instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.edCarType, "field 'edCarType'");
    target.edCarType = finder.castView(view, R.id.edCarType, "field 'edCarType'");
    view = finder.findRequiredView(source, R.id.edVANNumber, "field 'edVANNumber'");
    target.edVANNumber = finder.castView(view, R.id.edVANNumber, "field 'edVANNumber'");
    view = finder.findRequiredView(source, R.id.edVinNumber, "field 'edVinNumber'");
    target.edVinNumber = finder.castView(view, R.id.edVinNumber, "field 'edVinNumber'");
    view = finder.findRequiredView(source, R.id.edSDPing, "field 'edSDPing'");
    target.edSDPing = finder.castView(view, R.id.edSDPing, "field 'edSDPing'");
    view = finder.findRequiredView(source, R.id.edCarState, "field 'edCarState'");
    target.edCarState = finder.castView(view, R.id.edCarState, "field 'edCarState'");
    view = finder.findRequiredView(source, R.id.edShiState, "field 'edShiState'");
    target.edShiState = finder.castView(view, R.id.edShiState, "field 'edShiState'");
    view = finder.findRequiredView(source, R.id.HeGeState, "field 'HeGeState'");
    target.HeGeState = finder.castView(view, R.id.HeGeState, "field 'HeGeState'");
    view = finder.findRequiredView(source, R.id.IsKaiPiao, "field 'IsKaiPiao'");
    target.IsKaiPiao = finder.castView(view, R.id.IsKaiPiao, "field 'IsKaiPiao'");
    view = finder.findRequiredView(source, R.id.RadioCarType, "field 'RadioCarType'");
    target.RadioCarType = finder.castView(view, R.id.RadioCarType, "field 'RadioCarType'");
    // The submit view is both stored in target.button and given a click handler, so its
    // description names the field and the method together.
    view = finder.findRequiredView(source, R.id.carDeliverSubmit, "field 'button' and method 'onClick'");
    target.button = finder.castView(view, R.id.carDeliverSubmit, "field 'button'");
    // DebouncingOnClickListener drops a click that comes right after another one, so a fast double
    // tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.carDetail, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.carDeliverDelete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields set in bind are cleared; the three click-only views never had fields.
   */
  @Override public void unbind(T target) {
    target.edCarType = null;
    target.edVANNumber = null;
    target.edVinNumber = null;
    target.edSDPing = null;
    target.edCarState = null;
    target.edShiState = null;
    target.HeGeState = null;
    target.IsKaiPiao = null;
    target.RadioCarType = null;
    target.button = null;
  }
}
