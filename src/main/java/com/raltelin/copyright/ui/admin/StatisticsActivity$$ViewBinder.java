/*
 * Connects an inflated StatisticsActivity layout to the activity's fields and its back handler.
 * bind looks up each required view by resource id in the source, casts it to the field's declared
 * type and stores it on the target, then wires the back view's click to target.back(). unbind
 * later nulls the same fields so the activity no longer holds those views. bind must run before
 * the activity touches any of these fields. The string passed with each lookup names the field or
 * method for the error raised when a view is missing or of the wrong type.
 */
package com.raltelin.copyright.ui.admin;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

/**
 * The type parameter lets this binder serve StatisticsActivity or any subclass of it, since every
 * assignment goes through fields the target inherits.
 */
public class StatisticsActivity$$ViewBinder<T extends com.raltelin.copyright.ui.admin.StatisticsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, so every field set
    // below is non-null once bind returns; castView then converts the View to the field's type,
    // for example the consume_pie_chart view to PieChart.
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.radioGroupTab, "field 'radioGroupTab'");
    target.radioGroupTab = finder.castView(view, R.id.radioGroupTab, "field 'radioGroupTab'");
    view = finder.findRequiredView(source, R.id.RadioDayTab, "field 'RadioDayTab'");
    target.RadioDayTab = finder.castView(view, R.id.RadioDayTab, "field 'RadioDayTab'");
    view = finder.findRequiredView(source, R.id.RadioWeekTab, "field 'RadioWeekTab'");
    target.RadioWeekTab = finder.castView(view, R.id.RadioWeekTab, "field 'RadioWeekTab'");
    view = finder.findRequiredView(source, R.id.RadioMonthTab, "field 'RadioMonthTab'");
    target.RadioMonthTab = finder.castView(view, R.id.RadioMonthTab, "field 'RadioMonthTab'");
    view = finder.findRequiredView(source, R.id.RadioYearTab, "field 'RadioYearTab'");
    target.RadioYearTab = finder.castView(view, R.id.RadioYearTab, "field 'RadioYearTab'");
    view = finder.findRequiredView(source, R.id.RadioCustomTab, "field 'RadioCustomTab'");
    target.RadioCustomTab = finder.castView(view, R.id.RadioCustomTab, "field 'RadioCustomTab'");
    view = finder.findRequiredView(source, R.id.time_reduce, "field 'timeReduce'");
    target.timeReduce = finder.castView(view, R.id.time_reduce, "field 'timeReduce'");
    view = finder.findRequiredView(source, R.id.time_reduce_image, "field 'timeReduceImage'");
    target.timeReduceImage = finder.castView(view, R.id.time_reduce_image, "field 'timeReduceImage'");
    view = finder.findRequiredView(source, R.id.time_plus, "field 'timePuls'");
    target.timePuls = finder.castView(view, R.id.time_plus, "field 'timePuls'");
    view = finder.findRequiredView(source, R.id.time_plus_image, "field 'timePulsImage'");
    target.timePulsImage = finder.castView(view, R.id.time_plus_image, "field 'timePulsImage'");
    view = finder.findRequiredView(source, R.id.startTime, "field 'startTime'");
    target.startTime = finder.castView(view, R.id.startTime, "field 'startTime'");
    view = finder.findRequiredView(source, R.id.overTime, "field 'overTime'");
    target.overTime = finder.castView(view, R.id.overTime, "field 'overTime'");
    view = finder.findRequiredView(source, R.id.time, "field 'dateTime'");
    target.dateTime = finder.castView(view, R.id.time, "field 'dateTime'");
    view = finder.findRequiredView(source, R.id.noCustom, "field 'noCustom'");
    target.noCustom = finder.castView(view, R.id.noCustom, "field 'noCustom'");
    view = finder.findRequiredView(source, R.id.Custom, "field 'Custom'");
    target.Custom = finder.castView(view, R.id.Custom, "field 'Custom'");
    view = finder.findRequiredView(source, R.id.statisticsListView, "field 'listView'");
    target.listView = finder.castView(view, R.id.statisticsListView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.consume_pie_chart, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.consume_pie_chart, "field 'mChart'");
    // The back view is looked up only for its click and is not stored; ButterKnife's debouncing
    // listener filters out rapid repeat clicks before calling target.back().
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Clears exactly the fields bind assigned; the click listener set on the back view is not
   * removed here and stays with that view.
   */
  @Override public void unbind(T target) {
    target.radioGroup = null;
    target.radioGroupTab = null;
    target.RadioDayTab = null;
    target.RadioWeekTab = null;
    target.RadioMonthTab = null;
    target.RadioYearTab = null;
    target.RadioCustomTab = null;
    target.timeReduce = null;
    target.timeReduceImage = null;
    target.timePuls = null;
    target.timePulsImage = null;
    target.startTime = null;
    target.overTime = null;
    target.dateTime = null;
    target.noCustom = null;
    target.Custom = null;
    target.listView = null;
    target.mChart = null;
  }
}
