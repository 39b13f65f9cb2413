/*
 * Wires VisitRecordActivity's layout views into its fields and its click handlers onto two views.
 * bind looks up each view in the source by resource id and casts it into the matching field of the
 * target. It also attaches debounced listeners that call the target's onClick and back methods.
 * unbind sets the nine view fields back to null and leaves the listeners on the views.
 */
package com.raltelin.copyright.ui.admin.customer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

/**
 * The target type bound here must have package-visible fields and methods with these names,
 * because the binder writes and calls them directly.
 */
public class VisitRecordActivity$$ViewBinder<T extends com.raltelin.copyright.ui.admin.customer.VisitRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, and the quoted text names the
    // field in that error. A layout without any of these ids fails at bind time, not later.
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.edText_remark, "field 'edTextRemark'");
    target.edTextRemark = finder.castView(view, R.id.edText_remark, "field 'edTextRemark'");
    view = finder.findRequiredView(source, R.id.textImageView, "field 'textImageView'");
    target.textImageView = finder.castView(view, R.id.textImageView, "field 'textImageView'");
    view = finder.findRequiredView(source, R.id.textBelowImageView, "field 'textBelowImageView'");
    target.textBelowImageView = finder.castView(view, R.id.textBelowImageView, "field 'textBelowImageView'");
    view = finder.findRequiredView(source, R.id.imageViewOne, "field 'imageViewOne'");
    target.imageViewOne = finder.castView(view, R.id.imageViewOne, "field 'imageViewOne'");
    view = finder.findRequiredView(source, R.id.imageViewTwo, "field 'imageViewTwo'");
    target.imageViewTwo = finder.castView(view, R.id.imageViewTwo, "field 'imageViewTwo'");
    // The description names both the field and the method, because this one view fills
    // visitRecordButton and also receives the onClick handler.
    view = finder.findRequiredView(source, R.id.visit_record_button, "field 'visitRecordButton' and method 'onClick'");
    target.visitRecordButton = finder.castView(view, R.id.visit_record_button, "field 'visitRecordButton'");
    // A DebouncingOnClickListener drops clicks that arrive before its reset is posted back on the
    // main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.horizon_listviews, "field 'horizonListview'");
    target.horizonListview = finder.castView(view, R.id.horizon_listviews, "field 'horizonListview'");
    view = finder.findRequiredView(source, R.id.add_people_group, "field 'addPeopleGroup'");
    target.addPeopleGroup = finder.castView(view, R.id.add_people_group, "field 'addPeopleGroup'");
    // back has no field, only a click handler, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners attached in bind still hold the target.
   */
  @Override
  public void unbind(T target) {
    target.radioGroup = null;
    target.edTextRemark = null;
    target.textImageView = null;
    target.textBelowImageView = null;
    target.imageViewOne = null;
    target.imageViewTwo = null;
    target.visitRecordButton = null;
    target.horizonListview = null;
    target.addPeopleGroup = null;
  }
}
