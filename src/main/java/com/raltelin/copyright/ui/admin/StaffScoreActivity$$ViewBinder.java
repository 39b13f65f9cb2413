/*
 * Wires StaffScoreActivity to its layout through ButterKnife. bind finds each required view by
 * resource id, casts it into the matching field of the target and attaches debounced click
 * listeners that forward to the target's staff and back methods. unbind nulls those same fields.
 * The activity's init reads these fields directly, so bind has to run before init.
 */
package com.raltelin.copyright.ui.admin;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

/**
 * Typed to StaffScoreActivity or a subclass, so every field it writes must stay non-private in the
 * activity.
 */
public class StaffScoreActivity$$ViewBinder<T extends com.raltelin.copyright.ui.admin.StaffScoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is missing; the quoted text
    // names the field in that error message.
    view = finder.findRequiredView(source, R.id.roundProgressBar, "field 'roundProgressBar'");
    target.roundProgressBar = finder.castView(view, R.id.roundProgressBar, "field 'roundProgressBar'");
    view = finder.findRequiredView(source, R.id.time, "field 'timeTV'");
    target.timeTV = finder.castView(view, R.id.time, "field 'timeTV'");
    view = finder.findRequiredView(source, R.id.time_reduce, "field 'timeReduce'");
    target.timeReduce = finder.castView(view, R.id.time_reduce, "field 'timeReduce'");
    view = finder.findRequiredView(source, R.id.time_plus, "field 'timePlus'");
    target.timePlus = finder.castView(view, R.id.time_plus, "field 'timePlus'");
    view = finder.findRequiredView(source, R.id.time_reduce_image, "field 'timeReduceImage'");
    target.timeReduceImage = finder.castView(view, R.id.time_reduce_image, "field 'timeReduceImage'");
    view = finder.findRequiredView(source, R.id.time_plus_image, "field 'timePlusImage'");
    target.timePlusImage = finder.castView(view, R.id.time_plus_image, "field 'timePlusImage'");
    view = finder.findRequiredView(source, R.id.staff_linearLayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.staff_linearLayout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.staff_text_null, "field 'staffNull'");
    target.staffNull = finder.castView(view, R.id.staff_text_null, "field 'staffNull'");
    view = finder.findRequiredView(source, R.id.loadingMaskView, "field 'loadingMaskView'");
    target.loadingMaskView = finder.castView(view, R.id.loadingMaskView, "field 'loadingMaskView'");
    view = finder.findRequiredView(source, R.id.ListView, "field 'lv'");
    target.lv = finder.castView(view, R.id.ListView, "field 'lv'");
    // The clickable views are only looked up to attach listeners and are never stored, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.staff_button, "method 'staff'");
    // The debouncing listener ignores repeat taps in quick succession, so a double tap does not
    // run staff twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.staff();
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the stored view fields are cleared; the click listeners stay on their views.
    target.roundProgressBar = null;
    target.timeTV = null;
    target.timeReduce = null;
    target.timePlus = null;
    target.timeReduceImage = null;
    target.timePlusImage = null;
    target.linearLayout = null;
    target.staffNull = null;
    target.loadingMaskView = null;
    target.lv = null;
  }
}
