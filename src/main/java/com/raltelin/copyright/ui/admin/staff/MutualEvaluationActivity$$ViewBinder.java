/*
 * Connects MutualEvaluationActivity to its layout. bind looks up seven views by id in the source,
 * casts each to its field type and stores it on the target. It then hooks the back and submit
 * buttons to the activity's back() and mutualButton() methods. unbind clears the seven view fields
 * so the activity no longer holds them, while the two click listeners stay on their views.
 */
package com.raltelin.copyright.ui.admin.staff;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;
import com.raltelin.copyright.views.LoadingMaskView;

public class MutualEvaluationActivity$$ViewBinder<T extends MutualEvaluationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails if the id is absent from the source, so every id here must exist
    // in the activity's layout; the string only names the field in that failure message.
    view = finder.findRequiredView(source, R.id.loadingMaskView, "field 'loadingMaskView'");
    target.loadingMaskView = finder.castView(view, R.id.loadingMaskView, "field 'loadingMaskView'");
    view = finder.findRequiredView(source, R.id.mutual_name, "field 'mutualName'");
    target.mutualName = finder.castView(view, R.id.mutual_name, "field 'mutualName'");
    view = finder.findRequiredView(source, R.id.mutual_relativelayout, "field 'mutualRelativelayout'");
    target.mutualRelativelayout = finder.castView(view, R.id.mutual_relativelayout, "field 'mutualRelativelayout'");
    view = finder.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.relativeLayout, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.mutual_dropdown, "field 'mutualDropdown'");
    target.mutualDropdown = finder.castView(view, R.id.mutual_dropdown, "field 'mutualDropdown'");
    view = finder.findRequiredView(source, R.id.data_null, "field 'data_null'");
    target.data_null = finder.castView(view, R.id.data_null, "field 'data_null'");
    view = finder.findRequiredView(source, R.id.ListView, "field 'lv'");
    target.lv = finder.castView(view, R.id.ListView, "field 'lv'");
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    // DebouncingOnClickListener drops a rapid repeat click, so one tap runs back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.mutual_button, "method 'mutualButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mutualButton();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; activity state such as its lists and maps is left as it
    // is.
    target.loadingMaskView = null;
    target.mutualName = null;
    target.mutualRelativelayout = null;
    target.relativeLayout = null;
    target.mutualDropdown = null;
    target.data_null = null;
    target.lv = null;
  }
}
