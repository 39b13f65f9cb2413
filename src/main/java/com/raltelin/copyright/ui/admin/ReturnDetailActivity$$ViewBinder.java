/*
 * Connects ReturnDetailActivity's annotated fields and its click handler to the views of the
 * inflated layout through ButterKnife. bind looks up each id through the Finder, casts the view to
 * the field's declared type and stores it on the target. It also attaches debounced click
 * listeners that all forward to the one onViewClicked method. unbind clears those same fields
 * afterwards so the target no longer holds view references.
 */
package com.raltelin.copyright.ui.admin;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

public class ReturnDetailActivity$$ViewBinder<T extends ReturnDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that quotes the description string when the id is
    // absent from the layout, so every binding here is mandatory. castView likewise turns a type
    // mismatch into an error that names the field.
    view = finder.findRequiredView(source, R.id.appraise, "field 'appraise'");
    target.appraise = finder.castView(view, R.id.appraise, "field 'appraise'");
    view = finder.findRequiredView(source, R.id.return_time, "field 'returnTime' and method 'onViewClicked'");
    target.returnTime = finder.castView(view, R.id.return_time, "field 'returnTime'");
    // Each listener extends DebouncingOnClickListener, which drops a click arriving while a
    // previous one is still being handled. It passes the clicked view on so onViewClicked can
    // branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.satisfaction, "field 'satisfaction'");
    target.satisfaction = finder.castView(view, R.id.satisfaction, "field 'satisfaction'");
    view = finder.findRequiredView(source, R.id.no_satisfaction_reason, "field 'noSatisfactionReason'");
    target.noSatisfactionReason = finder.castView(view, R.id.no_satisfaction_reason, "field 'noSatisfactionReason'");
    view = finder.findRequiredView(source, R.id.main_reason, "field 'mainReason'");
    target.mainReason = finder.castView(view, R.id.main_reason, "field 'mainReason'");
    view = finder.findRequiredView(source, R.id.urgency_degree, "field 'urgencyDegree'");
    target.urgencyDegree = finder.castView(view, R.id.urgency_degree, "field 'urgencyDegree'");
    view = finder.findRequiredView(source, R.id.improve_suggest, "field 'improveSuggest'");
    target.improveSuggest = finder.castView(view, R.id.improve_suggest, "field 'improveSuggest'");
    view = finder.findRequiredView(source, R.id.solve_case, "field 'solveCase'");
    target.solveCase = finder.castView(view, R.id.solve_case, "field 'solveCase'");
    view = finder.findRequiredView(source, R.id.next_time, "field 'nextTime' and method 'onViewClicked'");
    target.nextTime = finder.castView(view, R.id.next_time, "field 'nextTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.theme, "field 'theme'");
    target.theme = finder.castView(view, R.id.theme, "field 'theme'");
    view = finder.findRequiredView(source, R.id.return_time_lin, "field 'returnTimeLin'");
    target.returnTimeLin = finder.castView(view, R.id.return_time_lin, "field 'returnTimeLin'");
    // view01 and view02 are plain View fields, so no cast is needed and the found view is assigned
    // directly.
    view = finder.findRequiredView(source, R.id.view01, "field 'view01'");
    target.view01 = view;
    view = finder.findRequiredView(source, R.id.view02, "field 'view02'");
    target.view02 = view;
    // followBack has no field on the target; it is looked up only to receive the click listener.
    view = finder.findRequiredView(source, R.id.followBack, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field set in bind, while the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.appraise = null;
    target.returnTime = null;
    target.satisfaction = null;
    target.noSatisfactionReason = null;
    target.mainReason = null;
    target.urgencyDegree = null;
    target.improveSuggest = null;
    target.solveCase = null;
    target.nextTime = null;
    target.save = null;
    target.theme = null;
    target.returnTimeLin = null;
    target.view01 = null;
    target.view02 = null;
  }
}
