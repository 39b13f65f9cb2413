/*
 * Connects the views of AddressMsgActivity's inflated layout to the activity's fields and sends
 * six clickable views to its single onClick, which tells them apart by view id. bind must run
 * before the activity touches any of these fields, and unbind clears the references afterwards.
 * Every lookup goes through findRequiredView, so a layout missing one of these ids fails during
 * binding rather than later with a null field. The quoted description is what that failure message
 * names.
 */
package com.raltelin.copyright.ui.phoneCreatOrder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

/**
 * The type parameter lets the same binder serve AddressMsgActivity or a subclass of it; only the
 * package-visible fields and onClick of the target are touched.
 */
public class AddressMsgActivity$$ViewBinder<T extends AddressMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines finds the view in source, then
    // casts it to the field's declared type before storing it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs. Every clickable
    // view forwards the clicked view itself to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_net_point, "field 'etNetPoint'");
    target.etNetPoint = finder.castView(view, R.id.et_net_point, "field 'etNetPoint'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.tv_show_receiver_msg, "field 'tvShowReceiverMsg'");
    target.tvShowReceiverMsg = finder.castView(view, R.id.tv_show_receiver_msg, "field 'tvShowReceiverMsg'");
    view = finder.findRequiredView(source, R.id.et_receiver_phone, "field 'etReceiverPhone'");
    target.etReceiverPhone = finder.castView(view, R.id.et_receiver_phone, "field 'etReceiverPhone'");
    view = finder.findRequiredView(source, R.id.et_receiver_telephone, "field 'etReceiverTelephone'");
    target.etReceiverTelephone = finder.castView(view, R.id.et_receiver_telephone, "field 'etReceiverTelephone'");
    view = finder.findRequiredView(source, R.id.et_receiver_name, "field 'etReceiverName'");
    target.etReceiverName = finder.castView(view, R.id.et_receiver_name, "field 'etReceiverName'");
    view = finder.findRequiredView(source, R.id.et_receiver_address, "field 'etReceiverAddress'");
    target.etReceiverAddress = finder.castView(view, R.id.et_receiver_address, "field 'etReceiverAddress'");
    view = finder.findRequiredView(source, R.id.et_receive_company_name, "field 'etCompanyName'");
    target.etCompanyName = finder.castView(view, R.id.et_receive_company_name, "field 'etCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_send_msg, "field 'tvSendMsg'");
    target.tvSendMsg = finder.castView(view, R.id.tv_send_msg, "field 'tvSendMsg'");
    view = finder.findRequiredView(source, R.id.et_sender_phone, "field 'etSenderPhone'");
    target.etSenderPhone = finder.castView(view, R.id.et_sender_phone, "field 'etSenderPhone'");
    view = finder.findRequiredView(source, R.id.et_sender_telephone, "field 'etSenderTelephone'");
    target.etSenderTelephone = finder.castView(view, R.id.et_sender_telephone, "field 'etSenderTelephone'");
    view = finder.findRequiredView(source, R.id.et_sender_name, "field 'etSenderName'");
    target.etSenderName = finder.castView(view, R.id.et_sender_name, "field 'etSenderName'");
    // The field is a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.v_xline8, "field 'vXline8'");
    target.vXline8 = view;
    view = finder.findRequiredView(source, R.id.et_sender_address, "field 'etSenderAddress'");
    target.etSenderAddress = finder.castView(view, R.id.et_sender_address, "field 'etSenderAddress'");
    view = finder.findRequiredView(source, R.id.et_sender_company_name, "field 'etSenderCompanyName'");
    target.etSenderCompanyName = finder.castView(view, R.id.et_sender_company_name, "field 'etSenderCompanyName'");
    // tv_clear and the two tv_find_custom views get listeners the same way as tv_next; all of them
    // land in the one switch in onClick.
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onClick'");
    target.tvClear = finder.castView(view, R.id.tv_clear, "field 'tvClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_net_point, "field 'rlNetPoint'");
    target.rlNetPoint = finder.castView(view, R.id.rl_net_point, "field 'rlNetPoint'");
    view = finder.findRequiredView(source, R.id.tv_find_custom1, "field 'tvFindCustom1' and method 'onClick'");
    target.tvFindCustom1 = finder.castView(view, R.id.tv_find_custom1, "field 'tvFindCustom1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_find_custom2, "field 'tvFindCustom2' and method 'onClick'");
    target.tvFindCustom2 = finder.castView(view, R.id.tv_find_custom2, "field 'tvFindCustom2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // v_drop_down has no field on the activity. It is looked up only to attach the click listener,
    // which is why unbind never mentions it.
    view = finder.findRequiredView(source, R.id.v_drop_down, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the activity no longer holds its views. The click listeners set in
   * bind stay on the views, and the activity must not read these fields after this call.
   */
  @Override
  public void unbind(T target) {
    target.tvNext = null;
    target.back = null;
    target.etNetPoint = null;
    target.etAddress = null;
    target.tvShowReceiverMsg = null;
    target.etReceiverPhone = null;
    target.etReceiverTelephone = null;
    target.etReceiverName = null;
    target.etReceiverAddress = null;
    target.etCompanyName = null;
    target.tvSendMsg = null;
    target.etSenderPhone = null;
    target.etSenderTelephone = null;
    target.etSenderName = null;
    target.vXline8 = null;
    target.etSenderAddress = null;
    target.etSenderCompanyName = null;
    target.tvClear = null;
    target.rlNetPoint = null;
    target.tvFindCustom1 = null;
    target.tvFindCustom2 = null;
  }
}
