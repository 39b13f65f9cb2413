/*
 * Shows a customer who has already ordered: name, address, purchase intention, reception name and
 * a tappable list of phone numbers, all taken from the NewCustom in the intent extras. Tapping a
 * number opens a confirm dialog that starts the dialer. After confirmation, the shift button posts
 * the customer's phone with state 2 so the customer joins the returning-customer list. Then two
 * EventBus refresh notices are posted and the screen closes.
 */
package com.raltelin.copyright.ui.admin.newcustomer;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.NewCustom;
import com.raltelin.copyright.dao.AdminDao;
import com.raltelin.copyright.utils.ToastUtils;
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

/**
 * 已下单界面
 */

public class DealDetailActivity extends BaseActivity {

    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.customerVhNumber)
    TextView customerVhNumber;
    @Bind(R.id.purchasIntention)
    TextView purchasIntention;
    @Bind(R.id.archiveName)
    TextView archiveName;
    @Bind(R.id.phone_list)
    MyListView phoneList;
    Bundle bundle;
    NewCustom newCustomer;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_deal_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Every setText below dereferences newCustomer, so the newCustomer extra has to be present.
     */
    private void init() {
        bundle = getIntent().getExtras();
        if (bundle != null) {
            newCustomer = (NewCustom) bundle.getSerializable("newCustomer");
        }

        name.setText(newCustomer.getName());
        // The phone text may hold several numbers joined by commas; one comma gives two rows.
        // phones is final so the listener can index it by row.
        final String[] phones = newCustomer.getPhone().split(",");
        phoneList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, phones));
        address.setText(newCustomer.getAddress());
        purchasIntention.setText(newCustomer.getPurchasIntention());
        archiveName.setText(newCustomer.getReceptionName());

        phoneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // position maps straight into phones because the adapter was built from the same
                // array.
                new PhoneDialog(DealDetailActivity.this, "拨打电话", phones[position], new DialogClickListener() {
                    @Override
                    public void onOKClick(DialogInterface dialog, Object object) {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call.
                        Uri telUri = Uri.parse("tel:" + phones[position]);
                        Intent intent = new Intent(Intent.ACTION_DIAL, telUri);
                        startActivity(intent);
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

    @OnClick({R.id.back, R.id.shift})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.shift:
                // buyAgain runs only after the user confirms in the dialog.
                new MyDialog(this, "提示", "您确定该客户再次申请购买？", new MyDialog.MyDialogCallBack() {
                    @Override
                    public void myDialogCallBackToDo() {
                        buyAgain();
                    }
                }).show();
                break;
        }
    }

    private void buyAgain() {
        Map<String, String> map = new HashMap<>();
        map.put("customerPhone", newCustomer.getPhone());
        // State 2 is sent as a string because every request parameter in the map is a string.
        map.put("state", String.valueOf(2));

        startLoadingStatus("正在更改该客户购买状态，请稍后...");

        Xutils.Post(AdminDao.CUSTOMER_CHANGE_CUSTOMER_STATE, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();
                Rlog.d("----------result == " + result.toString());
                try {
                    // Code 0 means success; otherwise the server's msg is shown and the screen
                    // stays open.
                    if (result.getInt("code") == 0) {
                        ToastUtils.showLong("该客户已加入回头客户列表");
                        // Both notices are posted so the returning-customer and purchased lists
                        // can refresh.
                        EventBus.getDefault().post("该客户已加入回头客户列表");
                        EventBus.getDefault().post("该客户订单已完成，通知刷新已购买客户列表");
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
                // On failure the loader is cleared and the screen stays open.
                stopLoadingStatus();
            }
        });
    }
}
