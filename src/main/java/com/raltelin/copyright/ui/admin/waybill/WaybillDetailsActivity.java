/*
 * Shows one waybill's details on the admin side. The waybill number comes from the Order passed in
 * the launching intent and is posted to the waybill-detail endpoint, and the parsed WayDetail
 * fills the labels bound by ButterKnife. Each onResume reruns init and getData, so returning to
 * the screen refetches, and the loading mask moves between loading, success and failure states
 * along that path. The last parsed WayDetail stays in a field so that the phone buttons can offer
 * either customer's numbers in a dial dialog.
 */
package com.raltelin.copyright.ui.admin.waybill;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.Order;
import com.raltelin.copyright.beans.WayDetail;
import com.raltelin.copyright.dao.AdminDao;
import com.raltelin.copyright.utils.DateUtils;
import com.raltelin.copyright.utils.GsonBeanFactory;
import com.raltelin.copyright.utils.NetworkUtils;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.log.Rlog;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;
import com.raltelin.copyright.views.DialogClickListener;
import com.raltelin.copyright.views.LoadingMaskView;
import com.raltelin.copyright.views.PhoneDialog;
import com.raltelin.copyright.views.WaybillPhoneDialog;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WaybillDetailsActivity extends BaseActivity {
    /**
     * Last parsed server response. It stays null until a fetch with code 0 succeeds, and the phone
     * buttons do nothing while it is null.
     */
    WayDetail wayDetail;
    Order order;
    /**
     * Sent as the wayBillNo parameter; stays null if the intent had no extras.
     */
    String orderNo;
    @Bind(R.id.loadingMaskView)
    LoadingMaskView loadingMaskView;
    @Bind(R.id.startAddress)
    TextView startAddress;
    @Bind(R.id.fromAddress)
    TextView fromAddress;
    @Bind(R.id.goodsNumber)
    TextView goodsNumber;
    @Bind(R.id.commodityName)
    TextView commodityName;
    @Bind(R.id.carryPay)
    TextView carryPay;
    @Bind(R.id.collectionMoney)
    TextView collectionMoney;
    @Bind(R.id.proceduresMoney)
    TextView proceduresMoney;
    @Bind(R.id.insuredMoney)
    TextView insuredMoney;
    @Bind(R.id.insuredProceduresMoney)
    TextView insuredProceduresMoney;
    @Bind(R.id.deliveryChargeMoney)
    TextView deliveryChargeMoney;
    @Bind(R.id.receivableMoney)
    TextView receivableMoney;
    @Bind(R.id.theReceipt)
    TextView theReceipt;
    @Bind(R.id.parRemarks)
    TextView parRemarks;
    @Bind(R.id.fromAddressName)
    TextView fromAddressName;
    @Bind(R.id.fromAddressAddress)
    TextView fromAddressAddress;
    @Bind(R.id.fromAddressPhone)
    TextView fromAddressPhone;
    @Bind(R.id.startAddressName)
    TextView startAddressName;
    @Bind(R.id.startAddressAddress)
    TextView startAddressAddress;
    @Bind(R.id.startAddressPhone)
    TextView startAddressPhone;
    @Bind(R.id.theDrawer)
    TextView theDrawer;
    @Bind(R.id.theDrawerTime)
    TextView theDrawerTime;
    @Bind(R.id.deliveryTime)
    TextView deliveryTime;
    @Bind(R.id.payType)
    TextView payType;
    @Bind(R.id.pickType)
    TextView pickType;
    Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Loading here instead of in onCreate means every return to the activity, such as coming back
     * from the dialer, reads the intent again and refetches.
     */
    @Override
    protected void onResume() {
        super.onResume();
        init();
        getData();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_waybill_details;
    }

    /**
     * Reads the order from the extras and sets up the mask's retry icon. The offline check only
     * sets a failure state: getData, called right after in onResume, switches the mask to loading
     * at once, and with no network the request's onError later sets its own failure text.
     */
    public void init() {
        bundle = getIntent().getExtras();
        if (bundle != null) {
            order = (Order) bundle.getSerializable("order");
            orderNo = order.getWayBillNo();
            Rlog.d("---------orderNo==" + orderNo);
        }
        if (loadingMaskView != null) {
            // Retry reruns only getData, not init, so the orderNo read earlier is reused.
            loadingMaskView.setOnImageButtonClick(new LoadingMaskView.ImageButtonClick() {
                @Override
                public void onImageButtonClicked() {
                    getData();
                }
            });
            //先检测网络状态
            if (!NetworkUtils.isNetworkAvailable(this)) {
                loadingMaskView.setFailureState("网络连接异常", "请打开网络连接后点击图标重试");
            }
        }
    }

    /**
     * Puts the mask in the loading state, then posts the request. The callbacks below update the
     * mask and the labels later; nothing here waits for them.
     */
    public void getData() {
        if (loadingMaskView != null) {
            loadingMaskView.setLoadingState();
        }
        Map<String, String> map = new HashMap<>();
        map.put("wayBillNo", orderNo);
        Xutils.Post(AdminDao.WAYBILL_GETWAY_BILLDETAIL_BYNO, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                // Reaching onSuccess only means the call returned. The mask is set to success
                // before the body is checked, and setData may switch it back to failure.
                super.onSuccess(result);
                if (loadingMaskView != null) {
                    loadingMaskView.setSuccessState();
                }
                try {
                    // Only code 0 replaces wayDetail. Any other code, or a JSON error, leaves the
                    // field with its earlier value: null on the first load, which setData shows as
                    // a failure, or the previous data on a reload.
                    if (result.getInt("code") == 0) {
                        wayDetail = GsonBeanFactory.getBean(result.getJSONObject("object").toString(), WayDetail.class);
                        Rlog.d("--------wayDetail==" + wayDetail.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed outside the try so that it runs even when parsing threw.
                setData(wayDetail);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                Rlog.d("服务器异常，获取货单详情失败，请稍后再试");
                if (loadingMaskView != null) {
                    loadingMaskView.setFailureState("服务器异常", "亲，加载数据失败~，请稍后再试！");
                }
            }
        });
    }

    /**
     * The parameter shadows the field; the only call shown passes the field, so both refer to the
     * same object.
     */
    public void setData(WayDetail wayDetail) {
        if (wayDetail == null) {
            if (loadingMaskView != null) {
                loadingMaskView.setFailureState("服务器异常", "亲，加载数据失败~，请稍后再试！");
            }
        } else {
            // startAddress and the startAddress name, address and phone labels take the waybill's
            // from side and fromCustomer. fromAddress and its labels take the target side and
            // targetCustomer.
            startAddress.setText(wayDetail.getWayBill().getFrom());
            fromAddress.setText(wayDetail.getWayBill().getTarget());
            goodsNumber.setText(wayDetail.getWayBill().getWaybillNo());
            commodityName.setText(wayDetail.getWayBill().getStockName());
            // String.valueOf uses the value's own string form, so no rounding or fixed number of
            // decimals is applied before the currency suffix.
            carryPay.setText(String.valueOf(wayDetail.getWayBill().getTifu()) + "元");
            collectionMoney.setText(String.valueOf(wayDetail.getWayBill().getDaishou()) + "元");
            proceduresMoney.setText(String.valueOf(wayDetail.getWayBill().getDaishouFee()) + "元");
            insuredMoney.setText(String.valueOf(wayDetail.getWayBill().getBaojia()) + "元");
            insuredProceduresMoney.setText(String.valueOf(wayDetail.getWayBill().getBaojiaFee() + "元"));
            deliveryChargeMoney.setText(String.valueOf(wayDetail.getWayBill().getDeliveryFee()) + "元");
            pickType.setText(wayDetail.getWayBill().getPickType());
            receivableMoney.setText(String.valueOf(wayDetail.getWayBill().getTotal()) + "元");
            theReceipt.setText(wayDetail.getWayBill().getHuidanState());
            parRemarks.setText(wayDetail.getWayBill().getRemark());
            fromAddressName.setText(wayDetail.getTargetCustomer().getName());
            fromAddressAddress.setText(wayDetail.getTargetCustomer().getAddress());
            fromAddressPhone.setText(wayDetail.getTargetCustomer().getPhone());
            startAddressName.setText(wayDetail.getFromCustomer().getName());
            startAddressAddress.setText(wayDetail.getFromCustomer().getAddress());
            startAddressPhone.setText(wayDetail.getFromCustomer().getPhone());
            theDrawer.setText(wayDetail.getManager().getName());
            // Long.bitCount is 0 only for the value 0, so this is a zero-timestamp test. For
            // example, 0 shows the placeholder text, while 1 or -1 go on to formatting.
            if (Long.bitCount(wayDetail.getWayBill().getBillCreated()) == 0) {
                theDrawerTime.setText("暂未开票");
            } else {
                try {
                    // On a ParseException the label keeps whatever text it already had.
                    theDrawerTime.setText(DateUtils.longToString(wayDetail.getWayBill().getBillCreated(), "yyyy-MM-dd HH:mm:ss"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Same zero test for the out time, with its own placeholder text.
            if (Long.bitCount(wayDetail.getWayBill().getOutTime()) == 0) {
                deliveryTime.setText("暂未出库");
            } else {
                try {
                    deliveryTime.setText(DateUtils.longToString(wayDetail.getWayBill().getOutTime(), "yyyy-MM-dd HH:mm:ss"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Bound to the back view; it only finishes the activity.
     */
    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    /**
     * Ignored until a detail has loaded. fromPhoneCall uses targetCustomer's numbers and
     * startPhoneCall uses fromCustomer's, matching the label groups filled in setData.
     */
    @OnClick({R.id.fromPhoneCall, R.id.startPhoneCall})
    public void onClick(View view) {
        if (wayDetail == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.fromPhoneCall:
                CallPhone(wayDetail.getTargetCustomer().getPhone());
                break;
            case R.id.startPhoneCall:
                CallPhone(wayDetail.getFromCustomer().getPhone());
                break;
        }
    }

    /**
     * 拨打电话
     *
     * @param phoneStr 电话字符串
     */
    public void CallPhone(String phoneStr) {
        // The phone field may hold several numbers separated by commas, and their count picks the
        // dialog. String.split drops trailing empty strings, so an empty string still gives one
        // empty element and only bare commas such as ",," reach case 0. Three or more numbers
        // match no case, and nothing is shown.
        final String[] phoneStrArray;
        phoneStrArray = phoneStr.split(",");
        switch (phoneStrArray.length) {
            case 0:
                ToastUtils.showShort("没有对方联系电话");
                break;
            case 1:
                PhoneDialog dialog = new PhoneDialog(this, "拨打电话", phoneStrArray[0], new DialogClickListener() {
                    @Override
                    public void onOKClick(DialogInterface dialog, Object number) {
                        // ACTION_DIAL opens the dialer with the number filled in and needs no call
                        // permission; the user still places the call.
                        Uri telUri = Uri.parse("tel:" + phoneStrArray[0]);
                        Intent intent = new Intent(Intent.ACTION_DIAL, telUri);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelClick(DialogInterface dialog) {
                    }
                });
                dialog.show();
                break;
            case 2:
                // OK dials the first number and cancel dials the second, so through this listener
                // neither button simply closes the dialog.
                WaybillPhoneDialog wDialog = new WaybillPhoneDialog(this, phoneStrArray[0], phoneStrArray[1], new DialogClickListener() {
                    @Override
                    public void onOKClick(DialogInterface dialog, Object number) {
                        Uri telUri = Uri.parse("tel:" + phoneStrArray[0]);
                        Intent intent = new Intent(Intent.ACTION_DIAL, telUri);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelClick(DialogInterface dialog) {
                        Uri telUri = Uri.parse("tel:" + phoneStrArray[1]);
                        Intent intent = new Intent(Intent.ACTION_DIAL, telUri);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
                wDialog.show();
                break;
        }

    }

}
