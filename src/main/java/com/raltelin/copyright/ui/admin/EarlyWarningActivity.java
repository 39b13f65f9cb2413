/*
 * Shows a pull-to-refresh list of warning entries. onCreate sets up the list's pull behaviour and
 * then calls getData, which fills a local list with five empty Customer objects and binds an
 * adapter. Every row shows the same fixed order number, route, product, tag and contact text
 * whatever its item holds. The refresh and load-more callbacks do nothing, and the back view
 * closes the screen.
 */
package com.raltelin.copyright.ui.admin;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.Customer;
import com.raltelin.copyright.utils.Adapter.CommonAdapter;
import com.raltelin.copyright.utils.Adapter.ViewHolder;
import com.raltelin.copyright.utils.RefreshListView.RefreshListView;
import com.raltelin.copyright.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EarlyWarningActivity extends BaseActivity implements RefreshListView.IXListViewListener {
    @Bind(R.id.ListView)
    RefreshListView ListView;
    @Bind(R.id.bg_null)
    TextView bgNull;
    MyAdapter myAdapter;
    /**
     * getData appends to this field rather than replacing it, so each call adds five more entries.
     */
    List<Customer> list = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_early_warning;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        getData();
    }

    public void init() {
        // Loading more by pulling up is off and pull-to-refresh is on; registering this activity
        // as the listener routes those gestures to onRefresh and onLoadMore.
        ListView.setPullLoadEnable(false);
        ListView.setPullRefreshEnable(true);
        ListView.setXListViewListener(this);
    }

    public void getData() {
        list.add(new Customer());
        list.add(new Customer());
        list.add(new Customer());
        list.add(new Customer());
        list.add(new Customer());
        // With no rows, the empty-state text replaces the list.
        if (list.size()==0){
            bgNull.setVisibility(View.VISIBLE);
            ListView.setVisibility(View.GONE);
        }
        // Stamps the list with the current time as hours, minutes and seconds, for example
        // 14:05:09.
        ListView.setRefreshTime(new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date()));
        // convert never reads item, so all five rows render identical text.
        myAdapter = new MyAdapter(this,list, R.layout.early_warning_item) {
            @Override
            public void convert(ViewHolder helper, Customer item) {
                helper.setText(R.id.earlyOrderNumber,"总神 11160287-100-123");
                helper.setText(R.id.earlyStartFrom,"总部-神木");
                helper.setText(R.id.earlyProductName,"空满1000纸箱");
                helper.setText(R.id.earlyOrderTag,"逾期未结");
                helper.setText(R.id.earlyNamePhone,"测试 1800000000");
                // The phone button in each row only shows a short toast and does not dial.
                helper.setOnClickListener(R.id.earlyPhoneCall, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtils.showShort("点击电话");
                    }
                });
            }
        };
        ListView.setAdapter(myAdapter);
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @OnClick(R.id.back)
    void back(){
        finish();
    }

    /**
     * Kept abstract so each use must supply convert; getView adds nothing and just delegates to
     * CommonAdapter.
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
