/*
 * Binds the balance screen's six view fields and a debouncing back-button listener onto
 * UserMoneyActivity, and clears the fields in unbind. bind looks up each view by id in the source
 * and casts it into the target field with an explicit view type. The back button is the only view
 * that gets a listener, and it calls the target's back method.
 */
package com.raltelin.copyright.ui.usercenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserMoneyActivity$$ViewBinder<T extends com.raltelin.copyright.ui.usercenter.UserMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back button is both a field and a click target, so its description names both for the
    // error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = finder.<ImageButton>castView(view, R.id.back, "field 'back'");
    // The listener must be attached while view still refers to the back button, before the
    // variable is reused for the next lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The remaining views are bound as fields only and get no listeners.
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.<TextView>castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.tv_sum_consumption, "field 'tvSumConsumption'");
    target.tvSumConsumption = finder.<TextView>castView(view, R.id.tv_sum_consumption, "field 'tvSumConsumption'");
    view = finder.findRequiredView(source, R.id.rl_history_consumption, "field 'rlHistoryConsumption'");
    target.rlHistoryConsumption = finder.<RecyclerView>castView(view, R.id.rl_history_consumption, "field 'rlHistoryConsumption'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.<SmartRefreshLayout>castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.activity_user_authentication, "field 'activityUserAuthentication'");
    target.activityUserAuthentication = finder.<RelativeLayout>castView(view, R.id.activity_user_authentication, "field 'activityUserAuthentication'");
  }

  /**
   * Only the field references are cleared; the listener set on the back button stays attached to
   * that view.
   */
  @Override
  public void unbind(T target) {
    target.back = null;
    target.tvBalance = null;
    target.tvSumConsumption = null;
    target.rlHistoryConsumption = null;
    target.smartRefresh = null;
    target.activityUserAuthentication = null;
  }
}
