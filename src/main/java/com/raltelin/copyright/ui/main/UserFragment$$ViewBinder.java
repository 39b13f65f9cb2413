/*
 * Wires the views of a UserFragment layout to the fragment. bind looks up each view by resource id
 * in source through the Finder. It stores five of the views into the fragment's fields and
 * attaches debounced click listeners that call the fragment's information() or onClick(View).
 * Three views get both a field and information(), two get a field only, and seven only forward
 * clicks. unbind clears the same five fields.
 */
package com.raltelin.copyright.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;
import com.raltelin.copyright.views.CircleImageView;

public class UserFragment$$ViewBinder<T extends UserFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous listeners below can capture it; view is reused as a scratch
   * variable for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method that needed it, so every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.user_fragment_contact_head, "field 'userFragmentContactHead' and method 'information'");
    // castView casts the found view to the field's declared type, here CircleImageView.
    target.userFragmentContactHead = finder.castView(view, R.id.user_fragment_contact_head, "field 'userFragmentContactHead'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before it re-enables
    // itself after the previous one, so a quick double tap opens the information screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.information();
      }
    });
    view = finder.findRequiredView(source, R.id.user_fragment_name, "field 'userFragmentName' and method 'information'");
    target.userFragmentName = finder.castView(view, R.id.user_fragment_name, "field 'userFragmentName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.information();
      }
    });
    view = finder.findRequiredView(source, R.id.user_fragment_phone, "field 'userFragmentPhone' and method 'information'");
    target.userFragmentPhone = finder.castView(view, R.id.user_fragment_phone, "field 'userFragmentPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.information();
      }
    });
    view = finder.findRequiredView(source, R.id.user_fragment_authentication_state, "field 'userFragmentAuthenticationState'");
    target.userFragmentAuthenticationState = finder.castView(view, R.id.user_fragment_authentication_state, "field 'userFragmentAuthenticationState'");
    view = finder.findRequiredView(source, R.id.MessageNumber, "field 'messageNumber'");
    target.messageNumber = finder.castView(view, R.id.MessageNumber, "field 'messageNumber'");
    // The next seven views are bound for clicks only: they are stored nowhere, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.user_fragment_authentication, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onClick switches on its id, which lets all seven views share one
        // method.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_fragment_money, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_fragment_message, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_fragment_setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_fragment_feedback, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.call_phone_pressed, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone_create, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the five stored fields are nulled; the listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.userFragmentContactHead = null;
    target.userFragmentName = null;
    target.userFragmentPhone = null;
    target.userFragmentAuthenticationState = null;
    target.messageNumber = null;
  }
}
