/*
 * Connects the views of a MessageFragment layout to the fragment's fields and click handlers, and
 * clears those fields again. bind looks up each view by id in the source, casts it to the field's
 * type and stores it on the target. The search button and the new-group view both send their
 * clicks to target.deyuan. unbind only sets the fields back to null; the click listeners stay on
 * the views.
 */
package com.raltelin.copyright.ui.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

public class MessageFragment$$ViewBinder<T extends com.raltelin.copyright.ui.main.MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the
    // inflated layout, so every id used here must exist in it.
    view = finder.findRequiredView(source, R.id.loadingMaskView, "field 'loadingMaskView'");
    target.loadingMaskView = finder.castView(view, R.id.loadingMaskView, "field 'loadingMaskView'");
    view = finder.findRequiredView(source, R.id.deYuanListView, "field 'deYuanListView'");
    target.deYuanListView = finder.castView(view, R.id.deYuanListView, "field 'deYuanListView'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.hint_search_bt, "field 'hintSearchBt' and method 'deyuan'");
    target.hintSearchBt = finder.castView(view, R.id.hint_search_bt, "field 'hintSearchBt'");
    // The debouncing listener ignores a further click that arrives before the main thread has
    // finished handling the previous one, so a rapid double tap runs deyuan once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.deyuan(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_people_list, "field 'rbPeopleList'");
    target.rbPeopleList = finder.castView(view, R.id.rb_people_list, "field 'rbPeopleList'");
    view = finder.findRequiredView(source, R.id.rb_mess_list, "field 'reMessList'");
    target.reMessList = finder.castView(view, R.id.rb_mess_list, "field 'reMessList'");
    view = finder.findRequiredView(source, R.id.rg_mess, "field 'rgMess'");
    target.rgMess = finder.castView(view, R.id.rg_mess, "field 'rgMess'");
    view = finder.findRequiredView(source, R.id.vp_mess, "field 'vpMess'");
    target.vpMess = finder.castView(view, R.id.vp_mess, "field 'vpMess'");
    // This view is bound only for its click and has no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.message_deyaun, "method 'deyuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.deyuan(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After this the fragment holds no view references, so any callback that runs after the view
    // is destroyed must check these fields for null first.
    target.loadingMaskView = null;
    target.deYuanListView = null;
    target.dialog = null;
    target.searchEt = null;
    target.hintSearchBt = null;
    target.rbPeopleList = null;
    target.reMessList = null;
    target.rgMess = null;
    target.vpMess = null;
  }
}
