/*
 * Connects WaybillDetailsActivity to its inflated layout for ButterKnife. bind looks up each view
 * by resource id, casts it to the declared field type and stores it on the target, then attaches
 * debounced click listeners that forward to the activity's two onClick overloads. unbind later
 * clears the same 25 view fields. bind must run after the layout exists, because every lookup is
 * required. The activity's fields must stay non-private and match these ids, and each added @Bind
 * field needs a matching lookup pair here and a null line in unbind.
 */
package com.raltelin.copyright.ui.admin.waybill;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

/**
 * Generic over T so that a subclass of the activity can reuse this binder. ButterKnife locates it
 * through the target class name plus the $$ViewBinder suffix.
 */
public class WaybillDetailsActivity$$ViewBinder<T extends com.raltelin.copyright.ui.admin.waybill.WaybillDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root to search, and the Finder decides how to search it for an activity, view or
   * dialog, so the same lookups serve each kind of host.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent from the layout, and
    // puts the quoted field description in the message. castView fails the same way if the view is
    // not the field's type, for example a TextView field bound to an ImageView.
    view = finder.findRequiredView(source, R.id.loadingMaskView, "field 'loadingMaskView'");
    target.loadingMaskView = finder.castView(view, R.id.loadingMaskView, "field 'loadingMaskView'");
    view = finder.findRequiredView(source, R.id.startAddress, "field 'startAddress'");
    target.startAddress = finder.castView(view, R.id.startAddress, "field 'startAddress'");
    view = finder.findRequiredView(source, R.id.fromAddress, "field 'fromAddress'");
    target.fromAddress = finder.castView(view, R.id.fromAddress, "field 'fromAddress'");
    view = finder.findRequiredView(source, R.id.goodsNumber, "field 'goodsNumber'");
    target.goodsNumber = finder.castView(view, R.id.goodsNumber, "field 'goodsNumber'");
    view = finder.findRequiredView(source, R.id.commodityName, "field 'commodityName'");
    target.commodityName = finder.castView(view, R.id.commodityName, "field 'commodityName'");
    view = finder.findRequiredView(source, R.id.carryPay, "field 'carryPay'");
    target.carryPay = finder.castView(view, R.id.carryPay, "field 'carryPay'");
    view = finder.findRequiredView(source, R.id.collectionMoney, "field 'collectionMoney'");
    target.collectionMoney = finder.castView(view, R.id.collectionMoney, "field 'collectionMoney'");
    view = finder.findRequiredView(source, R.id.proceduresMoney, "field 'proceduresMoney'");
    target.proceduresMoney = finder.castView(view, R.id.proceduresMoney, "field 'proceduresMoney'");
    view = finder.findRequiredView(source, R.id.insuredMoney, "field 'insuredMoney'");
    target.insuredMoney = finder.castView(view, R.id.insuredMoney, "field 'insuredMoney'");
    view = finder.findRequiredView(source, R.id.insuredProceduresMoney, "field 'insuredProceduresMoney'");
    target.insuredProceduresMoney = finder.castView(view, R.id.insuredProceduresMoney, "field 'insuredProceduresMoney'");
    view = finder.findRequiredView(source, R.id.deliveryChargeMoney, "field 'deliveryChargeMoney'");
    target.deliveryChargeMoney = finder.castView(view, R.id.deliveryChargeMoney, "field 'deliveryChargeMoney'");
    view = finder.findRequiredView(source, R.id.receivableMoney, "field 'receivableMoney'");
    target.receivableMoney = finder.castView(view, R.id.receivableMoney, "field 'receivableMoney'");
    view = finder.findRequiredView(source, R.id.theReceipt, "field 'theReceipt'");
    target.theReceipt = finder.castView(view, R.id.theReceipt, "field 'theReceipt'");
    view = finder.findRequiredView(source, R.id.parRemarks, "field 'parRemarks'");
    target.parRemarks = finder.castView(view, R.id.parRemarks, "field 'parRemarks'");
    view = finder.findRequiredView(source, R.id.fromAddressName, "field 'fromAddressName'");
    target.fromAddressName = finder.castView(view, R.id.fromAddressName, "field 'fromAddressName'");
    view = finder.findRequiredView(source, R.id.fromAddressAddress, "field 'fromAddressAddress'");
    target.fromAddressAddress = finder.castView(view, R.id.fromAddressAddress, "field 'fromAddressAddress'");
    view = finder.findRequiredView(source, R.id.fromAddressPhone, "field 'fromAddressPhone'");
    target.fromAddressPhone = finder.castView(view, R.id.fromAddressPhone, "field 'fromAddressPhone'");
    view = finder.findRequiredView(source, R.id.startAddressName, "field 'startAddressName'");
    target.startAddressName = finder.castView(view, R.id.startAddressName, "field 'startAddressName'");
    view = finder.findRequiredView(source, R.id.startAddressAddress, "field 'startAddressAddress'");
    target.startAddressAddress = finder.castView(view, R.id.startAddressAddress, "field 'startAddressAddress'");
    view = finder.findRequiredView(source, R.id.startAddressPhone, "field 'startAddressPhone'");
    target.startAddressPhone = finder.castView(view, R.id.startAddressPhone, "field 'startAddressPhone'");
    view = finder.findRequiredView(source, R.id.theDrawer, "field 'theDrawer'");
    target.theDrawer = finder.castView(view, R.id.theDrawer, "field 'theDrawer'");
    view = finder.findRequiredView(source, R.id.theDrawerTime, "field 'theDrawerTime'");
    target.theDrawerTime = finder.castView(view, R.id.theDrawerTime, "field 'theDrawerTime'");
    view = finder.findRequiredView(source, R.id.deliveryTime, "field 'deliveryTime'");
    target.deliveryTime = finder.castView(view, R.id.deliveryTime, "field 'deliveryTime'");
    view = finder.findRequiredView(source, R.id.payType, "field 'payType'");
    target.payType = finder.castView(view, R.id.payType, "field 'payType'");
    view = finder.findRequiredView(source, R.id.pickType, "field 'pickType'");
    target.pickType = finder.castView(view, R.id.pickType, "field 'pickType'");
    // Click bindings reuse the local view variable and never store the view on the target, so
    // unbind has no field to clear for them. The back view routes to the no-argument onClick.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that land before the main thread's next pass after a
    // handled click, so a rapid double tap triggers the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
    // Both phone views share the View overload; passing p0 lets the activity tell them apart by
    // id.
    view = finder.findRequiredView(source, R.id.fromPhoneCall, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(
          p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.startPhoneCall, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(
          p0
        );
      }
    });
  }

  /**
   * Clears only the 25 view fields; the listeners set in bind stay on their views. Any access to
   * these fields after this point throws NullPointerException, so call it only once the views are
   * being discarded.
   */
  @Override
  public void unbind(T target) {
    target.loadingMaskView = null;
    target.startAddress = null;
    target.fromAddress = null;
    target.goodsNumber = null;
    target.commodityName = null;
    target.carryPay = null;
    target.collectionMoney = null;
    target.proceduresMoney = null;
    target.insuredMoney = null;
    target.insuredProceduresMoney = null;
    target.deliveryChargeMoney = null;
    target.receivableMoney = null;
    target.theReceipt = null;
    target.parRemarks = null;
    target.fromAddressName = null;
    target.fromAddressAddress = null;
    target.fromAddressPhone = null;
    target.startAddressName = null;
    target.startAddressAddress = null;
    target.startAddressPhone = null;
    target.theDrawer = null;
    target.theDrawerTime = null;
    target.deliveryTime = null;
    target.payType = null;
    target.pickType = null;
  }
}
