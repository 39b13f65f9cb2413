/*
 * Shows the waybills that the admin waybill endpoint returns for state "4". getDate sets up the
 * refreshable list and posts the request. When the response has code 0, the JSON "object" array is
 * parsed into Order beans that replace the list, and setdata builds a fresh adapter over them.
 * Each row shows the route, stock name, count and creation date, and tapping a row opens
 * WaybillDetailsActivity with that Order.
 */
package com.raltelin.copyright.ui.admin.waybill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseFragment;
import com.raltelin.copyright.beans.Order;
import com.raltelin.copyright.dao.AdminDao;
import com.raltelin.copyright.utils.Adapter.CommonAdapter;
import com.raltelin.copyright.utils.Adapter.ViewHolder;
import com.raltelin.copyright.utils.DateUtils;
import com.raltelin.copyright.utils.GsonBeanFactory;
import com.raltelin.copyright.utils.RefreshListView.RefreshListView;
import com.hyphenate.easeui.utils.xutils3.MyCallBack;
import com.hyphenate.easeui.utils.xutils3.Xutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OverFragment extends BaseFragment implements RefreshListView.IXListViewListener {
    @Bind(R.id.listView)
    RefreshListView listView;
    @Bind(R.id.staff_text_null)
    TextView staffFragmentNull;
    @Bind(R.id.staff_linearLayout)
    LinearLayout staffLinearLayout;

    List<Order> list = new ArrayList<Order>();
    MyAdapter myAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.over_fragment;
    }

    @Override
    protected void getDate() {
        // Only pull-to-refresh is enabled and loading more is off; the fragment itself receives
        // both listener callbacks.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        Map<String,String> map = new HashMap<>();
        map.put("state","4");
        map.put("billCreatedTime","");
        // The callback runs once the request completes. onError only calls the base handler, so a
        // failed request leaves the list and views as they were.
        Xutils.Post(AdminDao.WAYBILL_GET_WAYBILLBY_STATE,map, new MyCallBack<JSONObject>(){
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                try {
                    int code = result.getInt("code");
                    // A nonzero code changes nothing. A missing "code" or "object" key throws
                    // JSONException, which is only printed.
                    if (code==0){
                        list.clear();
                        // The parsed list replaces the field rather than filling the cleared one,
                        // so the adapter built in setdata receives the new instance.
                        list = GsonBeanFactory.getBeanList(result.getJSONArray("object").toString(), Order.class);
                        setdata();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }
    public void setdata() {
        // With no orders, the placeholder text is shown and the list container is hidden; the
        // adapter is still set, with zero rows.
        if (list.size() == 0){
            staffFragmentNull.setVisibility(View.VISIBLE);
            staffLinearLayout.setVisibility(View.GONE);
        }
        // Stamps the refresh label with the current time as hour:minute:second, for example
        // 14:05:09.
        SimpleDateFormat sd = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        listView.setRefreshTime(sd.format(new Date()));
        // A new adapter is created on every successful load instead of updating the previous one.
        myAdapter=new MyAdapter(getActivity(),list,R.layout.admin_waybill_item){
            @Override
            public void convert(ViewHolder helper, final Order item) {
                helper.setText(R.id.startAddress,item.getFrom());
                helper.setText(R.id.fromAddress,item.getTarget());
                helper.setText(R.id.adminName,item.getStockName());
                helper.setText(R.id.adminNumber,String.valueOf(item.getNumbers()));
                try {
                    // The creation time is formatted with the pattern yyyy-MM-dd, which drops the
                    // time of day; a ParseException is only printed and this row's date text is
                    // not set.
                    helper.setText(R.id.adminTime, DateUtils.longToString(item.getBillCreated(),"yyyy-MM-dd"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                helper.setOnClickListener(R.id.admin_waybill_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(getActivity(),WaybillDetailsActivity.class);
                        // The whole Order is passed as a Serializable extra under the key "order"
                        // for the details screen.
                        bundle.putSerializable("order", item);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        };
        listView.setAdapter(myAdapter);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
    /**
     * Abstract so that each use must supply convert; getView only delegates to CommonAdapter.
     */
    private abstract class MyAdapter extends CommonAdapter<Order> {
        public MyAdapter(Context mContext, List<Order> mDatas, int xmlId){super(mContext, mDatas, xmlId);}
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            return super.getView(i, view, viewGroup);
        }
    }
}
