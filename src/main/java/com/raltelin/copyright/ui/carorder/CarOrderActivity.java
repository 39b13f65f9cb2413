/*
 * Shows a paged list of the current user's car orders, with pull-to-refresh and load-more.
 * onCreate runs init, then getData. getData posts the page number and operator phone, and its
 * callback merges the returned page into orderAllList before calling setUpData to refresh the list
 * or the empty view. The page counter is shared by every loading path and is stepped back when a
 * load fails or returns nothing. Tapping an order opens CarDeliveryActivity and submit opens
 * CarOrderInformationActivity; an OK result from either reloads from page 1.
 */
package com.raltelin.copyright.ui.carorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.CarOrder;
import com.raltelin.copyright.dao.CarOrderDao;
import com.raltelin.copyright.utils.Adapter.CommonAdapter;
import com.raltelin.copyright.utils.Adapter.ViewHolder;
import com.raltelin.copyright.utils.DateUtils;
import com.raltelin.copyright.utils.GsonBeanFactory;
import com.raltelin.copyright.utils.NetworkUtils;
import com.raltelin.copyright.utils.RefreshListView.RefreshListView;
import com.raltelin.copyright.utils.UserAccount;
import com.raltelin.copyright.utils.log.Rlog;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;
import com.raltelin.copyright.views.LoadingMaskView;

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
 * Implementing the list listener lets RefreshListView call onRefresh and onLoadMore, once init has
 * registered this activity.
 */
public class CarOrderActivity extends BaseActivity implements RefreshListView.IXListViewListener{

    @Bind(R.id.ListView)
    RefreshListView ListView;
    @Bind(R.id.loadingMaskView)
    LoadingMaskView loadingMaskView;
    @Bind(R.id.bg_null)
    TextView bgNull;

    MyAdapter myAdapter;
    /**
     * orderList holds only the last fetched page and is reassigned on each response. orderAllList
     * accumulates every page and is the adapter's backing list, so it is only cleared and appended
     * to, never replaced.
     */
    List<CarOrder> orderList = new ArrayList<>();
    List<CarOrder> orderAllList = new ArrayList<>();

    /**
     * 1-based page to request next; onLoadMore raises it before the request and the callbacks
     * lower it again on failure.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // getData runs even when init found no network; the request's error path then shows the
        // failure state.
        getData();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_car_order;
    }

    public void init() {
        loadingMaskView.setOnImageButtonClick(new LoadingMaskView.ImageButtonClick() {
            @Override
            public void onImageButtonClicked() {
                // The retry icon repeats the network check, so the list listeners get registered
                // once the network is back.
                init();
                getData();
            }
        });

        if (!NetworkUtils.isNetworkAvailable(this)) {
            loadingMaskView.setFailureState("网络连接异常", "请打开网络连接后点击图标重试");
        }else {
            loadingMaskView.setLoadingState();
            ListView.setXListViewListener(this);
            ListView.setPullRefreshEnable(true);
            ListView.setPullLoadEnable(true);
        }
    }

    public void getData(){
        Rlog.d("--------------------getDate====");
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        // The operator is the logged-in user's phone, so a user must be present in UserAccount
        // before this runs.
        map.put("operator", UserAccount.getInstance().getUser().getPhone());
        Xutils.Post(CarOrderDao.CAR_ORDER_GETALLVEHICLEORDER, map, new MyCallBack<JSONObject>() {

            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                // Bound fields may already be null if unbind ran before the response arrived,
                // hence each null check.
                if (ListView != null){
                    ListView.stopLoadMore();
                    ListView.stopRefresh();
                }
                try {
                    int code = result.getInt("code");
                    if(code==0){
                        if (loadingMaskView != null){
                            loadingMaskView.setSuccessState();
                        }

                        orderList.clear();

                        orderList = GsonBeanFactory.getBeanList(result.getJSONArray("object").toString(), CarOrder.class);
                        // An empty page on page 1 means there are no orders, so the accumulated
                        // list is emptied. Decrementing lets the next load-more ask for the same
                        // page again: page 3 empty → page 2, and the next onLoadMore requests 3.
                        // From page 1 it drops to 0, and the next onLoadMore requests page 1.
                        if (orderList == null || orderList.size() == 0) {
                            if (page == 1)
                                orderAllList.clear();
                            page--;
                        }else{
                            // Page 1 replaces the accumulated list; later pages are appended after
                            // it.
                            if (page == 1) {   //下拉时需清空
                                orderAllList.clear();
                            }
                            orderAllList.addAll(orderList);
                        }

                        setUpData();

                    }else{
                        if (loadingMaskView != null){
                            loadingMaskView.setFailureState("加载失败",result.getString("msg").toString());
                        }
                        // Only pages above 1 step back, so a failed refresh keeps page at 1.
                        if (page > 1) page--;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed response is handled like a server failure, rolling back the page
                    // that was just attempted.
                    if (page > 1) page--;
                    if (loadingMaskView != null){
                        loadingMaskView.setFailureState("服务器异常",
                                "亲，加载数据失败~，请稍后再试！");
                    }
                }

            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (ListView != null){
                    ListView.stopLoadMore();
                    ListView.stopRefresh();
                }
                if (page > 1) page--;
                if (loadingMaskView != null){
                    loadingMaskView.setFailureState("服务器异常",
                            "亲，加载数据失败~，请稍后再试！");
                }
            }
        });
    }


    /**
     * Creates the adapter over orderAllList once and then updates the existing one.
     */
    public void setUpData(){

        Rlog.d("-------orderAllList == "+orderAllList.toString());
        // Stamps the pull-to-refresh header with the current time of this load.
        ListView.setRefreshTime(new SimpleDateFormat("HH：mm：ss", Locale.CHINA).format(new Date()));

        // With no orders, the bgNull text replaces the list.
        if(orderAllList==null || orderAllList.size()==0){
            bgNull.setVisibility(View.VISIBLE);
            ListView.setVisibility(View.GONE);
        }else{
            bgNull.setVisibility(View.GONE);
            ListView.setVisibility(View.VISIBLE);
            // The adapter is built on the first non-empty load only. Because it wraps orderAllList
            // itself, later pages appear through notifyDataSetChanged.
            if (myAdapter == null) {
            myAdapter = new MyAdapter(CarOrderActivity.this,orderAllList,R.layout.car_order_item) {
                @Override
                public void convert(ViewHolder helper, final CarOrder item) {
                    helper.setText(R.id.carOrderName,"车主姓名："+item.getName());
                    helper.setText(R.id.carOrderState,item.getDeliverStateStr());
                    // An undelivered order shows its planned deliver date as returned, in green. A
                    // delivered order formats its DeliverInfo date as yyyy-MM-dd, in red; if that
                    // parse fails, this row's date text is not set.
                    if(item.getDeliverState()==CarOrder.CAR_ORDER_STATE_DING){
                        //未交车
                        helper.setTextColor(R.id.carOrderState,getResources().getColor(R.color.backgrd_green));
                        helper.setTextBackground(R.id.carOrderState,getResources().getDrawable(R.drawable.textview_green_bg));
                        helper.setText(R.id.carOrderTagtTime,"交车日期:"+item.getDeliverDate());
                    }else{
                        // = 已交车
                        helper.setTextColor(R.id.carOrderState,getResources().getColor(R.color.themeRed));
                        helper.setTextBackground(R.id.carOrderState,getResources().getDrawable(R.drawable.textview_red_bg));
                        try {
                            String time = DateUtils.longToString(item.getDeliverInfo().getDeliverDate(),"yyyy-MM-dd");
                            helper.setText(R.id.carOrderTagtTime,"交车日期:"+time);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    helper.setText(R.id.carOrderPrice,"车价："+item.getPrice()+"元");
                    helper.setText(R.id.carOrderPayType,"付款方式："+item.getPayType());
                    helper.setText(R.id.carOrderFaDong,"发动机："+item.getEngineType());
                    helper.setText(R.id.carOrderSales,"销售员："+item.getOperatorName());
                    helper.setText(R.id.carOrderStartTime,"订车日期:"+item.getOrderDate());
                    helper.setOnClickListener(R.id.linearLayout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(CarOrderActivity.this,CarDeliveryActivity.class);
                            Bundle bundle = new Bundle();
                            // The order id goes as a string, DeliverInfo as a Serializable.
                            // Request code 1000 routes the result back to onActivityResult.
                            bundle.putString("orderId", String.valueOf(item.getId()));
                            bundle.putSerializable("DeliverInfo",item.getDeliverInfo());
                            intent.putExtras(bundle);
                            startActivityForResult(intent,1000);
                        }
                    });
                }
            };
            ListView.setAdapter(myAdapter);
            }
            myAdapter.notifyDataSetChanged();
        }

    }

    @OnClick({R.id.iv_back, R.id.orderCarSbmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back: // 取消
                finish();
                break;
            case R.id.orderCarSbmit:   //	提交
                // Submit opens the new-order form rather than sending anything from this screen.
                save();
                break;
        }
    }

    public void save(){
        Intent intent = new Intent(CarOrderActivity.this, CarOrderInformationActivity.class);
        startActivityForResult(intent,1000);
    }

    @Override
    public void onRefresh() {  //下拉刷新
        // Resetting to page 1 makes the callback clear orderAllList before adding the fresh
        // results.
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() { //上拉拉近更多
        // The page is raised before the request; on an empty or failed response the callbacks
        // lower it back.
        page++;
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked: any RESULT_OK, from either child screen, reloads from
        // page 1.
        if (resultCode==RESULT_OK){
            page = 1;
            getData();
        }
    }

    /**
     * Abstract so each instance supplies convert inline; getView only delegates to CommonAdapter.
     */
    private abstract class MyAdapter extends CommonAdapter<CarOrder>{

        public MyAdapter(Context context, List mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }
    }
}
