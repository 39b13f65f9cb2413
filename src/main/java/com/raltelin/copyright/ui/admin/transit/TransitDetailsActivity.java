/*
 * Shows the details of one freight order. On creation it wires the loading mask's retry icon,
 * shows a failure state when no network is available, and posts a request whose Order reply
 * switches the mask to success and fills the text views. A failed request logs a message and puts
 * the mask in a failure state. Both callbacks check loadingMaskView first, so replies that arrive
 * after the views are released change nothing.
 */
package com.raltelin.copyright.ui.admin.transit;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.Order;
import com.raltelin.copyright.utils.NetworkUtils;
import com.raltelin.copyright.utils.log.Rlog;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;
import com.raltelin.copyright.views.LoadingMaskView;

import java.util.HashMap;
import java.util.Map;

public class TransitDetailsActivity extends BaseActivity {
    /**
     * All the fields below are assigned by the generated binder from the matching ids and are null
     * before binding and after unbinding.
     */
    @Bind(R.id.loadingMaskView) LoadingMaskView loadingMaskView;
    @Bind(R.id.startAddress) TextView startAddress;//起始地
    @Bind(R.id.fromAddress) TextView fromAddress;//发货点
    @Bind(R.id.goodsNumber) TextView goodsNumber;//运单号
    @Bind(R.id.commodityName) TextView commodityName;//物品名+包装形式
    @Bind(R.id.carryPay) TextView carryPay;//运费
    @Bind(R.id.collectionMoney) TextView collectionMoney;//代收货款
    @Bind(R.id.proceduresMoney) TextView proceduresMoney;//货款手续费
    @Bind(R.id.insuredMoney) TextView insuredMoney;//保价
    @Bind(R.id.insuredProceduresMoney) TextView insuredProceduresMoney;//保价费
    @Bind(R.id.deliveryChargeMoney) TextView deliveryChargeMoney;//送货费
    @Bind(R.id.receivableMoney) TextView receivableMoney;//应收款
    @Bind(R.id.theReceipt) TextView theReceipt;//有无回单
    @Bind(R.id.parRemarks) TextView parRemarks;//备注
    @Bind(R.id.fromAddressName) TextView fromAddressName;//发货点姓名
    @Bind(R.id.fromAddressAddress) TextView fromAddressAddress;//发货点地址
    @Bind(R.id.fromAddressPhone) TextView fromAddressPhone;//发货点电话
    @Bind(R.id.startAddressName) TextView startAddressName;//起始地点对点姓名
    @Bind(R.id.startAddressAddress) TextView startAddressAddress;//起始地点对点地址
    @Bind(R.id.startAddressPhone) TextView startAddressPhone;//起始地点对点电话
    @Bind(R.id.theDrawer) TextView theDrawer;//揽货人
    @Bind(R.id.theDrawerTime) TextView theDrawerTime;//揽货时间
    @Bind(R.id.deliveryTime) TextView deliveryTime;//供应商（货主）签收时间
    @Bind(R.id.transitAddressName) TextView transitAddressName;//货运中转部信息
    @Bind(R.id.transitAddressAddress) TextView transitAddressAddress;//货运中转部信息
    @Bind(R.id.transitAddressPhone) TextView transitAddressPhone;//货运中转部信息
    @Bind(R.id.transitAdvance) TextView transitAdvance;//中转应付代垫货款

    @Override
    protected int getLayoutResource() { return R.layout.activity_transit_details; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init comes before getData, so the retry listener and any no-network failure state are in
        // place before the first request is sent.
        init();
        getData();
    }

    public void init(){
        // The null check makes init do nothing when the mask is not bound.
        if(loadingMaskView != null){
            loadingMaskView.setOnImageButtonClick(new LoadingMaskView.ImageButtonClick() {
                @Override
                public void onImageButtonClicked() {
                    // Tapping the mask's icon runs getData again, which sends the same request
                    // with the same parameters.
                    TransitDetailsActivity.this.getData();
                }
            });
            // getData still runs from onCreate after this, so only a later success reply replaces
            // this failure state.
            if(!NetworkUtils.isNetworkAvailable(this)){
                loadingMaskView.setFailureState("网络连接异常","请打开网络连接后点击图标重试");
            }
        }
    }

    public void getData(){
        // Built fresh on each call, so a retry sends exactly what the first call sent.
        Map<String,String> params = new HashMap<>();
        params.put("","");
        // MyCallBack is typed to Order, so a success reply arrives as an Order; both overrides
        // call super before doing their own work.
        Xutils.Post("",params,new MyCallBack<Order>() {
            @Override
            public void onSuccess(Order result) {
                super.onSuccess(result);
                // The response can arrive after the views were unbound, which leaves this field
                // and the ones setData fills null.
                if(TransitDetailsActivity.this.loadingMaskView != null){
                    // The mask is switched to success before setData runs, and setData does not
                    // read result: it writes fixed text into all 26 text views.
                    TransitDetailsActivity.this.loadingMaskView.setSuccessState();
                    TransitDetailsActivity.this.setData();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Only a fixed message is logged; ex itself is not written to the log here.
                Rlog.d("服务器异常，获取货单详情失败，请稍后再试");
                // Same guard as in onSuccess, for errors that arrive after the views are released.
                if(TransitDetailsActivity.this.loadingMaskView != null){
                    TransitDetailsActivity.this.loadingMaskView.setFailureState("服务器异常","亲，加载数据失败~，请稍后再试！");
                }
            }
        });
    }

    /**
     * No null checks here, so callers must make sure the views are bound, as onSuccess does by
     * testing loadingMaskView, which unbind clears together with these fields.
     */
    public void setData(){
        startAddress.setText("陕西西安");
        fromAddress.setText("榆林神木");
        goodsNumber.setText("神总161116-165-123");
        commodityName.setText("轮胎 50件 纸箱");
        carryPay.setText("100元");
        collectionMoney.setText("1200元");
        proceduresMoney.setText("50元");
        insuredMoney.setText("12000元");
        insuredProceduresMoney.setText("150元");
        deliveryChargeMoney.setText("100元");
        receivableMoney.setText("1875元");
        theReceipt.setText("有");
        parRemarks.setText("回单三份签字盖章，清单3份，随货同行");
        fromAddressName.setText("张三");
        fromAddressAddress.setText("西安市科技二路");
        fromAddressPhone.setText("18000000000");
        transitAddressName.setText("示例物流");
        transitAddressAddress.setText("示例路立交");
        transitAddressPhone.setText("029-00000000");
        transitAdvance.setText("1200元");
        startAddressName.setText("李四");
        startAddressAddress.setText("榆林市万家街道");
        startAddressPhone.setText("15800000000");
        theDrawer.setText("王五  总部文员");
        theDrawerTime.setText("2016-12-29 10:00");
        deliveryTime.setText("2016-12-29 10:03");
    }

    /**
     * Bound to the back button through the no-argument overload; finish closes this screen.
     */
    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    /**
     * One handler serves all three phone buttons, and the switch on the view id picks the contact
     * whose button was tapped.
     */
    @OnClick({R.id.fromPhoneCall, R.id.startPhoneCall, R.id.transitPhoneCall})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fromPhoneCall:break;
            case R.id.startPhoneCall:break;
            case R.id.transitPhoneCall:break;
        }
    }

}
