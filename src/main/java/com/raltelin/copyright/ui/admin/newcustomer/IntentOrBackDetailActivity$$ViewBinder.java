/*
 * Wires the activity's view fields to views looked up by id in a source, and sends clicks on four
 * of those views (lookFollow, shift, tranComp, back) to the activity's single onViewClicked
 * handler. bind finds each id with findRequiredView, which throws instead of leaving a null field
 * when the view is absent, and then casts the view to the field's declared type. unbind clears the
 * same fields so the activity stops holding the views. bind must run before the target reads any
 * of these fields.
 */
package com.raltelin.copyright.ui.admin.newcustomer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

/**
 * T is bounded by the activity so bind can write its package-visible fields and call onViewClicked
 * directly.
 */
public class IntentOrBackDetailActivity$$ViewBinder<T extends IntentOrBackDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the error message raised when the id is not in the layout,
    // so it names the field, and the method too where a click is bound.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.purchasIntention, "field 'purchasIntention'");
    target.purchasIntention = finder.castView(view, R.id.purchasIntention, "field 'purchasIntention'");
    view = finder.findRequiredView(source, R.id.intentionGrade, "field 'intentionGrade'");
    target.intentionGrade = finder.castView(view, R.id.intentionGrade, "field 'intentionGrade'");
    view = finder.findRequiredView(source, R.id.informationType, "field 'informationType'");
    target.informationType = finder.castView(view, R.id.informationType, "field 'informationType'");
    view = finder.findRequiredView(source, R.id.msgFromType, "field 'msgFromType'");
    target.msgFromType = finder.castView(view, R.id.msgFromType, "field 'msgFromType'");
    view = finder.findRequiredView(source, R.id.reception, "field 'reception'");
    target.reception = finder.castView(view, R.id.reception, "field 'reception'");
    view = finder.findRequiredView(source, R.id.progressTime, "field 'progressTime'");
    target.progressTime = finder.castView(view, R.id.progressTime, "field 'progressTime'");
    // lookFollow gets both a field and a click listener. DebouncingOnClickListener ignores clicks
    // that arrive in quick succession, so a double tap reaches onViewClicked once.
    view = finder.findRequiredView(source, R.id.lookFollow, "field 'lookFollow' and method 'onViewClicked'");
    target.lookFollow = finder.castView(view, R.id.lookFollow, "field 'lookFollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id is shift while the field is shiftButton. The id drives the lookup and the
    // field name appears only in the messages.
    view = finder.findRequiredView(source, R.id.shift, "field 'shiftButton' and method 'onViewClicked'");
    target.shiftButton = finder.castView(view, R.id.shift, "field 'shiftButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.phone_list, "field 'phoneList'");
    target.phoneList = finder.castView(view, R.id.phone_list, "field 'phoneList'");
    // Like lookFollow and shift, tranComp shares one handler, so onViewClicked must branch on the
    // view id.
    view = finder.findRequiredView(source, R.id.tranComp, "field 'tranComp' and method 'onViewClicked'");
    target.tranComp = finder.castView(view, R.id.tranComp, "field 'tranComp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back binds only a click and has no field, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the thirteen fields set in bind. The click listeners stay attached to the views and
   * still point at the target.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.address = null;
    target.purchasIntention = null;
    target.intentionGrade = null;
    target.informationType = null;
    target.msgFromType = null;
    target.reception = null;
    target.progressTime = null;
    target.lookFollow = null;
    target.shiftButton = null;
    target.content = null;
    target.phoneList = null;
    target.tranComp = null;
  }
}
