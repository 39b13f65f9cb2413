/*
 * Shows one customer passed in through the starting intent's extras and offers actions on it. init
 * reads the serialized NewCustom and an int TAG, then picks one of two modes from TAG and the
 * customer's shift state. It fills the text views and lists the customer's comma-separated phones,
 * and each phone can open the dialer after a confirmation dialog. onViewClicked dispatches the
 * bound clicks. The shift button confirms and then posts either a state change (buyAgain) or a
 * transfer request (shift); both show a loading status, toast the result and, on success, post
 * strings on the EventBus and finish.
 */
package com.raltelin.copyright.ui.admin.newcustomer;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.NewCustom;
import com.raltelin.copyright.dao.AdminDao;
import com.raltelin.copyright.ui.admin.ChangeEnterpriseActivity;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.UserAccount;
import com.raltelin.copyright.utils.log.Rlog;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.MyListView;
import com.raltelin.copyright.utils.xutils3.Xutils;
import com.raltelin.copyright.views.DialogClickListener;
import com.raltelin.copyright.views.MyDialog;
import com.raltelin.copyright.views.PhoneDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class IntentOrBackDetailActivity extends BaseActivity {

    /**
     * Stays 0 when the extras are absent or lack "TAG". With shift state 1 it selects
     * purchase-completion mode; any other pair selects transfer mode.
     */
    int TAG = 0;
    Bundle bundle;
    NewCustom newCustomer;
    /**
     * These fields are set by IntentOrBackDetailActivity$$ViewBinder and read throughout init and
     * onViewClicked.
     */
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.purchasIntention)
    TextView purchasIntention;
    @Bind(R.id.intentionGrade)
    TextView intentionGrade;
    @Bind(R.id.informationType)
    TextView informationType;
    @Bind(R.id.msgFromType)
    TextView msgFromType;
    @Bind(R.id.reception)
    TextView reception;
    @Bind(R.id.progressTime)
    TextView progressTime;
    @Bind(R.id.lookFollow)
    TextView lookFollow;
    @Bind(R.id.shift)
    Button shiftButton;
    @Bind(R.id.content)
    LinearLayout content;
    @Bind(R.id.phone_list)
    MyListView phoneList;
    @Bind(R.id.tranComp)
    TextView tranComp;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_intent_or_back_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        bundle = getIntent().getExtras();
        if (bundle != null) {
            newCustomer = (NewCustom) bundle.getSerializable("newCustomer");
            TAG = bundle.getInt("TAG");
        }

        // Mode choice, traced: TAG 0 with shift state 1 keeps tranComp as laid out and labels the
        // button "complete purchase". TAG 1, or shift state 2, hides tranComp, shows lookFollow
        // and labels it "apply for transfer". The same test recurs at 223 and 227 and must stay in
        // step.
        if (TAG == 0 && newCustomer.getShiftState() == 1) {
            shiftButton.setText("完成购买");
        } else {
            tranComp.setVisibility(View.GONE);
            lookFollow.setVisibility(View.VISIBLE);
            shiftButton.setText("申请转移");
        }

        name.setText(newCustomer.getName());
        // The phone field holds numbers joined by commas, so "a,b" yields two rows. The array is
        // final so the item listener can index it, and row positions match array indexes because
        // the adapter is built from it.
        final String[] phones = newCustomer.getPhone().split(",");
        phoneList.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, phones));
        address.setText(newCustomer.getAddress());

        purchasIntention.setText(newCustomer.getPurchasIntention());
        intentionGrade.setText(newCustomer.getIntentionGradeStr());
        informationType.setText(newCustomer.getContactTypeStr());
        msgFromType.setText(newCustomer.getInformationTypeStr());
        reception.setText(newCustomer.getReceptionName());
        progressTime.setText(newCustomer.getFollowTimeStr());

        phoneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // A tap first asks for confirmation. Only OK builds the dial intent, and cancel
                // just closes the dialog.
                new PhoneDialog(IntentOrBackDetailActivity.this, "拨打电话", phones[position], new DialogClickListener() {
                    @Override
                    public void onOKClick(DialogInterface dialog, Object object) {
                        // 跳转到手机拨号界面，同时传递电话号码
                        Uri telUri = Uri.parse("tel:" + phones[position]);
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call.
                        Intent tel = new Intent(Intent.ACTION_DIAL, telUri);
                        startActivity(tel);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
    }

    @OnClick({R.id.back, R.id.lookFollow, R.id.shift, R.id.tranComp})
    public void onViewClicked(View view) {
        // A fresh intent and bundle are built on every click, but only the lookFollow and tranComp
        // branches use them.
        Intent intent =  new Intent();
        Bundle mBundle =  new Bundle();
        switch (view.getId()) {
            case R.id.lookFollow: // 查看跟进记录
                intent.setClass(this, FollowRecordActivity.class);
                // The customer travels under the same "newCustomer" key this activity reads in
                // init.
                mBundle.putSerializable("newCustomer",newCustomer);
                intent.putExtras(mBundle);
                startActivity(intent);
                break;
            case R.id.shift:
                // The default prompt asks to confirm the transfer; in purchase mode it is replaced
                // with a congratulation.
                String tishi = "您确定申请转移该客户为自己客户吗？";
                if (TAG == 0 && newCustomer.getShiftState() == 1) tishi = "恭喜您完成该客户订单！";
                new MyDialog(this, "提示", tishi, new MyDialog.MyDialogCallBack() {
                    @Override
                    public void myDialogCallBackToDo() {
                        // The mode is re-evaluated when OK is pressed, choosing buyAgain in
                        // purchase mode and shift otherwise.
                        if (TAG == 0 && newCustomer.getShiftState() == 1)
                            buyAgain();
                        else
                            shift();
                    }
                }).show();
                break;
            case R.id.tranComp:
                mBundle.putSerializable("newCustomer",newCustomer);
                intent.putExtras(mBundle);
                intent.setClass(this, ChangeEnterpriseActivity.class);
                startActivity(intent);
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Sends the customer's whole phone field, which may hold several comma-joined numbers, plus
     * the logged-in user's phone as the requester.
     */
    private void shift() {
        Map<String, String> map = new HashMap<>();
        map.put("customerPhone", newCustomer.getPhone());
        map.put("shiftPhone", UserAccount.getInstance().getUser().getPhone());
        startLoadingStatus("正在申请转移，请稍后...");
        Xutils.Post(AdminDao.CUSTOMER_TOREMOVE_CUSTOMER, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                // The loading status is stopped before parsing, so it clears whether the reply
                // succeeds, reports an error or fails to parse.
                stopLoadingStatus();
                Rlog.d("----------result == " + result.toString());
                try {
                    // Code 0 means success here. A missing "code" or "msg" throws JSONException,
                    // which is only printed, so the screen stays open with no toast.
                    if (result.getInt("code") == 0) {
                        ToastUtils.showLong("客户转移申请中，请联系主管人员进行审核变更。");
                        // The strings are the event payloads themselves, so rewording them changes
                        // what subscribers receive.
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

    /**
     * Marks the customer by its phone field with state "3" and follows the same reply handling as
     * shift.
     */
    private void buyAgain() {
        Map<String, String> map = new HashMap<>();
        map.put("customerPhone",newCustomer.getPhone());
        map.put("state",String.valueOf(3));
        startLoadingStatus("正在完成该客户订单，请稍后...");
        Xutils.Post(AdminDao.CUSTOMER_CHANGE_CUSTOMER_STATE, map, new MyCallBack<JSONObject>(){
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();
                Rlog.d("----------result == " + result.toString());
                try {
                    if (result.getInt("code") == 0) {
                        ToastUtils.showLong("该客户订单已完成，赶紧去建立该客户档案卡吧！");
                        // On success this posts three strings rather than two, adding one for the
                        // purchased-customer list before the two that shift also posts.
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
}
