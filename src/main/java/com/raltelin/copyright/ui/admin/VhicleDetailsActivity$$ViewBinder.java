/*
 * Connects the activity's layout views to its fields and its click handler. bind looks up each
 * required view by id in the source, casts it into the matching field of the target, and for six
 * of them (followBack, buyingMode, showRec, addPartner, createTime, saveCarDetail) sets a
 * debouncing listener that forwards the tap to target.onViewClicked. unbind sets all 28 bound
 * fields back to null but leaves the listeners on the views. bind needs the layout holding these
 * ids to be in place already, because every lookup asks for a required view.
 */
package com.raltelin.copyright.ui.admin;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

/**
 * The type bound T must be VhicleDetailsActivity or a subclass, so bind and unbind can write its
 * package-visible view fields directly.
 */
public class VhicleDetailsActivity$$ViewBinder<T extends VhicleDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a text naming the field and, where one is bound, the method; the finder
   * uses that text when it reports a missing view or a failed cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for every lookup; each result is kept only long enough to cast it
    // into the field and, for the clickable views, to attach a listener.
    View view;
    view = finder.findRequiredView(source, R.id.followBack, "field 'followBack' and method 'onViewClicked'");
    target.followBack = finder.castView(view, R.id.followBack, "field 'followBack'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap on back reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        // The clicked view itself is passed on; onViewClicked switches on its id, so all six
        // listeners can share one target method.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_or_comp, "field 'personOrComp'");
    target.personOrComp = finder.castView(view, R.id.person_or_comp, "field 'personOrComp'");
    view = finder.findRequiredView(source, R.id.contact_information, "field 'contactInformation'");
    target.contactInformation = finder.castView(view, R.id.contact_information, "field 'contactInformation'");
    // The activity can later replace this listener: init clears it in view mode, and selectPayType
    // swaps in a picker-opening listener on the first tap.
    view = finder.findRequiredView(source, R.id.buying_mode, "field 'buyingMode' and method 'onViewClicked'");
    target.buyingMode = finder.castView(view, R.id.buying_mode, "field 'buyingMode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lend_name, "field 'lendName'");
    target.lendName = finder.castView(view, R.id.lend_name, "field 'lendName'");
    view = finder.findRequiredView(source, R.id.lend_phone_num, "field 'lendPhoneNum'");
    target.lendPhoneNum = finder.castView(view, R.id.lend_phone_num, "field 'lendPhoneNum'");
    // showRec is a plain label in the layout, yet it is bound for clicks too; a tap on it opens
    // the add-partner dialog just as addPartner does.
    view = finder.findRequiredView(source, R.id.showRec, "field 'showRec' and method 'onViewClicked'");
    target.showRec = finder.castView(view, R.id.showRec, "field 'showRec'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // partnerRec only gets its field here; its layout manager and adapter are set later by the
    // activity.
    view = finder.findRequiredView(source, R.id.partner_rec, "field 'partnerRec'");
    target.partnerRec = finder.castView(view, R.id.partner_rec, "field 'partnerRec'");
    view = finder.findRequiredView(source, R.id.add_partner, "field 'addPartner' and method 'onViewClicked'");
    target.addPartner = finder.castView(view, R.id.add_partner, "field 'addPartner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.look_detail, "field 'lookDetail'");
    target.lookDetail = finder.castView(view, R.id.look_detail, "field 'lookDetail'");
    view = finder.findRequiredView(source, R.id.showRec_Line, "field 'showRecLine'");
    target.showRecLine = finder.castView(view, R.id.showRec_Line, "field 'showRecLine'");
    view = finder.findRequiredView(source, R.id.license_plate, "field 'licensePlate'");
    target.licensePlate = finder.castView(view, R.id.license_plate, "field 'licensePlate'");
    view = finder.findRequiredView(source, R.id.car_type, "field 'carType'");
    target.carType = finder.castView(view, R.id.car_type, "field 'carType'");
    view = finder.findRequiredView(source, R.id.car_color, "field 'carColor'");
    target.carColor = finder.castView(view, R.id.car_color, "field 'carColor'");
    view = finder.findRequiredView(source, R.id.dealers, "field 'dealers'");
    target.dealers = finder.castView(view, R.id.dealers, "field 'dealers'");
    // createTime is a TextView, not an EditText, so the date can only be entered through the
    // picker that its click opens; init removes this listener in view mode.
    view = finder.findRequiredView(source, R.id.create_time, "field 'createTime' and method 'onViewClicked'");
    target.createTime = finder.castView(view, R.id.create_time, "field 'createTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_big_type, "field 'carBigType'");
    target.carBigType = finder.castView(view, R.id.car_big_type, "field 'carBigType'");
    view = finder.findRequiredView(source, R.id.drive_type, "field 'driveType'");
    target.driveType = finder.castView(view, R.id.drive_type, "field 'driveType'");
    view = finder.findRequiredView(source, R.id.public_car_type, "field 'publicCarType'");
    target.publicCarType = finder.castView(view, R.id.public_car_type, "field 'publicCarType'");
    view = finder.findRequiredView(source, R.id.vpn_number, "field 'vpnNumber'");
    target.vpnNumber = finder.castView(view, R.id.vpn_number, "field 'vpnNumber'");
    view = finder.findRequiredView(source, R.id.chassis_num, "field 'chassisNum'");
    target.chassisNum = finder.castView(view, R.id.chassis_num, "field 'chassisNum'");
    view = finder.findRequiredView(source, R.id.drive_room, "field 'driveRoom'");
    target.driveRoom = finder.castView(view, R.id.drive_room, "field 'driveRoom'");
    view = finder.findRequiredView(source, R.id.engine_plant, "field 'enginePlant'");
    target.enginePlant = finder.castView(view, R.id.engine_plant, "field 'enginePlant'");
    view = finder.findRequiredView(source, R.id.engine_type, "field 'engineType'");
    target.engineType = finder.castView(view, R.id.engine_type, "field 'engineType'");
    view = finder.findRequiredView(source, R.id.horse_power, "field 'horsePower'");
    target.horsePower = finder.castView(view, R.id.horse_power, "field 'horsePower'");
    view = finder.findRequiredView(source, R.id.transmission, "field 'transmission'");
    target.transmission = finder.castView(view, R.id.transmission, "field 'transmission'");
    view = finder.findRequiredView(source, R.id.speed_ratio, "field 'speedRatio'");
    target.speedRatio = finder.castView(view, R.id.speed_ratio, "field 'speedRatio'");
    // The save button's listener triggers validation and upload; init hides this button when an
    // existing record is shown.
    view = finder.findRequiredView(source, R.id.save_car_detail, "field 'saveCarDetail' and method 'onViewClicked'");
    target.saveCarDetail = finder.castView(view, R.id.save_car_detail, "field 'saveCarDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * After this runs, any later access to these fields, for example from a network callback that
   * arrives late, finds null instead of a view.
   */
  @Override public void unbind(T target) {
    target.followBack = null;
    target.personOrComp = null;
    target.contactInformation = null;
    target.buyingMode = null;
    target.lendName = null;
    target.lendPhoneNum = null;
    target.showRec = null;
    target.partnerRec = null;
    target.addPartner = null;
    target.lookDetail = null;
    target.showRecLine = null;
    target.licensePlate = null;
    target.carType = null;
    target.carColor = null;
    target.dealers = null;
    target.createTime = null;
    target.carBigType = null;
    target.driveType = null;
    target.publicCarType = null;
    target.vpnNumber = null;
    target.chassisNum = null;
    target.driveRoom = null;
    target.enginePlant = null;
    target.engineType = null;
    target.horsePower = null;
    target.transmission = null;
    target.speedRatio = null;
    target.saveCarDetail = null;
  }
}
