/*
 * Connects OtherMsgActivity's annotated fields to its layout. bind looks up each view by id in
 * source with findRequiredView, casts it to the field's type with castView and assigns it on
 * target; tv_next and back also get a DebouncingOnClickListener that forwards to target.onClick.
 * unbind sets the same fields back to null, so bind must run after the layout is set.
 */
package com.raltelin.copyright.ui.phoneCreatOrder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

public class OtherMsgActivity$$ViewBinder<T extends com.raltelin.copyright.ui.phoneCreatOrder.OtherMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method; ButterKnife puts it in the exception
    // thrown when a required view is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_cus_num, "field 'etCusNum'");
    target.etCusNum = finder.castView(view, R.id.et_cus_num, "field 'etCusNum'");
    view = finder.findRequiredView(source, R.id.et_use_name, "field 'etUseName'");
    target.etUseName = finder.castView(view, R.id.et_use_name, "field 'etUseName'");
    view = finder.findRequiredView(source, R.id.et_bank_name, "field 'etBankName'");
    target.etBankName = finder.castView(view, R.id.et_bank_name, "field 'etBankName'");
    view = finder.findRequiredView(source, R.id.et_bank_num, "field 'etBankNum'");
    // castView casts to the field's declared type, TextView for etBankNum, and throws if the view
    // found under that id is of another type.
    target.etBankNum = finder.castView(view, R.id.et_bank_num, "field 'etBankNum'");
    view = finder.findRequiredView(source, R.id.tv_turn_money, "field 'tvTurnMoney'");
    target.tvTurnMoney = finder.castView(view, R.id.tv_turn_money, "field 'tvTurnMoney'");
    view = finder.findRequiredView(source, R.id.et_ticket_remark, "field 'etTicketRemark'");
    target.etTicketRemark = finder.castView(view, R.id.et_ticket_remark, "field 'etTicketRemark'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
  }

  @Override
  public void unbind(T target) {
    // After this, any use of these fields throws NullPointerException until bind runs again.
    target.tvNext = null;
    target.back = null;
    target.etCusNum = null;
    target.etUseName = null;
    target.etBankName = null;
    target.etBankNum = null;
    target.tvTurnMoney = null;
    target.etTicketRemark = null;
    target.etRemark = null;
  }
}
