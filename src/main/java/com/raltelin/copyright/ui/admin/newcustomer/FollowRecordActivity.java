/*
 * Shows a paged list of follow-up records for the customer passed in the intent, with
 * pull-to-refresh and load-more, and opens CustomerFollowActivity to view a record or add one.
 * onRefresh and onLoadMore only adjust the shared page counter and call getDate. getDate's
 * callback either replaces the accumulated AllList (page 1) or appends to it, and rolls page back
 * when a load brings nothing. Adding a record is started for a result, and a RESULT_OK return
 * triggers a refresh. An EventBus subscription closes the screen on one message.
 */
package com.raltelin.copyright.ui.admin.newcustomer;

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
import com.raltelin.copyright.beans.FollowRecord;
import com.raltelin.copyright.beans.NewCustom;
import com.raltelin.copyright.dao.AdminDao;
import com.raltelin.copyright.utils.Adapter.CommonAdapter;
import com.raltelin.copyright.utils.Adapter.ViewHolder;
import com.raltelin.copyright.utils.GsonBeanFactory;
import com.raltelin.copyright.utils.RefreshListView.RefreshListView;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowRecordActivity extends BaseActivity implements RefreshListView.IXListViewListener {

    @Bind(R.id.m_follow_list)
    RefreshListView m_follow_list;

    @Bind(R.id.staff_text_null)
    TextView staffFragmentNull;
    NewCustom newCustomer;
    Bundle bundle;

    /**
     * list holds only the page most recently received, while AllList accumulates every loaded page
     * and is what the adapter shows.
     */
    List<FollowRecord> list = new ArrayList<>();
    List<FollowRecord> AllList = new ArrayList<>();
    MyAdapter myAdapter;

    /**
     * page is the 1-based number of the last requested page, and the rollbacks in getDate keep it
     * in step with what AllList contains.
     */
    int page = 1;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upMessage(String msg) {
        // Only an exact match of this message closes the screen. The subscription is registered in
        // onCreate and removed in onDestroy.
        if (msg.equals("战败客户返回...")){
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // initFollowRecord must run before getDate, because getDate reads newCustomer's phone,
        // which is only set there from the "newCustomer" extra.
        initFollowRecord();
        getDate();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_follow_record;
    }

    private void initFollowRecord() {
        bundle = getIntent().getExtras();
        if (bundle != null)
            newCustomer = (NewCustom) bundle.getSerializable("newCustomer");
        m_follow_list.setPullLoadEnable(true);
        m_follow_list.setPullRefreshEnable(true);
        m_follow_list.setXListViewListener(this);
    }

    @Override
    public void onRefresh() {
        page = 1;
        getDate();
    }

    @Override
    public void onLoadMore() {
        // The counter advances before the request, and getDate's callback steps it back if that
        // page comes back empty or fails.
        page ++;
        getDate();
    }

    protected void getDate(){
        Map<String,String> map = new HashMap<>();
        map.put("customerPhone",newCustomer.getPhone());
        map.put("page",String.valueOf(page));
        startLoadingStatus("正在查询跟进信息，请稍后...");

        Xutils.Post(AdminDao.CUSTOMER_GET_ALLCUSTOMER_PROGRESS, map, new MyCallBack<JSONObject>(){
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopListView();
                // If the bound views have been nulled, as the binder's unbind does, a late
                // response is dropped without touching the UI. The spinners have already been
                // stopped either way.
                if (staffFragmentNull == null) return;
                try {
                    if (result.getInt("code") == 0){
                        list.clear();
                        list = GsonBeanFactory.getBeanList(result.getJSONObject("object").getJSONArray("customerProgresses").toString(), FollowRecord.class);
                        // Page 1 starts a new result set. AllList is emptied and the adapter
                        // notified before new rows arrive, so an empty first page leaves the list
                        // blank and shows the empty-state text.
                        if (page == 1) {
                            AllList.clear();
                            if (myAdapter != null) myAdapter.notifyDataSetChanged();
                            if (list == null || list.size() == 0)
                                staffFragmentNull.setVisibility(View.VISIBLE);
                            else {
                                staffFragmentNull.setVisibility(View.GONE);
                                AllList.addAll(list);
                                setdata();
                            }
                        }else {
                            // An empty later page means the end was reached, and stepping page
                            // back makes the next pull ask for the same number again. For example,
                            // with pages 1 and 2 loaded, a pull asks for 3, gets nothing, and page
                            // returns to 2.
                            if (list == null || list.size() == 0) {
                                ToastUtils.showLong("没有更多记录了...");
                                page--;
                            } else {
                                AllList.addAll(list);
                                myAdapter.notifyDataSetChanged();
                            }
                        }
                    }else {
                        if (page > 1) page--;
                        ToastUtils.showLong(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                stopListView();
                if (page > 1) page--;
            }
        });
    }


    /**
     * Either a refresh or a load-more may be pending, so both are stopped along with the loading
     * indicator. The null check covers a screen whose views have been unbound.
     */
    private void stopListView() {
        stopLoadingStatus();
        if (m_follow_list != null){
            m_follow_list.stopLoadMore();
            m_follow_list.stopRefresh();
        }
    }

    public void setdata() {
        if (list.size() == 0) {
            staffFragmentNull.setVisibility(View.VISIBLE);
        }
        // The refresh time shows the local clock as hours, minutes and seconds, for example
        // 14:05:09.
        m_follow_list.setRefreshTime(new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date()));
        // A new adapter over AllList is built for each non-empty first page. Later pages only
        // append to AllList and notify this adapter.
        myAdapter = new MyAdapter(this, AllList, R.layout.follow_item) {
            @Override
            public void convert(ViewHolder helper, FollowRecord item) {
                helper.setText(R.id.follow_result, "跟进结果："+ item.getProgressStateStr());
                helper.setText(R.id.follow_time, item.getFollowTimeStr());
                helper.setText(R.id.chat_content, item.getContent());
                helper.setText(R.id.follow_next_time, "下次跟进时间："+item.getNextTimeStr());
                helper.setText(R.id.follow_person, "记录人："+ item.getUserName());

                // Tapping a row's follow view opens CustomerFollowActivity with that record under
                // "followRecord". It is not started for a result, so returning from it does not
                // refresh.
                helper.setOnClickListener(R.id.follow, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(FollowRecordActivity.this,CustomerFollowActivity.class);
                        bundle.putSerializable("followRecord", item);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        };
        m_follow_list.setAdapter(myAdapter);

    }

    private abstract class MyAdapter extends CommonAdapter<FollowRecord> {

        public MyAdapter(Context context, List<FollowRecord> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }
    }

    @OnClick({R.id.followBack, R.id.addFollow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.followBack:
                finish();
                break;
            case R.id.addFollow:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(this, CustomerFollowActivity.class);
                bundle.putSerializable("newCustomer", newCustomer);
                intent.putExtras(bundle);
                startActivityForResult(intent,1000);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any child returning -1 (RESULT_OK) reloads from page 1.
        // Here that child is the add-follow screen started with 1000.
        if (resultCode == -1){
            onRefresh();
        }
    }


}
