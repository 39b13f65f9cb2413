/*
 * Binds the user-information screen's views to the activity's fields and click handlers, and
 * clears those fields again. bind finds each view by id in the given source and casts it into the
 * matching target field. It also attaches debouncing click listeners that call the target's
 * onClick for the avatar and back for the back button. unbind nulls only the six view fields; the
 * listeners stay on their views.
 */
package com.raltelin.copyright.ui.usercenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;
import com.raltelin.copyright.views.CircleImageView;

public class UserInformationActivity$$ViewBinder<T extends com.raltelin.copyright.ui.usercenter.UserInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method that need this id, so the error raised
    // when the layout lacks the view says what was being bound.
    view = finder.findRequiredView(source, R.id.user_info_contact_head, "field 'userInfoContactHead' and method 'onClick'");
    target.userInfoContactHead = finder.castView(view, R.id.user_info_contact_head, "field 'userInfoContactHead'");
    // The shared view variable still holds the avatar here, so the listener must be attached
    // before view is reassigned to the next lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.user_info_name, "field 'userInfoName'");
    target.userInfoName = finder.castView(view, R.id.user_info_name, "field 'userInfoName'");
    view = finder.findRequiredView(source, R.id.user_info_phone, "field 'userInfoPhone'");
    target.userInfoPhone = finder.castView(view, R.id.user_info_phone, "field 'userInfoPhone'");
    view = finder.findRequiredView(source, R.id.user_info_state, "field 'userInfoState'");
    target.userInfoState = finder.castView(view, R.id.user_info_state, "field 'userInfoState'");
    view = finder.findRequiredView(source, R.id.user_info_id_number, "field 'userInfoIdNumber'");
    target.userInfoIdNumber = finder.castView(view, R.id.user_info_id_number, "field 'userInfoIdNumber'");
    view = finder.findRequiredView(source, R.id.user_info_address, "field 'userInfoAddress'");
    target.userInfoAddress = finder.castView(view, R.id.user_info_address, "field 'userInfoAddress'");
    // The back button is bound only as a click target and has no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.userInfoContactHead = null;
    target.userInfoName = null;
    target.userInfoPhone = null;
    target.userInfoState = null;
    target.userInfoIdNumber = null;
    target.userInfoAddress = null;
  }
}
