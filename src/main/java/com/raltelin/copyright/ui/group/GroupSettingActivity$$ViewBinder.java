/*
 * Binds the group settings screen's widgets and click handlers onto a GroupSettingActivity, and
 * clears the stored view fields again at unbind. Each view is looked up by resource id through
 * findRequiredView, and the quoted description is what the finder reports when that id is missing.
 * Five controls get debouncing listeners that forward to the activity's handler methods.
 */
package com.raltelin.copyright.ui.group;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;
import com.raltelin.copyright.views.HorizontalListView;
import com.hyphenate.easeui.deyuan.XCRoundRectImageView;

public class GroupSettingActivity$$ViewBinder<T extends com.raltelin.copyright.ui.group.GroupSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This one local is reused for every lookup, so each setOnClickListener must come right after
    // the findRequiredView it belongs to.
    View view;
    view = finder.findRequiredView(source, R.id.horizon_listview, "field 'horizontalListView'");
    target.horizontalListView = finder.castView(view, R.id.horizon_listview, "field 'horizontalListView'");
    // The header image is both stored in a field and clickable, so its description names the field
    // and the method.
    view = finder.findRequiredView(source, R.id.group_headpic, "field 'groupHeadpic' and method 'upDataHeadPic'");
    target.groupHeadpic = finder.castView(view, R.id.group_headpic, "field 'groupHeadpic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upDataHeadPic();
      }
    });
    view = finder.findRequiredView(source, R.id.group_name, "field 'groupName'");
    target.groupName = finder.castView(view, R.id.group_name, "field 'groupName'");
    view = finder.findRequiredView(source, R.id.group_people_number, "field 'groupPeopleNumber'");
    target.groupPeopleNumber = finder.castView(view, R.id.group_people_number, "field 'groupPeopleNumber'");
    view = finder.findRequiredView(source, R.id.group_setting_name, "field 'groupSettingName' and method 'settingGrouName'");
    target.groupSettingName = finder.castView(view, R.id.group_setting_name, "field 'groupSettingName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingGrouName();
      }
    });
    // The add, back and delete-or-leave controls are only clicked, never stored, so no field is
    // assigned and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.add_people_group, "method 'addGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addGroup();
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.groupDeleteOrSignOut, "method 'SignOutOrDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SignOutOrDelete();
      }
    });
  }

  /**
   * Only the five stored fields are nulled; the click listeners set in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.horizontalListView = null;
    target.groupHeadpic = null;
    target.groupName = null;
    target.groupPeopleNumber = null;
    target.groupSettingName = null;
  }
}
