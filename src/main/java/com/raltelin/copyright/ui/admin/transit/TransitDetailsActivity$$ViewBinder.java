/*
 * Connects TransitDetailsActivity to its inflated layout. bind finds each view by resource id in
 * source, casts it to the type of the matching activity field and stores it there. It then
 * attaches click listeners that forward to the activity's two onClick overloads. unbind later
 * clears every field that bind assigned, so the activity stops holding view references, but the
 * listeners stay on the views. The field names, types and ids here must stay in step with the
 * @Bind and @OnClick annotations in the activity, and bind must run before any code reads those
 * fields.
 */
package com.raltelin.copyright.ui.admin.transit;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;
import com.raltelin.copyright.views.LoadingMaskView;

/**
 * The type bound on T lets this binder serve TransitDetailsActivity or any subclass, since every
 * access goes through fields and methods declared in that class.
 */
public class TransitDetailsActivity$$ViewBinder<T extends TransitDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup throws when the id is absent from source, and its message includes the
   * description from the third argument. Lookups run top to bottom, so a failure leaves the
   * earlier fields set and the later ones untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; only the cast result is kept, in the target's field.
    View view;
    // castView casts to the declared field type, so this id must be a LoadingMaskView in the
    // layout; a different widget type throws with the same description.
    view = finder.findRequiredView(source, R.id.loadingMaskView, "field 'loadingMaskView'");
    target.loadingMaskView = finder.castView(view, R.id.loadingMaskView, "field 'loadingMaskView'");
    // Every field from here on is a TextView, so each of these ids must name a TextView or a
    // subclass of it in the layout.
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
    view = finder.findRequiredView(source, R.id.transitAddressName, "field 'transitAddressName'");
    target.transitAddressName = finder.castView(view, R.id.transitAddressName, "field 'transitAddressName'");
    view = finder.findRequiredView(source, R.id.transitAddressAddress, "field 'transitAddressAddress'");
    target.transitAddressAddress = finder.castView(view, R.id.transitAddressAddress, "field 'transitAddressAddress'");
    view = finder.findRequiredView(source, R.id.transitAddressPhone, "field 'transitAddressPhone'");
    target.transitAddressPhone = finder.castView(view, R.id.transitAddressPhone, "field 'transitAddressPhone'");
    // Last field lookup; a missing id anywhere above stops bind before any click listener is
    // attached.
    view = finder.findRequiredView(source, R.id.transitAdvance, "field 'transitAdvance'");
    target.transitAdvance = finder.castView(view, R.id.transitAdvance, "field 'transitAdvance'");
    // The back button keeps no field; its description names a method, and it forwards to the
    // no-argument onClick overload.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself after
    // the previous one, so a quick double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    // The three phone buttons share the View overload and pass along the clicked view, so the
    // activity can tell them apart by its id.
    view = finder.findRequiredView(source, R.id.fromPhoneCall, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.startPhoneCall, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.transitPhoneCall, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the same 27 fields that bind set; the four click listeners are not removed and still
   * reach target if a click arrives afterwards.
   */
  @Override public void unbind(T target) {
    // The activity's network callbacks test this field for null to skip late updates, so it must
    // be cleared along with the text views.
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
    target.transitAddressName = null;
    target.transitAddressAddress = null;
    target.transitAddressPhone = null;
    target.transitAdvance = null;
  }
}
