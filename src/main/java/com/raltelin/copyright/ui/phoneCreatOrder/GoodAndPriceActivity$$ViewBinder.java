/*
 * Binds each view and click handler of GoodAndPriceActivity from its layout into the activity's
 * package-visible fields, and clears those fields again on unbind. bind looks up each id through
 * the ButterKnife Finder and casts the view to the field's type. For the next and back buttons it
 * also installs a debouncing listener that forwards to the activity's onClick. unbind nulls the
 * same fields in the same order, so a field added to one method needs a matching line in the
 * other.
 */
package com.raltelin.copyright.ui.phoneCreatOrder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltelin.copyright.R;

public class GoodAndPriceActivity$$ViewBinder<T extends GoodAndPriceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup: it holds each found view only long enough to cast it and, for
        // the two clickable ids, to attach a listener.
        View view;
        // The description names both the field and the onClick method because this view is
        // required for both; findRequiredView fails with that text if the id is absent from the
        // inflated layout.
        view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
        target.tvNext = (TextView) finder.castView(view, R.id.tv_next, "field 'tvNext'");
        // ButterKnife's DebouncingOnClickListener suppresses clicks that follow an accepted click
        // in quick succession, so a fast double tap on next does not open the follow-up screen
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both button listeners route to the single onClick of the activity, which tells
                // the buttons apart by view id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = (ImageButton) finder.castView(view, R.id.back, "field 'back'");
        // Same forwarding as for tvNext; back and next share the one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here on each id is bound as a field only; the spinners, edit texts and scroll view
        // get their listeners inside the activity itself, in initData.
        view = finder.findRequiredView(source, R.id.tv_show_1, "field 'tvShow1'");
        target.tvShow1 = (TextView) finder.castView(view, R.id.tv_show_1, "field 'tvShow1'");
        view = finder.findRequiredView(source, R.id.rl_goods_msg, "field 'rlGoodsMsg'");
        target.rlGoodsMsg = (RecyclerView) finder.castView(view, R.id.rl_goods_msg, "field 'rlGoodsMsg'");
        view = finder.findRequiredView(source, R.id.tv_now_pay, "field 'tvNowPay'");
        target.tvNowPay = (TextView) finder.castView(view, R.id.tv_now_pay, "field 'tvNowPay'");
        view = finder.findRequiredView(source, R.id.tv_sum_num, "field 'tvSumNum'");
        target.tvSumNum = (TextView) finder.castView(view, R.id.tv_sum_num, "field 'tvSumNum'");
        view = finder.findRequiredView(source, R.id.tv_sun_weight, "field 'tvSunWeight'");
        target.tvSunWeight = (TextView) finder.castView(view, R.id.tv_sun_weight, "field 'tvSunWeight'");
        view = finder.findRequiredView(source, R.id.tv_sun_volume, "field 'tvSunVolume'");
        target.tvSunVolume = (TextView) finder.castView(view, R.id.tv_sun_volume, "field 'tvSunVolume'");
        view = finder.findRequiredView(source, R.id.sp_denominated_type, "field 'spDenominatedType'");
        target.spDenominatedType = (Spinner) finder.castView(view, R.id.sp_denominated_type, "field 'spDenominatedType'");
        view = finder.findRequiredView(source, R.id.sp_pay_type, "field 'spPayType'");
        target.spPayType = (Spinner) finder.castView(view, R.id.sp_pay_type, "field 'spPayType'");
        view = finder.findRequiredView(source, R.id.sp_send_goods_type, "field 'spSendGoodsType'");
        target.spSendGoodsType = (Spinner) finder.castView(view, R.id.sp_send_goods_type, "field 'spSendGoodsType'");
        view = finder.findRequiredView(source, R.id.et_xian_pay, "field 'etXianPay'");
        target.etXianPay = (EditText) finder.castView(view, R.id.et_xian_pay, "field 'etXianPay'");
        view = finder.findRequiredView(source, R.id.et_hui_pay, "field 'etHuiPay'");
        target.etHuiPay = (EditText) finder.castView(view, R.id.et_hui_pay, "field 'etHuiPay'");
        view = finder.findRequiredView(source, R.id.et_dai_shou, "field 'etDaiShou'");
        target.etDaiShou = (EditText) finder.castView(view, R.id.et_dai_shou, "field 'etDaiShou'");
        view = finder.findRequiredView(source, R.id.et_bao_jia, "field 'etBaoJia'");
        target.etBaoJia = (EditText) finder.castView(view, R.id.et_bao_jia, "field 'etBaoJia'");
        view = finder.findRequiredView(source, R.id.et_ti_huo_fee, "field 'etTiHuoFee'");
        target.etTiHuoFee = (EditText) finder.castView(view, R.id.et_ti_huo_fee, "field 'etTiHuoFee'");
        view = finder.findRequiredView(source, R.id.tv_ying_shou, "field 'tvYingShou'");
        target.tvYingShou = (TextView) finder.castView(view, R.id.tv_ying_shou, "field 'tvYingShou'");
        view = finder.findRequiredView(source, R.id.et_ti_pay, "field 'etTiPay'");
        target.etTiPay = (EditText) finder.castView(view, R.id.et_ti_pay, "field 'etTiPay'");
        view = finder.findRequiredView(source, R.id.et_dian_pay, "field 'etDianPay'");
        target.etDianPay = (EditText) finder.castView(view, R.id.et_dian_pay, "field 'etDianPay'");
        view = finder.findRequiredView(source, R.id.tv_dai_shou_fee, "field 'tvDaiShouFee'");
        target.tvDaiShouFee = (TextView) finder.castView(view, R.id.tv_dai_shou_fee, "field 'tvDaiShouFee'");
        view = finder.findRequiredView(source, R.id.et_bao_jia_fee, "field 'etBaoJiaFee'");
        target.etBaoJiaFee = (EditText) finder.castView(view, R.id.et_bao_jia_fee, "field 'etBaoJiaFee'");
        view = finder.findRequiredView(source, R.id.et_song_huo_fee, "field 'etSongHuoFee'");
        target.etSongHuoFee = (EditText) finder.castView(view, R.id.et_song_huo_fee, "field 'etSongHuoFee'");
        view = finder.findRequiredView(source, R.id.tv_xian_shou, "field 'tvXianShou'");
        target.tvXianShou = (TextView) finder.castView(view, R.id.tv_xian_shou, "field 'tvXianShou'");
        // The scroll view is bound so the activity can clear focus from the active goods-row field
        // when the user scrolls.
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.et_lao_wu_fee, "field 'etLaoWuFee'");
        target.etLaoWuFee = (EditText) finder.castView(view, R.id.et_lao_wu_fee, "field 'etLaoWuFee'");
    }

    /**
     * Nulls every bound field so the activity stops holding references to its views; it removes no
     * listeners, so the views keep the click listeners set in bind.
     */
    @Override
    public void unbind(T target) {
        target.tvNext = null;
        target.tvTitle = null;
        target.back = null;
        target.tvShow1 = null;
        target.rlGoodsMsg = null;
        target.tvNowPay = null;
        target.tvSumNum = null;
        target.tvSunWeight = null;
        target.tvSunVolume = null;
        target.spDenominatedType = null;
        target.spPayType = null;
        target.spSendGoodsType = null;
        target.etXianPay = null;
        target.etHuiPay = null;
        target.etDaiShou = null;
        target.etBaoJia = null;
        target.etTiHuoFee = null;
        target.tvYingShou = null;
        target.etTiPay = null;
        target.etDianPay = null;
        target.tvDaiShouFee = null;
        target.etBaoJiaFee = null;
        target.etSongHuoFee = null;
        target.tvXianShou = null;
        target.scrollView = null;
        target.etLaoWuFee = null;
    }
}
