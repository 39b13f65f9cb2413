/*
 * Injects the fragment's listView field with the R.id.list view, cast to EaseConversationList,
 * when the fragment's view is bound, and sets it back to null on unbind.
 */
package com.raltelin.copyright.ui.communication;

import android.view.View;

import butterknife.ButterKnife;

import com.raltelin.copyright.R;
import com.hyphenate.easeui.widget.EaseConversationList;

public class MessageListfragment$$ViewBinder<T extends com.raltelin.copyright.ui.communication.MessageListfragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the layout has no view with this id.
    view = (View) finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = (EaseConversationList) finder.castView(view, R.id.list, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
