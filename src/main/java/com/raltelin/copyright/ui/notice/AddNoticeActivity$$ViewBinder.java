/*
 * Connects AddNoticeActivity's view fields to views found by id in the given source, and routes
 * clicks on the picture trigger, back button and save button to the activity's onViewClicked. bind
 * fills the fields and registers the listeners; unbind clears the same fields again.
 */
package com.raltelin.copyright.ui.notice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

public class AddNoticeActivity$$ViewBinder<T extends com.raltelin.copyright.ui.notice.AddNoticeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call looks up one id, and the quoted text describes that binding in the
   * error the Finder reports when the view is missing. castView then converts the view to the
   * field's declared type. The shared view variable is reused, so a listener always goes on the
   * view found just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.IsType, "field 'IsType'");
    target.IsType = finder.castView(view, R.id.IsType, "field 'IsType'");
    view = finder.findRequiredView(source, R.id.TitleText, "field 'TitleText'");
    target.TitleText = finder.castView(view, R.id.TitleText, "field 'TitleText'");
    view = finder.findRequiredView(source, R.id.addTitle, "field 'addTitle'");
    target.addTitle = finder.castView(view, R.id.addTitle, "field 'addTitle'");
    view = finder.findRequiredView(source, R.id.contextText, "field 'contextText'");
    target.contextText = finder.castView(view, R.id.contextText, "field 'contextText'");
    view = finder.findRequiredView(source, R.id.addContext, "field 'addContext'");
    target.addContext = finder.castView(view, R.id.addContext, "field 'addContext'");
    view = finder.findRequiredView(source, R.id.addRemark, "field 'addRemark'");
    target.addRemark = finder.castView(view, R.id.addRemark, "field 'addRemark'");
    view = finder.findRequiredView(source, R.id.myGridView, "field 'myGridView'");
    target.myGridView = finder.castView(view, R.id.myGridView, "field 'myGridView'");
    view = finder.findRequiredView(source, R.id.ImageViewLayout, "field 'ImageViewLayout' and method 'onViewClicked'");
    target.ImageViewLayout = finder.castView(view, R.id.ImageViewLayout, "field 'ImageViewLayout'");
    // The ButterKnife debouncing listener collapses rapid repeated taps into one call, so a double
    // tap does not open two picture dialogs or start two saves.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ImageViewGridView, "field 'ImageViewGridView'");
    target.ImageViewGridView = finder.castView(view, R.id.ImageViewGridView, "field 'ImageViewGridView'");
    // iv_back and save have no field in the activity, only a click binding, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls the nine bound fields so the activity stops referencing its views. Listeners set in bind
   * stay on the views.
   */
  @Override public void unbind(T target) {
    target.IsType = null;
    target.TitleText = null;
    target.addTitle = null;
    target.contextText = null;
    target.addContext = null;
    target.addRemark = null;
    target.myGridView = null;
    target.ImageViewLayout = null;
    target.ImageViewGridView = null;
  }
}
