/*
 * Shows one customer's details, passed in through the launching Intent. It lets the user dial a
 * decision-maker's number or, through the bottom button, either complete the customer's purchase
 * or apply to transfer the customer to themselves. init fills the views from the NewCustom extra
 * and stores the comma-split phone list in phones, which onClick later reads. TAG and the
 * customer's shift state choose both the button label and the request, and init and onClick test
 * them the same way. buyAgain and shift post a form to the server and show a loading state until
 * the reply arrives. On code 0 they post EventBus strings so list screens refresh, then close the
 * screen.
 */
package com.raltelin.copyright.ui.admin.newcustomer;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.NewCustom;
import com.raltelin.copyright.dao.AdminDao;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.UserAccount;
import com.raltelin.copyright.utils.log.Rlog;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;
import com.raltelin.copyright.views.DialogClickListener;
import com.raltelin.copyright.views.MyDialog;
import com.raltelin.copyright.views.PhoneDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户详情页面
 */

public class TranCompanyActivitiy extends BaseActivity {

    @Bind(R.id.regis_show)
    TextView regisShow;
    @Bind(R.id.back)
    ImageButton back;
    @Bind(R.id.lookFollow)
    TextView lookFollow;
    @Bind(R.id.customer_name)
    TextView customerName;
    @Bind(R.id.customer_address)
    TextView customerAddress;
    @Bind(R.id.customer_person)
    TextView customerPerson;
    @Bind(R.id.customer_phone)
    TextView customerPhone;
    @Bind(R.id.policymakers)
    TextView policymakers;
    @Bind(R.id.policymakers_phone1)
    TextView policymakersPhone1;
    @Bind(R.id.policymakers_phone2)
    TextView policymakersPhone2;
    @Bind(R.id.care_point)
    TextView carePoint;
    @Bind(R.id.purchasIntention)
    TextView purchasIntention;
    @Bind(R.id.intention_spinner)
    TextView intentionSpinner;
    @Bind(R.id.contact_spinner)
    TextView contactSpinner;
    @Bind(R.id.information_spinner)
    TextView informationSpinner;
    @Bind(R.id.remark)
    TextView remark;
    @Bind(R.id.followTime)
    TextView followTime;
    @Bind(R.id.save_car_detail)
    Button saveCarDetail;
    @Bind(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @Bind(R.id.textView11)
    TextView textView11;
    @Bind(R.id.textView10)
    TextView textView10;
    @Bind(R.id.line_phone2)
    LinearLayout linePhone2;

    /**
     * Extras of the launching Intent, read only in init.
     */
    Bundle bundle;
    /**
     * Customer read from the "newCustomer" extra; every displayed value and both request forms
     * come from it.
     */
    NewCustom newCustomer;

    //接受的值，从哪个页面跳转过来，用作判断请求不同的接口
    int TAG = 0;
    //电话拆分存值
    String[] phones = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // regisShow is the shared header's title, set per screen.
        regisShow.setText("客户详情");
        init();
    }

    /**
     * Copies the customer's fields into the views and sets up the phone rows and the action button
     * label; it runs once from onCreate.
     */
    private void init() {
        bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle != null) {
                newCustomer = (NewCustom) bundle.getSerializable("newCustomer");
                // Bundle.getInt returns 0 when the key is absent, so a caller that sends no TAG
                // lands on the TAG == 0 side of the tests below.
                TAG = bundle.getInt("TAG");
            }
            // Only TAG 0 together with shift state 1 gives the purchase-completion label; any
            // other pair, for example TAG 1 or shift state 0, gives the transfer label.
            if (TAG == 0&&newCustomer.getShiftState()==1) {
                saveCarDetail.setText("完成购买");
            } else {
                saveCarDetail.setText("申请转移");
            }
        }
        customerName.setText(newCustomer.getName());
        customerAddress.setText(newCustomer.getAddress());
        customerPerson.setText(newCustomer.getCompanyAdmin());
        customerPhone.setText(newCustomer.getAdminPhone());
        policymakers.setText(newCustomer.getCompanyUser());
        // The phone field holds numbers joined by commas: "111,222" yields two entries and both
        // rows show, while "111" yields one entry and the second row is hidden. Any count other
        // than two, three included, also hides the second row.
        phones = newCustomer.getPhone().split(",");
        policymakersPhone1.setText(phones[0]);
        if (phones.length==2){
            policymakersPhone2.setText(phones[1]);
        }else {
            linePhone2.setVisibility(View.GONE);
        }
        carePoint.setText(newCustomer.getFocus());
        purchasIntention.setText(newCustomer.getPurchasIntention());
        intentionSpinner.setText(newCustomer.getIntentionGradeStr());
        contactSpinner.setText(newCustomer.getContactTypeStr());
        informationSpinner.setText(newCustomer.getInformationTypeStr());
        // A null or empty remark shows a placeholder text instead of leaving the row blank.
        if (MyTextUtil.isNullOrEmpty(newCustomer.getRemark())) {
            remark.setText("没有该信息");
        } else {
            remark.setText(newCustomer.getRemark());
        }
        followTime.setText(newCustomer.getFollowTimeStr());
    }

    @Override
    protected int getLayoutResource() {
        // The layout must contain every id the ViewBinder requires, or binding fails.
        return R.layout.acticity_tran_company;
    }

    @OnClick({R.id.back, R.id.policymakers_phone1, R.id.policymakers_phone2, R.id.save_car_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.policymakers_phone1:
                // Asks for confirmation before dialing; ACTION_DIAL only opens the dialer with the
                // number filled in, so the app places no call itself and needs no call permission.
                new PhoneDialog(this, "拨打电话", phones[0], new DialogClickListener() {
                    @Override
                    public void onOKClick(DialogInterface dialog, Object data) {
                        Uri uri = Uri.parse("tel:" + phones[0]);
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.policymakers_phone2:
                // phones[1] is reached only through the second row, which init leaves visible only
                // when the split produced exactly two entries.
                new PhoneDialog(this, "拨打电话", phones[1], new DialogClickListener() {
                    @Override
                    public void onOKClick(DialogInterface dialog, Object data) {
                        Uri uri = Uri.parse("tel:" + phones[1]);
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.save_car_detail:
                // The prompt is chosen by the same test that set the button label, so the text
                // matches the label the user tapped.
                String tishi=null;
                if (TAG == 0&&newCustomer.getShiftState()==1) {
                    tishi="恭喜您完成该客户订单！";
                } else {
                    tishi="您确定申请转移该客户为自己客户吗？";
                }
                // The request runs only after the user confirms; the test is evaluated again
                // inside the callback, using the current TAG and customer fields.
                new MyDialog(this, "提示", tishi, new MyDialog.MyDialogCallBack() {
                    @Override
                    public void myDialogCallBackToDo() {
                        if (TAG == 0&&newCustomer.getShiftState()==1) {
                            buyAgain();
                        } else {
                            shift();
                        }
                    }
                }).show();
                break;
        }
    }

    //完成客户订单
    private void buyAgain() {
        // The form sends the whole phone string, commas included, as customerPhone, and sends
        // state as the string "3".
        Map<String, String> map = new HashMap<>();
        //客户手机号码
        map.put("customerPhone", newCustomer.getPhone());
        //订单状态
        map.put("state", String.valueOf(3));

        // Every reply path clears the loading state: onSuccess stops it before parsing, and
        // onError stops it as well.
        startLoadingStatus("正在完成该客户订单，请稍后...");

        Xutils.Post(AdminDao.CUSTOMER_CHANGE_CUSTOMER_STATE, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);

                stopLoadingStatus();
                Rlog.d("----------result == " + result.toString());

                try {
                    // On code 0, three EventBus strings are posted so subscribed screens can
                    // refresh, then the screen closes. Any other code shows the server's msg and
                    // keeps the screen open. A reply without code only prints the JSONException.
                    if (result.getInt("code") == 0) {
                        ToastUtils.showLong("该客户订单已完成，赶紧去建立该客户档案卡吧！");
                        EventBus.getDefault().post("该客户订单已完成，通知刷新已购买客户列表");
                        EventBus.getDefault().post("添加客户完成，通知刷新意向客户列表");
                        EventBus.getDefault().post("该客户已加入回头客户列表");
                        finish();
                    } else {
                        ToastUtils.showLong(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                stopLoadingStatus();
            }
        });
    }

    //申请转移客户
    private void shift() {
        // The form pairs the customer's phone string with the logged-in user's phone, taken from
        // the UserAccount singleton, as the requesting side.
        Map<String, String> map = new HashMap<>();
        //客户电话
        map.put("customerPhone", newCustomer.getPhone());
        //转移方手机号码（本人）
        map.put("shiftPhone", UserAccount.getInstance().getUser().getPhone());
        startLoadingStatus("正在申请转移，请稍后...");

        Xutils.Post(AdminDao.CUSTOMER_TOREMOVE_CUSTOMER, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);

                stopLoadingStatus();
                Rlog.d("----------result == " + result.toString());

                try {
                    // Success posts two of the three strings that buyAgain posts, leaving out the
                    // purchased-list refresh, then closes the screen.
                    if (result.getInt("code") == 0) {
                        ToastUtils.showLong("客户转移申请中，请联系主管人员进行审核变更。");
                        EventBus.getDefault().post("添加客户完成，通知刷新意向客户列表");
                        EventBus.getDefault().post("该客户已加入回头客户列表");
                        finish();
                    } else {
                        ToastUtils.showLong(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                stopLoadingStatus();
            }
        });

    }
}
