/*
 * Fetches the orders for one waybill state and lists them, and a tap on a row opens its details.
 * getDate prepares the RefreshListView and sends the request. A reply with code 0 replaces list
 * with the parsed orders and calls setdata, which creates an adapter over that list and installs
 * it. The callback and the adapter share list. The adapter keeps the list it receives, so setdata
 * must come after the replacement.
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

/**
 * Serves as listView's pull listener, registered in getDate.
 */
public class OnTheWayFragment extends BaseFragment implements RefreshListView.IXListViewListener {


    @Bind(R.id.listView)
    RefreshListView listView;
    /**
     * A new adapter is made each time setdata runs.
     */
    MyAdapter myAdapter;

    @Bind(R.id.staff_text_null)
    TextView staffFragmentNull;
    @Bind(R.id.staff_linearLayout)
    LinearLayout staffLinearLayout;

    /**
     * Reassigned to the parsed result rather than appended to.
     */
    List<Order> list = new ArrayList<Order>();


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Must include the three ids the view binder requires.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.ontheway_fragment;
    }

    @Override
    protected void getDate() {
        // Load-more is disabled, while pull-to-refresh stays enabled and reports to this fragment.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        // This list asks for state 2. billCreatedTime is left empty.
        Map<String, String> map = new HashMap<>();
        map.put("state", "2");
        map.put("billCreatedTime", "");
        Xutils.Post(AdminDao.WAYBILL_GET_WAYBILLBY_STATE, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                try {
                    // Codes other than 0 are ignored. A JSONException from a missing entry is
                    // printed and the screen keeps its old contents.
                    if (result.getInt("code") == 0) {
                        // Empties the instance an earlier adapter may hold, before list is pointed
                        // at the newly parsed one.
                        list.clear();
                        list = GsonBeanFactory.getBeanList(result.getJSONArray("object").toString(), Order.class);
                        setdata();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Inherits MyCallBack's handling only, and the list stays as it was.
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * An empty result shows staff_text_null and hides staff_linearLayout. A result with rows does
     * not touch either view's visibility.
     */
    public void setdata() {
        if (list.size() == 0) {
            staffFragmentNull.setVisibility(View.VISIBLE);
            staffLinearLayout.setVisibility(View.GONE);
        }
        // Sets the header's last-refresh label to the current time, for example 18:42:07.
        listView.setRefreshTime(new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date()));
        myAdapter = new MyAdapter(getActivity(), list, R.layout.admin_waybill_item) {
            @Override
            public void convert(final ViewHolder helper, final Order item) {
                // The order's from and target fill startAddress and fromAddress in that order. The
                // name and count go into adminName and adminNumber.
                helper.setText(R.id.startAddress, item.getFrom());
                helper.setText(R.id.fromAddress, item.getTarget());
                helper.setText(R.id.adminName, item.getStockName());
                helper.setText(R.id.adminNumber, String.valueOf(item.getNumbers()));
                try {
                    // Formats the creation time as year-month-day. A ParseException is printed and
                    // adminTime is left unset.
                    helper.setText(R.id.adminTime, DateUtils.longToString(item.getBillCreated(), "yyyy-MM-dd"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The row's own item travels as the serializable extra order to
                // WaybillDetailsActivity.
                helper.setOnClickListener(R.id.admin_waybill_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(getActivity(), WaybillDetailsActivity.class);
                        bundle.putSerializable("order", item);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        };
        listView.setAdapter(myAdapter);
    }

    /**
     * Empty, so a pull gesture, though enabled, triggers no reload.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Adds nothing to CommonAdapter. getView delegates and convert is left to setdata.
     */
    private abstract class MyAdapter extends CommonAdapter<Order> {


        public MyAdapter(Context context, List mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }
    }


}
