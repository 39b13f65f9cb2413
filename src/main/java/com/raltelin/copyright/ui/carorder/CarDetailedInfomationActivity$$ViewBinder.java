/*
 * Connects CarDetailedInfomationActivity to its layout through ButterKnife. bind looks up each of
 * the eighteen EditText fields by resource id, casts it and stores it on the target. It then
 * attaches debounced click listeners to the back button and the submit button, and both route to
 * target.onClick. unbind clears the eighteen field references again, so bind must run before the
 * activity touches any field, and the fields must not be used after unbind.
 */
package com.raltelin.copyright.ui.carorder;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

public class CarDetailedInfomationActivity$$ViewBinder<T extends com.raltelin.copyright.ui.carorder.CarDetailedInfomationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids stops binding with an
   * error whose text carries the quoted field or method description. After a successful bind, each
   * of the eighteen fields therefore holds a found view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same local view is reused for each lookup. castView converts it to the EditText type of
    // the receiving field and reports the quoted field description if the view is of another type.
    view = finder.findRequiredView(source, R.id.edCarType, "field 'edCarType'");
    target.edCarType = finder.castView(view, R.id.edCarType, "field 'edCarType'");
    view = finder.findRequiredView(source, R.id.edCarColor, "field 'edCarColor'");
    target.edCarColor = finder.castView(view, R.id.edCarColor, "field 'edCarColor'");
    view = finder.findRequiredView(source, R.id.edCarFaDongType, "field 'edCarFaDongType'");
    target.edCarFaDongType = finder.castView(view, R.id.edCarFaDongType, "field 'edCarFaDongType'");
    view = finder.findRequiredView(source, R.id.edBianSuType, "field 'edBianSuType'");
    target.edBianSuType = finder.castView(view, R.id.edBianSuType, "field 'edBianSuType'");
    view = finder.findRequiredView(source, R.id.edCheQiao, "field 'edCheQiao'");
    target.edCheQiao = finder.castView(view, R.id.edCheQiao, "field 'edCheQiao'");
    view = finder.findRequiredView(source, R.id.edPeiZhi, "field 'edPeiZhi'");
    target.edPeiZhi = finder.castView(view, R.id.edPeiZhi, "field 'edPeiZhi'");
    view = finder.findRequiredView(source, R.id.edPrice, "field 'edPrice'");
    target.edPrice = finder.castView(view, R.id.edPrice, "field 'edPrice'");
    view = finder.findRequiredView(source, R.id.edCarNumber, "field 'edCarNumber'");
    target.edCarNumber = finder.castView(view, R.id.edCarNumber, "field 'edCarNumber'");
    view = finder.findRequiredView(source, R.id.edCarNumberOrderNo, "field 'edCarNumberOrderNo'");
    target.edCarNumberOrderNo = finder.castView(view, R.id.edCarNumberOrderNo, "field 'edCarNumberOrderNo'");
    view = finder.findRequiredView(source, R.id.edCarDiPanNumber, "field 'edCarDiPanNumber'");
    target.edCarDiPanNumber = finder.castView(view, R.id.edCarDiPanNumber, "field 'edCarDiPanNumber'");
    view = finder.findRequiredView(source, R.id.edCarChePaiNumber, "field 'edCarChePaiNumber'");
    target.edCarChePaiNumber = finder.castView(view, R.id.edCarChePaiNumber, "field 'edCarChePaiNumber'");
    view = finder.findRequiredView(source, R.id.edGuanPeiZhi, "field 'edGuanPeiZhi'");
    target.edGuanPeiZhi = finder.castView(view, R.id.edGuanPeiZhi, "field 'edGuanPeiZhi'");
    view = finder.findRequiredView(source, R.id.edGuanQiTaPeiZhi, "field 'edGuanQiTaPeiZhi'");
    target.edGuanQiTaPeiZhi = finder.castView(view, R.id.edGuanQiTaPeiZhi, "field 'edGuanQiTaPeiZhi'");
    view = finder.findRequiredView(source, R.id.edGuanPrice, "field 'edGuanPrice'");
    target.edGuanPrice = finder.castView(view, R.id.edGuanPrice, "field 'edGuanPrice'");
    view = finder.findRequiredView(source, R.id.edGuanNumber, "field 'edGuanNumber'");
    target.edGuanNumber = finder.castView(view, R.id.edGuanNumber, "field 'edGuanNumber'");
    view = finder.findRequiredView(source, R.id.edGuanNumberOrderNo, "field 'edGuanNumberOrderNo'");
    target.edGuanNumberOrderNo = finder.castView(view, R.id.edGuanNumberOrderNo, "field 'edGuanNumberOrderNo'");
    view = finder.findRequiredView(source, R.id.edGuanDiPanHao, "field 'edGuanDiPanHao'");
    target.edGuanDiPanHao = finder.castView(view, R.id.edGuanDiPanHao, "field 'edGuanDiPanHao'");
    view = finder.findRequiredView(source, R.id.edGuaChePai, "field 'edGuaChePai'");
    target.edGuaChePai = finder.castView(view, R.id.edGuaChePai, "field 'edGuaChePai'");
    // The back button only gets a listener and is not stored in a field, so the activity keeps no
    // reference to it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one. This keeps a quick double tap from finishing the screen twice or starting the
    // next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    // Submit shares the same onClick method as the back button, and the activity tells the two
    // apart by view id.
    view = finder.findRequiredView(source, R.id.orderCarDetailInformationSbmit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the eighteen field references are cleared; the click listeners set in bind stay attached
   * to their views.
   */
  @Override public void unbind(T target) {
    target.edCarType = null;
    target.edCarColor = null;
    target.edCarFaDongType = null;
    target.edBianSuType = null;
    target.edCheQiao = null;
    target.edPeiZhi = null;
    target.edPrice = null;
    target.edCarNumber = null;
    target.edCarNumberOrderNo = null;
    target.edCarDiPanNumber = null;
    target.edCarChePaiNumber = null;
    target.edGuanPeiZhi = null;
    target.edGuanQiTaPeiZhi = null;
    target.edGuanPrice = null;
    target.edGuanNumber = null;
    target.edGuanNumberOrderNo = null;
    target.edGuanDiPanHao = null;
    target.edGuaChePai = null;
  }
}
