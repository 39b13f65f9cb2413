/*
 * Loads the signed-in user's customers from the server and lists them, with a loading mask that
 * reports network or server failures and offers a retry. onCreate calls init, which configures the
 * list and mask, and then getData, which posts the user's phone number; on a code of 0 it parses
 * the returned array into Customer beans and passes them to setData. setData either shows the
 * empty-state text or builds an adapter whose rows open a detail screen or a dial confirmation.
 * isShowLoad decides whether getData also shows the base activity's loading status, and an OK
 * result from a launched screen reloads with it on.
 */
package com.raltelin.copyright.ui.admin;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.Customer;
import com.raltelin.copyright.dao.AdminDao;
import com.raltelin.copyright.ui.admin.customer.CustomerDetailActivity;
import com.raltelin.copyright.utils.Adapter.CommonAdapter;
import com.raltelin.copyright.utils.Adapter.ViewHolder;
import com.raltelin.copyright.utils.GsonBeanFactory;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.NetworkUtils;
import com.raltelin.copyright.utils.RefreshListView.RefreshListView;
import com.raltelin.copyright.utils.UserAccount;
import com.raltelin.copyright.utils.log.Rlog;
import com.raltelin.copyright.views.DialogClickListener;
import com.raltelin.copyright.views.LoadingMaskView;
import com.raltelin.copyright.views.PhoneDialog;
import com.hyphenate.easeui.utils.xutils3.MyCallBack;
import com.hyphenate.easeui.utils.xutils3.Xutils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCustomerActivity extends BaseActivity implements RefreshListView.IXListViewListener {
    @Bind(R.id.ListView)
    RefreshListView ListView;
    @Bind(R.id.bg_null)
    TextView bgNull;
    @Bind(R.id.loadingMaskView)
    LoadingMaskView loadingMaskView;
    MyAdapter myAdapter;
    /**
     * Starts true; init clears it when the network is up, and a mask retry also clears it, so the
     * first load shows the loading status only when the network check fails. onActivityResult sets
     * it back to true.
     */
    boolean isShowLoad=true;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_customer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        getData();
    }

    public void init() {
        // Both pull gestures are switched off for this list, although the listener is still
        // registered.
        ListView.setPullLoadEnable(false);
        ListView.setPullRefreshEnable(false);
        ListView.setXListViewListener(this);
        if (loadingMaskView != null) {
            // Tapping the mask's image button reloads without the loading status, leaving the mask
            // to show progress and the result.
            loadingMaskView.setOnImageButtonClick(new LoadingMaskView.ImageButtonClick() {
                @Override
                public void onImageButtonClicked() {
                    isShowLoad=false;
                    getData();
                }
            });
            // Without a network the mask shows a failure with a retry hint, but onCreate still
            // calls getData right after init.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                loadingMaskView.setFailureState("网络连接异常","请打开网络连接后点击图标重试");
            } else {
                // With a network the mask shows its own loading state, so the extra loading status
                // is suppressed for the first request.
                isShowLoad=false;
                loadingMaskView.setLoadingState();
            }
        }
    }


    public void getData() {
        // startLoadingStatus comes from BaseActivity; each branch of the callback below calls
        // stopLoadingStatus to end it.
        if (isShowLoad){
            startLoadingStatus("正在刷新数据,请稍后...");
        }
        HashMap<String, String> map = new HashMap<>();
        // The only request parameter is the current user's phone; getUser() must return a user
        // here or this line throws a NullPointerException.
        map.put("phone", UserAccount.getInstance().getUser().getPhone());
        Xutils.Post(AdminDao.CUSTOMER_GETCUSTOMER_BYUSER, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                try {
                    // A code of 0 means success; any other code shows the server's msg text on the
                    // mask as a load failure.
                    if (result.getInt("code") == 0) {
                        stopLoadingStatus();
                        if (loadingMaskView != null) {
                            loadingMaskView.setSuccessState();
                        }
                        // The object array is turned back into a JSON string so GsonBeanFactory
                        // can map each element to a Customer.
                        List<Customer> list = GsonBeanFactory.getBeanList(result.getJSONArray("object").toString(), Customer.class);
                        setData(list);
                        Rlog.d("-----list==" + list.toString());
                    } else {
                        stopLoadingStatus();
                        if (loadingMaskView != null) {
                            loadingMaskView.setFailureState("加载失败", result.getString("msg").toString());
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
                if (loadingMaskView != null) {
                    loadingMaskView.setFailureState("服务器异常", "亲，加载数据失败~，请稍后再试！");
                }
            }
        });
    }

    /**
     * Each call with a non-empty list builds a new adapter and replaces the previous one on the
     * list.
     */
    public void setData(List<Customer> mList) {
        if (mList.size() == 0) {
            bgNull.setVisibility(View.VISIBLE);
            ListView.setVisibility(View.GONE);
        } else {
            ListView.setRefreshTime(new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date()));
            myAdapter = new MyAdapter(this, mList, R.layout.my_customer_item) {
                @Override
                public void convert(ViewHolder helper, final Customer item) {
                    helper.setText(R.id.myCustomerName, item.getName());
                    // Visibility is set in both branches so the company tag always matches the
                    // current item, hidden when the company is null or empty.
                    if (MyTextUtil.isNullOrEmpty(item.getCompany())) {
                        helper.setViewVisibility(R.id.myCustomerTag, View.GONE);
                    } else {
                        helper.setViewVisibility(R.id.myCustomerTag, View.VISIBLE);
                        helper.setText(R.id.myCustomerTag, item.getCompany());
                    }
                    helper.setText(R.id.myCustomerAddress, item.getAddress());
                    // Tapping the row opens CustomerDetailActivity with the whole Customer passed
                    // as a Serializable extra under the key "Customer".
                    helper.setOnClickListener(R.id.myCustomerItem, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            Bundle bundle=new Bundle();
                            intent.setClass(MyCustomerActivity.this, CustomerDetailActivity.class);
                            bundle.putSerializable("Customer",item);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    helper.setOnClickListener(R.id.myCustomerPhone, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The confirmation dialog shows the customer's name and phone; OK
                            // builds a tel: URI, for example "tel:12345", and ACTION_DIAL opens
                            // the dialer with that number without placing the call.
                            new PhoneDialog(MyCustomerActivity.this, item.getName(), item.getPhone(), new DialogClickListener() {
                                @Override
                                public void onOKClick(DialogInterface dialog, Object o) {
                                    Uri uri = Uri.parse("tel:" + item.getPhone());
                                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancelClick(DialogInterface dialog) {
                                    // Cancel only closes the dialog.
                                    dialog.dismiss();
                                }
                            }).show();
                        }
                    });
                }
            };
            ListView.setAdapter(myAdapter);
        }
    }

    /**
     * Bound to the back view; closes the screen.
     */
    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload, shown with the loading status; other result codes
        // leave the list as it is.
        if (resultCode == RESULT_OK) {
            isShowLoad = true;
            getData();
        }
    }

    /**
     * Abstract so setData supplies convert inline; getView simply delegates to CommonAdapter.
     */
    private abstract class MyAdapter extends CommonAdapter<Customer> {
        //根据需求重写此convert方法即可


        public MyAdapter(Context context, List<Customer> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }


    }
}
