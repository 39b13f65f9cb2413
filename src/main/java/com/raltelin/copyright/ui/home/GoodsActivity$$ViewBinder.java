/*
 * Connects a GoodsActivity to its inflated layout: bind looks up the title and fadingTextView
 * views by id and casts them into the activity's fields. It also wires the back view to call
 * back() through a debouncing click listener, and unbind clears the two fields again.
 */
package com.raltelin.copyright.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

public class GoodsActivity$$ViewBinder<T extends GoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titles'");
    target.titles = finder.castView(view, R.id.title, "field 'titles'");
    view = finder.findRequiredView(source, R.id.fadingTextView, "field 'fadingTextView'");
    target.fadingTextView = finder.castView(view, R.id.fadingTextView, "field 'fadingTextView'");
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.back();
      }
    });
  }

  /**
   * Only the fields are cleared; the listener set on the back view stays attached.
   */
  @Override public void unbind(T target) {
    target.titles = null;
    target.fadingTextView = null;
  }
}
