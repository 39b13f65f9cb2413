/*
 * Generated ButterKnife binder that links HomeFragment's annotated view fields to the views found
 * under source, and sends clicks on seven of those views to the fragment's single onClick method.
 * bind runs once per inflated view tree, from ButterKnife.bind in HomeFragment.onCreateView. It
 * fills all fourteen fields. unbind runs from ButterKnife.unbind in onDestroyView and sets the
 * same fields back to null, so the fragment stops referencing the old views.
 */
package com.raltelin.copyright.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.raltelin.copyright.R;

/**
 * T is bounded by HomeFragment so the binder can assign its package-private fields directly,
 * without reflection.
 */
public class HomeFragment$$ViewBinder<T extends com.raltelin.copyright.ui.main.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only until it has been
    // cast and, where needed, given a listener.
    View view;
    // findRequiredView fails when the id is missing from source, so every id listed here must
    // exist in the inflated layout. The quoted text only names the field in that failure's
    // message.
    view = finder.findRequiredView(source, R.id.home_notice_view, "field 'homeNoticeView'");
    // castView casts the found view to the field's declared type, here ViewFlipper; a layout
    // element of another type fails at this point instead of later in the fragment.
    target.homeNoticeView = finder.castView(view, R.id.home_notice_view, "field 'homeNoticeView'");
    view = finder.findRequiredView(source, R.id.home_notice_titile, "field 'homeNoticeTitle'");
    target.homeNoticeTitle = finder.castView(view, R.id.home_notice_titile, "field 'homeNoticeTitle'");
    view = finder.findRequiredView(source, R.id.MessageNumber, "field 'MessageNumber'");
    target.MessageNumber = finder.castView(view, R.id.MessageNumber, "field 'MessageNumber'");
    view = finder.findRequiredView(source, R.id.ovalLayout, "field 'ovalLayout'");
    target.ovalLayout = finder.castView(view, R.id.ovalLayout, "field 'ovalLayout'");
    view = finder.findRequiredView(source, R.id.mainTitle, "field 'mainTitle'");
    target.mainTitle = finder.castView(view, R.id.mainTitle, "field 'mainTitle'");
    // The description names both the field and onClick because this view also receives a click
    // listener below.
    view = finder.findRequiredView(source, R.id.todaySupplyGoods, "field 'todaySupplyGoods' and method 'onClick'");
    target.todaySupplyGoods = finder.castView(view, R.id.todaySupplyGoods, "field 'todaySupplyGoods'");
    // ButterKnife's debouncing listener ignores a further click that arrives before the main
    // thread has re-enabled clicks, so a quick double tap starts one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All seven listeners forward to the same target.onClick, which chooses its action by the
        // clicked view's id.
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.logisticsMap, "field 'logisticsMap' and method 'onClick'");
    target.logisticsMap = finder.castView(view, R.id.logisticsMap, "field 'logisticsMap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.adminCustomer, "field 'adminCustomer' and method 'onClick'");
    target.adminCustomer = finder.castView(view, R.id.adminCustomer, "field 'adminCustomer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.myOffer, "field 'myOffer' and method 'onClick'");
    target.myOffer = finder.castView(view, R.id.myOffer, "field 'myOffer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.myOrder, "field 'myOrder' and method 'onClick'");
    target.myOrder = finder.castView(view, R.id.myOrder, "field 'myOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.lCLLift, "field 'lCLLift' and method 'onClick'");
    target.lCLLift = finder.castView(view, R.id.lCLLift, "field 'lCLLift'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The banner gets no click listener here; HomeFragment sets its item listener itself each time
    // it loads pages.
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.NoticeLayout, "field 'NoticeLayout'");
    target.NoticeLayout = finder.castView(view, R.id.NoticeLayout, "field 'NoticeLayout'");
    view = finder.findRequiredView(source, R.id.tv_scan, "field 'tvScan' and method 'onClick'");
    target.tvScan = finder.castView(view, R.id.tv_scan, "field 'tvScan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.homeNoticeView = null;
    target.homeNoticeTitle = null;
    target.MessageNumber = null;
    target.ovalLayout = null;
    target.mainTitle = null;
    target.todaySupplyGoods = null;
    target.logisticsMap = null;
    target.adminCustomer = null;
    target.myOffer = null;
    target.myOrder = null;
    target.lCLLift = null;
    target.convenientBanner = null;
    target.NoticeLayout = null;
    target.tvScan = null;
  }
}
