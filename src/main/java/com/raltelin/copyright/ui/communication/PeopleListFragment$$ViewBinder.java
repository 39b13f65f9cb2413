/*
 * Connects PeopleListFragment to its inflated layout: bind looks up each view by id in source,
 * casts it and stores it in the matching fragment field, and attaches click listeners that forward
 * to deyuan, while unbind clears those fields. ButterKnife.bind calls bind once the view exists,
 * and unbind runs when the fragment releases its views, so the fields are null outside that span.
 */
package com.raltelin.copyright.ui.communication;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;
import com.raltelin.copyright.views.LetterIndexView;
import com.raltelin.copyright.views.LoadingMaskView;

public class PeopleListFragment$$ViewBinder<T extends PeopleListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the whole bind when the id is absent from the layout, so every id
    // here must exist in frament_people_list.
    view = finder.findRequiredView(source, R.id.loadingMaskView, "field 'loadingMaskView'");
    target.loadingMaskView = finder.castView(view, R.id.loadingMaskView, "field 'loadingMaskView'");
    view = finder.findRequiredView(source, R.id.deYuanListView, "field 'deYuanListView'");
    target.deYuanListView = finder.castView(view, R.id.deYuanListView, "field 'deYuanListView'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
    // This view both fills hintSearchBt and gets a click listener; the message_deyaun view below
    // gets only the listener, so unbind has no field to clear for it.
    view = finder.findRequiredView(source, R.id.hint_search_bt, "field 'hintSearchBt' and method 'deyuan'");
    target.hintSearchBt = finder.castView(view, R.id.hint_search_bt, "field 'hintSearchBt'");
    // DebouncingOnClickListener ignores further clicks until its re-enable step has been posted on
    // the main thread, so a quick double tap calls deyuan once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deyuan(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_letter, "field 'vLetter'");
    target.vLetter = finder.castView(view, R.id.v_letter, "field 'vLetter'");
    view = finder.findRequiredView(source, R.id.message_deyaun, "method 'deyuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deyuan(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.loadingMaskView = null;
    target.deYuanListView = null;
    target.dialog = null;
    target.searchEt = null;
    target.hintSearchBt = null;
    target.vLetter = null;
  }
}
