/*
 * Binds six views of BluePrintActivity by id into its fields, and sends clicks on back and the two
 * print buttons to the activity's onClick; unbind clears the same fields again.
 */
package com.raltelin.copyright.ui.phoneCreatOrder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BluePrintActivity$$ViewBinder<T extends BluePrintActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_blue_print, "field 'rlBluePrint'");
        target.rlBluePrint = finder.castView(view, R.id.rl_blue_print, "field 'rlBluePrint'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // The back view gets both a field and a click listener, so its description names both.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // The debounced listener drops a rapid second tap and forwards the click to
        // target.onClick, which tells the three buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_print_huo_yun, "field 'tvPrintHuoYun' and method 'onClick'");
        target.tvPrintHuoYun = finder.castView(view, R.id.tv_print_huo_yun, "field 'tvPrintHuoYun'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_print_biao_qian, "field 'tvPrintBiaoQian' and method 'onClick'");
        target.tvPrintBiaoQian = finder.castView(view, R.id.tv_print_biao_qian, "field 'tvPrintBiaoQian'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
        target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.rlBluePrint = null;
        target.tvTitle = null;
        target.back = null;
        target.tvPrintHuoYun = null;
        target.tvPrintBiaoQian = null;
        target.smartRefresh = null;
    }
}
