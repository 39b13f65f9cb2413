/*
 * Looks up the five views of NewChatGroupActivity by id, stores them in its fields, and routes
 * clicks on newGroup, title_back and iv_back to onViewClicked; unbind clears those fields.
 */
package com.raltelin.copyright.ui.group;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

public class NewChatGroupActivity$$ViewBinder<T extends NewChatGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the inflated layout, so every bound view
    // must exist in it.
    view = finder.findRequiredView(source, R.id.deYuanListView, "field 'listView'");
    target.listView = finder.castView(view, R.id.deYuanListView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.Title, "field 'Title'");
    target.Title = finder.castView(view, R.id.Title, "field 'Title'");
    // The description names both the field and the click method, so a lookup failure reports every
    // binding that needs this view.
    view = finder.findRequiredView(source, R.id.newGroup, "field 'newGroup' and method 'onViewClicked'");
    target.newGroup = finder.castView(view, R.id.newGroup, "field 'newGroup'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onViewClicked'");
    target.title_back = finder.castView(view, R.id.title_back, "field 'title_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.Title = null;
    target.newGroup = null;
    target.title_back = null;
    target.iv_back = null;
  }
}
