/*
 * Shows one customer's header details and their list of visit records, and opens related screens.
 * init reads a serialized Customer from the launching intent and fills in the header. onResume
 * then posts the user's and the customer's phones and fills the list through setData whenever the
 * server answers with code 0 and at least one record. Tapping a record, the add button or the
 * phone number opens a visit-record screen or a dial dialog, each using the customer set in init.
 */
package com.raltelin.copyright.ui.admin.customer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.Customer;
import com.raltelin.copyright.beans.CustomerDetil;
import com.raltelin.copyright.dao.AdminDao;
import com.raltelin.copyright.utils.Adapter.CommonAdapter;
import com.raltelin.copyright.utils.Adapter.ViewHolder;
import com.raltelin.copyright.utils.DateUtils;
import com.raltelin.copyright.utils.GsonBeanFactory;
import com.raltelin.copyright.utils.UserAccount;
import com.raltelin.copyright.views.DialogClickListener;
import com.raltelin.copyright.views.PhoneDialog;
import com.hyphenate.easeui.deyuan.MyTextUtil;
import com.hyphenate.easeui.utils.xutils3.MyCallBack;
import com.hyphenate.easeui.utils.xutils3.Xutils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerDetailActivity extends BaseActivity {
    @Bind(R.id.myCustomerName)
    TextView myCustomerName;
    @Bind(R.id.myCustomerTag)
    TextView myCustomerTag;
    @Bind(R.id.myCustomerAddress)
    TextView myCustomerAddress;
    @Bind(R.id.listView)
    ListView listView;
    /**
     * customer is set only in init, and getData and onClick dereference it, so the activity
     * expects to be started with a "Customer" extra.
     */
    Bundle bundle;
    Customer customer;
    MyAdapter myAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume refreshes the records each time this screen returns to the front,
        // for example after a visit is added on VisitRecordActivity.
        getData();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_customer_detail;
    }

    public void init() {
        bundle = getIntent().getExtras();
        if (bundle != null) {
            customer = (Customer) bundle.getSerializable("Customer");
            myCustomerName.setText(customer.getName());
            myCustomerAddress.setText(customer.getAddress());
            // An empty company name hides the tag view instead of showing a blank label.
            if (!MyTextUtil.isNullOrEmpty(customer.getCompany())) {
                myCustomerTag.setText(customer.getCompany());
            } else {
                myCustomerTag.setVisibility(View.GONE);
            }
        }
    }

    public void getData() {
        startLoadingStatus("正在加载数据...");
        Map<String, String> map = new HashMap<>();

        map.put("userPhone", UserAccount.getInstance().getUser().getPhone());

        map.put("customerPhone", customer.getPhone());

        // Every request sends an empty createdTime.
        map.put("createdTime", "");

        Xutils.Post(AdminDao.LOG_GETRECORD_BYCUSTOMER, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();
                try {
                    if (result.getInt("code") == 0) {
                        List<CustomerDetil> list = GsonBeanFactory.getBeanList(result.getJSONArray("object").toString(), CustomerDetil.class);
                        // An empty list skips setData, so an adapter from an earlier load, if
                        // there is one, stays in place.
                        if (list.size() != 0) {
                            setData(list);
                        }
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

    public void setData(final List<CustomerDetil> mList) {
        // A new adapter is created on every successful load; convert fills each row with the
        // record text, the formatted creation time and the type label.
        myAdapter = new MyAdapter(this, mList, R.layout.customer_detail_item) {

            @Override
            public void convert(ViewHolder helper, CustomerDetil item) {
                helper.setText(R.id.customerItemRemarks, item.getRecord());
                helper.setText(R.id.customerItemTime, DateUtils.translateDate(Long.valueOf(item.getCreated())));
                helper.setText(R.id.customerItemTag, item.getTypeString());
            }
        };
        listView.setAdapter(myAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(CustomerDetailActivity.this, VisitRecordActivity.class);
                bundle.putBoolean("Class", true);
                // The tapped record itself is passed with Class true, while customer_button below
                // passes only the customer phone with Class false, so the opened screen receives
                // one of two sets of extras.
                bundle.putSerializable("customer", (Serializable) mList.get(i));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Abstract so each use supplies convert, as setData does with an anonymous subclass; getView
     * only delegates to CommonAdapter.
     */
    private abstract class MyAdapter extends CommonAdapter<CustomerDetil> {
        public MyAdapter(Context context, List mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }
    }

    @OnClick({R.id.back, R.id.myCustomerPhone, R.id.customer_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.myCustomerPhone:
                new PhoneDialog(this, customer.getName(), customer.getPhone(), new DialogClickListener() {

                    @Override
                    public void onOKClick(DialogInterface dialog, Object number) {
                        Uri uri_number = Uri.parse("tel:" + customer.getPhone());
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri_number);
                        startActivity(intent);
                        dialog.dismiss();

                    }

                    @Override
                    public void onCancelClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }).show();

                break;
            case R.id.customer_button:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(this, VisitRecordActivity.class);
                bundle.putBoolean("Class", false);
                bundle.putString("customerPhone", customer.getPhone());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }
}
