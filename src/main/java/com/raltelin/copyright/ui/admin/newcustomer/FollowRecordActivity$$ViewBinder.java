/*
 * Binds FollowRecordActivity's refreshable list and its empty-state text to views found in source,
 * and nulls both on unbind. The followBack and addFollow buttons get debounced listeners that
 * forward to onViewClicked, which switches on the view id. A missing id makes findRequiredView
 * fail.
 */
package com.raltelin.copyright.ui.admin.newcustomer;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;
import com.raltelin.copyright.utils.RefreshListView.RefreshListView;

public class FollowRecordActivity$$ViewBinder<T extends FollowRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_follow_list, "field 'm_follow_list'");
    target.m_follow_list = finder.castView(view, R.id.m_follow_list, "field 'm_follow_list'");
    // The layout id staff_text_null is bound to the field staffFragmentNull, and the activity's
    // network callback checks this field for null to detect a screen that has been unbound.
    view = finder.findRequiredView(source, R.id.staff_text_null, "field 'staffFragmentNull'");
    target.staffFragmentNull = finder.castView(view, R.id.staff_text_null, "field 'staffFragmentNull'");
    view = finder.findRequiredView(source, R.id.followBack, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addFollow, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.m_follow_list = null;
    target.staffFragmentNull = null;
  }
}
