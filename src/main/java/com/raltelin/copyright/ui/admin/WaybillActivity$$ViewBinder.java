/*
 * Connects WaybillActivity's two radio groups, four tab buttons and phone-order text to their
 * fields. It hooks up three click handlers: the phone-order text runs start(), the search view
 * runs GoToSearch() and the back view runs back(). Each view is looked up by id in the source and
 * cast into its field. unbind sets those seven fields back to null.
 */
package com.raltelin.copyright.ui.admin;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

public class WaybillActivity$$ViewBinder<T extends WaybillActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the layout lacks the id. A layout
    // change that drops any of these ids therefore breaks binding for the whole screen.
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.radioGroupTab, "field 'radioGroupTab'");
    target.radioGroupTab = finder.castView(view, R.id.radioGroupTab, "field 'radioGroupTab'");
    view = finder.findRequiredView(source, R.id.RadioInTheLibraryTab, "field 'RadioInTheLibraryTab'");
    target.RadioInTheLibraryTab = finder.castView(view, R.id.RadioInTheLibraryTab, "field 'RadioInTheLibraryTab'");
    view = finder.findRequiredView(source, R.id.RadioOnTheWayTab, "field 'RadioOnTheWayTab'");
    target.RadioOnTheWayTab = finder.castView(view, R.id.RadioOnTheWayTab, "field 'RadioOnTheWayTab'");
    view = finder.findRequiredView(source, R.id.RadioDistributionTab, "field 'RadioDistributionTab'");
    target.RadioDistributionTab = finder.castView(view, R.id.RadioDistributionTab, "field 'RadioDistributionTab'");
    view = finder.findRequiredView(source, R.id.RadioOverTab, "field 'RadioOverTab'");
    target.RadioOverTab = finder.castView(view, R.id.RadioOverTab, "field 'RadioOverTab'");
    // The one view found here is both stored in tvCreatePhone and given a click listener, which is
    // why its description names both the field and the method for error messages.
    view = finder.findRequiredView(source, R.id.tv_create_phone, "field 'tvCreatePhone' and method 'start'");
    target.tvCreatePhone = finder.castView(view, R.id.tv_create_phone, "field 'tvCreatePhone'");
    // The debouncing listener ignores clicks that arrive in quick succession, so one double tap
    // does not open two address screens through start().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.start();
      }
    });
    // Search and back have no fields; their views are needed only to attach listeners.
    view = finder.findRequiredView(source, R.id.waybill_search, "method 'GoToSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.GoToSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.radioGroup = null;
    target.radioGroupTab = null;
    target.RadioInTheLibraryTab = null;
    target.RadioOnTheWayTab = null;
    target.RadioDistributionTab = null;
    target.RadioOverTab = null;
    target.tvCreatePhone = null;
  }
}
