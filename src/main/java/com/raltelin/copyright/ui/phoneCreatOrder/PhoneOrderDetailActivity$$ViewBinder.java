/*
 * Connects PhoneOrderDetailActivity's annotated view fields and two click handlers to the inflated
 * layout through ButterKnife's Finder. bind works through the layout ids one at a time. For each
 * id it fetches the view and casts it into the matching field of the target, and for the OK and
 * back views it also installs a debouncing click listener that calls into the activity. unbind
 * reverses only the field assignments, nulling every field that bind set, and leaves the listeners
 * on the views. bind must run after the layout has been set on the source, or the required lookups
 * fail.
 */
package com.raltelin.copyright.ui.phoneCreatOrder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

/**
 * Typed to T so one binder serves PhoneOrderDetailActivity and any subclass. It reads and writes
 * the target's package-visible fields directly, so those fields must stay non-private and in this
 * package.
 */
public class PhoneOrderDetailActivity$$ViewBinder<T extends PhoneOrderDetailActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One variable is reused for every lookup. Each view is held here only long enough to be cast
    // and, for the two clickable ids, given a listener.
    View view;
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    // castView casts to the field's declared type and throws with the id and description if the
    // layout holds some other view class.
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    // The debouncing listener drops further clicks on any debounced view until the main thread
    // runs its posted re-enable. A quick double tap on OK therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is ignored. The activity's no-argument onClick handles the OK press.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The back view gets the same lookup, cast and debounced listener, routed to onClick1 instead
    // of onClick.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick1'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1();
      }
    });
    // From here on, ids are bound to fields only, without listeners. The order has no effect
    // beyond deciding which missing id is reported first.
    view = finder.findRequiredView(source, R.id.tv_net_point, "field 'tvNetPoint'");
    target.tvNetPoint = finder.castView(view, R.id.tv_net_point, "field 'tvNetPoint'");
    view = finder.findRequiredView(source, R.id.tv_good_address, "field 'tvGoodAddress'");
    target.tvGoodAddress = finder.castView(view, R.id.tv_good_address, "field 'tvGoodAddress'");
    view = finder.findRequiredView(source, R.id.tv_received_phone, "field 'tvReceivedPhone'");
    target.tvReceivedPhone = finder.castView(view, R.id.tv_received_phone, "field 'tvReceivedPhone'");
    view = finder.findRequiredView(source, R.id.tv_received_telephone, "field 'tvReceivedTelephone'");
    target.tvReceivedTelephone = finder.castView(view, R.id.tv_received_telephone, "field 'tvReceivedTelephone'");
    view = finder.findRequiredView(source, R.id.et_receiver_name, "field 'etReceiverName'");
    target.etReceiverName = finder.castView(view, R.id.et_receiver_name, "field 'etReceiverName'");
    view = finder.findRequiredView(source, R.id.et_receiver_address, "field 'etReceiverAddress'");
    target.etReceiverAddress = finder.castView(view, R.id.et_receiver_address, "field 'etReceiverAddress'");
    view = finder.findRequiredView(source, R.id.et_receive_company_name, "field 'etReceiveCompanyName'");
    target.etReceiveCompanyName = finder.castView(view, R.id.et_receive_company_name, "field 'etReceiveCompanyName'");
    // Container views go through the same cast, so the LinearLayout field type must match the view
    // class used for this id in the layout.
    view = finder.findRequiredView(source, R.id.ll_send_msg, "field 'llSendMsg'");
    target.llSendMsg = finder.castView(view, R.id.ll_send_msg, "field 'llSendMsg'");
    view = finder.findRequiredView(source, R.id.et_sender_phone, "field 'etSenderPhone'");
    target.etSenderPhone = finder.castView(view, R.id.et_sender_phone, "field 'etSenderPhone'");
    view = finder.findRequiredView(source, R.id.et_sender_telephone, "field 'etSenderTelephone'");
    target.etSenderTelephone = finder.castView(view, R.id.et_sender_telephone, "field 'etSenderTelephone'");
    view = finder.findRequiredView(source, R.id.et_sender_name, "field 'etSenderName'");
    target.etSenderName = finder.castView(view, R.id.et_sender_name, "field 'etSenderName'");
    view = finder.findRequiredView(source, R.id.et_sender_address, "field 'etSenderAddress'");
    target.etSenderAddress = finder.castView(view, R.id.et_sender_address, "field 'etSenderAddress'");
    view = finder.findRequiredView(source, R.id.et_sender_company_name, "field 'etSenderCompanyName'");
    target.etSenderCompanyName = finder.castView(view, R.id.et_sender_company_name, "field 'etSenderCompanyName'");
    // rlGoodsMsg must be a RecyclerView. The activity later gives it a layout manager and the
    // goods adapter.
    view = finder.findRequiredView(source, R.id.rl_goods_msg, "field 'rlGoodsMsg'");
    target.rlGoodsMsg = finder.castView(view, R.id.rl_goods_msg, "field 'rlGoodsMsg'");
    view = finder.findRequiredView(source, R.id.tv_all_num, "field 'tvAllNum'");
    target.tvAllNum = finder.castView(view, R.id.tv_all_num, "field 'tvAllNum'");
    view = finder.findRequiredView(source, R.id.tv_sun_weight, "field 'tvSunWeight'");
    target.tvSunWeight = finder.castView(view, R.id.tv_sun_weight, "field 'tvSunWeight'");
    view = finder.findRequiredView(source, R.id.tv_sun_volume, "field 'tvSunVolume'");
    target.tvSunVolume = finder.castView(view, R.id.tv_sun_volume, "field 'tvSunVolume'");
    view = finder.findRequiredView(source, R.id.tv_xian_fu, "field 'tvXianFu'");
    target.tvXianFu = finder.castView(view, R.id.tv_xian_fu, "field 'tvXianFu'");
    view = finder.findRequiredView(source, R.id.tv_ti_fu, "field 'tvTiFu'");
    target.tvTiFu = finder.castView(view, R.id.tv_ti_fu, "field 'tvTiFu'");
    view = finder.findRequiredView(source, R.id.tv_ti_huo_fee, "field 'tvTiHuoFee'");
    target.tvTiHuoFee = finder.castView(view, R.id.tv_ti_huo_fee, "field 'tvTiHuoFee'");
    view = finder.findRequiredView(source, R.id.tv_hui_fu, "field 'tvHuiFu'");
    target.tvHuiFu = finder.castView(view, R.id.tv_hui_fu, "field 'tvHuiFu'");
    view = finder.findRequiredView(source, R.id.tv_dian_fu, "field 'tvDianFu'");
    target.tvDianFu = finder.castView(view, R.id.tv_dian_fu, "field 'tvDianFu'");
    view = finder.findRequiredView(source, R.id.tv_song_fee, "field 'tvSongFee'");
    target.tvSongFee = finder.castView(view, R.id.tv_song_fee, "field 'tvSongFee'");
    view = finder.findRequiredView(source, R.id.tv_dai_fu, "field 'tvDaiFu'");
    target.tvDaiFu = finder.castView(view, R.id.tv_dai_fu, "field 'tvDaiFu'");
    view = finder.findRequiredView(source, R.id.tv_dai_shou_fee, "field 'tvDaiShouFee'");
    target.tvDaiShouFee = finder.castView(view, R.id.tv_dai_shou_fee, "field 'tvDaiShouFee'");
    view = finder.findRequiredView(source, R.id.tv_ying_shou, "field 'tvYingShou'");
    target.tvYingShou = finder.castView(view, R.id.tv_ying_shou, "field 'tvYingShou'");
    view = finder.findRequiredView(source, R.id.tv_bao_jia, "field 'tvBaoJia'");
    target.tvBaoJia = finder.castView(view, R.id.tv_bao_jia, "field 'tvBaoJia'");
    view = finder.findRequiredView(source, R.id.tv_bao_jia_fee, "field 'tvBaoJiaFee'");
    target.tvBaoJiaFee = finder.castView(view, R.id.tv_bao_jia_fee, "field 'tvBaoJiaFee'");
    view = finder.findRequiredView(source, R.id.tv_xian_shou, "field 'tvXianShou'");
    target.tvXianShou = finder.castView(view, R.id.tv_xian_shou, "field 'tvXianShou'");
    // tlAllMoney must be a TableLayout in the layout to match its field type, or castView throws
    // here.
    view = finder.findRequiredView(source, R.id.tl_all_money, "field 'tlAllMoney'");
    target.tlAllMoney = finder.castView(view, R.id.tl_all_money, "field 'tlAllMoney'");
    view = finder.findRequiredView(source, R.id.et_cus_num, "field 'etCusNum'");
    target.etCusNum = finder.castView(view, R.id.et_cus_num, "field 'etCusNum'");
    view = finder.findRequiredView(source, R.id.et_use_name, "field 'etUseName'");
    target.etUseName = finder.castView(view, R.id.et_use_name, "field 'etUseName'");
    view = finder.findRequiredView(source, R.id.et_bank_name, "field 'etBankName'");
    target.etBankName = finder.castView(view, R.id.et_bank_name, "field 'etBankName'");
    view = finder.findRequiredView(source, R.id.et_bank_num, "field 'etBankNum'");
    target.etBankNum = finder.castView(view, R.id.et_bank_num, "field 'etBankNum'");
    view = finder.findRequiredView(source, R.id.tv_zhuan_money, "field 'tvZhuanMoney'");
    target.tvZhuanMoney = finder.castView(view, R.id.tv_zhuan_money, "field 'tvZhuanMoney'");
    view = finder.findRequiredView(source, R.id.et_ticket_remark, "field 'etTicketRemark'");
    target.etTicketRemark = finder.castView(view, R.id.et_ticket_remark, "field 'etTicketRemark'");
    view = finder.findRequiredView(source, R.id.ll_customer_msg, "field 'llCustomerMsg'");
    target.llCustomerMsg = finder.castView(view, R.id.ll_customer_msg, "field 'llCustomerMsg'");
    view = finder.findRequiredView(source, R.id.tv_type_money, "field 'tvTypeMoney'");
    target.tvTypeMoney = finder.castView(view, R.id.tv_type_money, "field 'tvTypeMoney'");
    view = finder.findRequiredView(source, R.id.tv_type_pay, "field 'tvTypePay'");
    target.tvTypePay = finder.castView(view, R.id.tv_type_pay, "field 'tvTypePay'");
    view = finder.findRequiredView(source, R.id.tv_type_send, "field 'tvTypeSend'");
    target.tvTypeSend = finder.castView(view, R.id.tv_type_send, "field 'tvTypeSend'");
    view = finder.findRequiredView(source, R.id.tv_lao_wu_fee, "field 'tvLaoWuFee'");
    target.tvLaoWuFee = finder.castView(view, R.id.tv_lao_wu_fee, "field 'tvLaoWuFee'");
  }

  /**
   * Nulls each of the 44 fields that bind assigned, so the activity no longer references the
   * views. The click listeners set in bind stay attached, and any field read after this call is
   * null.
   */
  @Override
  public void unbind(T target) {
    target.tvOk = null;
    target.tvTitle = null;
    target.back = null;
    target.tvNetPoint = null;
    target.tvGoodAddress = null;
    target.tvReceivedPhone = null;
    target.tvReceivedTelephone = null;
    target.etReceiverName = null;
    target.etReceiverAddress = null;
    target.etReceiveCompanyName = null;
    target.llSendMsg = null;
    target.etSenderPhone = null;
    target.etSenderTelephone = null;
    target.etSenderName = null;
    target.etSenderAddress = null;
    target.etSenderCompanyName = null;
    target.rlGoodsMsg = null;
    target.tvAllNum = null;
    target.tvSunWeight = null;
    target.tvSunVolume = null;
    target.tvXianFu = null;
    target.tvTiFu = null;
    target.tvTiHuoFee = null;
    target.tvHuiFu = null;
    target.tvDianFu = null;
    target.tvSongFee = null;
    target.tvDaiFu = null;
    target.tvDaiShouFee = null;
    target.tvYingShou = null;
    target.tvBaoJia = null;
    target.tvBaoJiaFee = null;
    target.tvXianShou = null;
    target.tlAllMoney = null;
    target.etCusNum = null;
    target.etUseName = null;
    target.etBankName = null;
    target.etBankNum = null;
    target.tvZhuanMoney = null;
    target.etTicketRemark = null;
    target.llCustomerMsg = null;
    target.tvTypeMoney = null;
    target.tvTypePay = null;
    target.tvTypeSend = null;
    target.tvLaoWuFee = null;
  }
}
