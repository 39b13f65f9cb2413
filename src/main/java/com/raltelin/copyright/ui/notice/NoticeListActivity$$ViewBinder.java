/*
 * Binds NoticeListActivity's two radio groups, its pager and its four radio buttons into fields.
 * Clicks on NoticeButton, MeetButton, iv_back and addNotice are routed to onViewClicked(View).
 * Every lookup is required, and unbind clears the seven fields but leaves the listeners on the
 * views.
 */
package com.raltelin.copyright.ui.notice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

public class NoticeListActivity$$ViewBinder<T extends NoticeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.radioGroupTab, "field 'radioGroupTab'");
    target.radioGroupTab = finder.castView(view, R.id.radioGroupTab, "field 'radioGroupTab'");
    view = finder.findRequiredView(source, R.id.ViewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.ViewPager, "field 'viewPager'");
    // NoticeButton and MeetButton are both stored and given listeners, while the two Tab buttons
    // below are only stored.
    view = finder.findRequiredView(source, R.id.NoticeButton, "field 'NoticeButton' and method 'onViewClicked'");
    target.NoticeButton = finder.castView(view, R.id.NoticeButton, "field 'NoticeButton'");
    // Each listener passes the clicked view through, so onViewClicked can tell the sources apart
    // by id. The debouncing base class ignores a second click that comes right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.MeetButton, "field 'MeetButton' and method 'onViewClicked'");
    target.MeetButton = finder.castView(view, R.id.MeetButton, "field 'MeetButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.NoticeButtonTab, "field 'NoticeButtonTab'");
    target.NoticeButtonTab = finder.castView(view, R.id.NoticeButtonTab, "field 'NoticeButtonTab'");
    view = finder.findRequiredView(source, R.id.MeetButtonTab, "field 'MeetButtonTab'");
    target.MeetButtonTab = finder.castView(view, R.id.MeetButtonTab, "field 'MeetButtonTab'");
    // iv_back and addNotice are not stored in fields; they only get click listeners.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addNotice, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.radioGroup = null;
    target.radioGroupTab = null;
    target.viewPager = null;
    target.NoticeButton = null;
    target.MeetButton = null;
    target.NoticeButtonTab = null;
    target.MeetButtonTab = null;
  }
}
