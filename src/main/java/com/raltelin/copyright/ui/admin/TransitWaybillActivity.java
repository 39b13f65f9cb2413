/*
 * Shows a pull-to-refresh list of transit waybills and opens a details screen when a row is
 * tapped. onCreate hands straight to getData. getData sets up the list, fills the list field with
 * five blank Order objects and stamps the refresh time. It then attaches an anonymous MyAdapter
 * whose convert writes fixed sample text into every row. The activity registers itself as the
 * list's refresh and load-more listener, so pulls on the list arrive at those two callbacks.
 */
package com.raltelin.copyright.ui.admin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.Order;
import com.raltelin.copyright.ui.admin.transit.TransitDetailsActivity;
import com.raltelin.copyright.utils.Adapter.CommonAdapter;
import com.raltelin.copyright.utils.Adapter.ViewHolder;
import com.raltelin.copyright.utils.RefreshListView.RefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TransitWaybillActivity extends BaseActivity implements RefreshListView.IXListViewListener{

    MyAdapter myAdapter;
    @Bind(R.id.listView)
    RefreshListView listView;
    @Bind(R.id.staff_text_null)
    TextView staffFragmentNull;
    @Bind(R.id.staff_linearLayout)
    LinearLayout staffLinearLayout;

    /**
     * Rows shown by the adapter; getData appends to this list and never clears it, so each call
     * adds five more entries.
     */
    List<Order> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getData reads the bound listView and the two empty-state views, so it must run after
        // super.onCreate.
        getData();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_transit_waybill;
    }

    @Override
    public void onLoadMore() {
        
    }

    @Override
    public void onRefresh() {

    }

    public void getData(){
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);//下拉刷新打开
        listView.setXListViewListener(this);

        for(int i = 0;i<5;i++){
            list.add(new Order());
        }
        // The content layout is swapped for the placeholder text only when the list is empty;
        // otherwise both keep the visibility the layout gives them.
        if(list.size()==0){
            staffFragmentNull.setVisibility(View.VISIBLE);
            staffLinearLayout.setVisibility(View.GONE);
        }
        // Time of day on a 24-hour clock, for example 14:05:09 at just past two in the afternoon.
        listView.setRefreshTime(new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date()));
        myAdapter = new MyAdapter(TransitWaybillActivity.this,list,R.layout.admin_waybill_item) {
            // The item argument is not read, so every row shows the same five values whatever
            // Order it holds.
            @Override
            public void convert(ViewHolder helper, Order item) {

                helper.setText(R.id.startAddress,"西安总部");
                helper.setText(R.id.fromAddress,"榆林");
                helper.setText(R.id.adminName,"靖边");
                helper.setText(R.id.adminNumber,"示例货运");
                helper.setText(R.id.adminTime,"120");

                helper.setOnClickListener(R.id.admin_waybill_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(TransitWaybillActivity.this,TransitDetailsActivity.class);
                        // The Bundle carries no entries, so the details screen gets nothing that
                        // says which row was tapped.
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        };

        listView.setAdapter(myAdapter);
    }

    private abstract class MyAdapter extends CommonAdapter<Order>{

        public MyAdapter(Context context, List mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }
    }

    @OnClick(R.id.back)
    void back(){finish();}
}
