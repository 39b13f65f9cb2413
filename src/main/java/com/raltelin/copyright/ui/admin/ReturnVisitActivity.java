/*
 * Shows the return-visit records of one vehicle, whose id arrives in the launching intent's
 * extras. onCreate reads that id and calls getDate, which posts it to the server. On a zero code
 * getDate replaces list and calls setdata to build a new adapter, and an empty result shows the
 * empty-state text instead. The add button opens ReturnDetailActivity for a result, and a
 * RESULT_OK return reloads through getDate. Tapping a row opens the same screen with that record
 * and triggers no reload.
 */
package com.raltelin.copyright.ui.admin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.CustomerReturn;
import com.raltelin.copyright.dao.AdminDao;
import com.raltelin.copyright.utils.Adapter.CommonAdapter;
import com.raltelin.copyright.utils.Adapter.ViewHolder;
import com.raltelin.copyright.utils.DateUtils;
import com.raltelin.copyright.utils.GsonBeanFactory;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.log.Rlog;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReturnVisitActivity extends BaseActivity {
    @Bind(R.id.returnListView)
    ListView listView;
    /**
     * Taken from the "vehicleId" extra; it stays null when the activity is started without extras,
     * and getDate still runs with it.
     */
    String vehicleId;
    Bundle bundle;
    /**
     * Holds the current records; getDate swaps in a new list object on each successful load rather
     * than filling this one.
     */
    List<CustomerReturn> list = new ArrayList<>();

    @Bind(R.id.staff_text_null)
    TextView staffTextNull;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getIntent().getExtras();
        if (bundle != null) {
            vehicleId = bundle.getString("vehicleId");
        }
        getDate();


    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_return_visit;
    }


    @OnClick({R.id.followBack, R.id.addReturnVisit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.followBack:
                finish();
                break;
            case R.id.addReturnVisit:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(ReturnVisitActivity.this, ReturnDetailActivity.class);
                bundle.putString("vehicleId", vehicleId);
                intent.putExtras(bundle);
                // Request code 1000 is not checked in onActivityResult, which reloads on any
                // RESULT_OK.
                startActivityForResult(intent, 1000);
                break;
        }
    }

    MyAdapter myAdapter;

    /**
     * Builds a fresh adapter around the current list each time rather than updating the old one,
     * because getDate assigns a new list object.
     */
    public void setdata() {
        // Only the first entry shows the next-visit hint
        if (list.size() != 0) {
            // The flag is set on freshly parsed objects, so no flag from an earlier load carries
            // over to other rows.
            list.get(0).setOne(true);
        }
        myAdapter = new MyAdapter(ReturnVisitActivity.this, list, R.layout.return_visit_item) {
            @Override
            public void convert(ViewHolder helper, final CustomerReturn item) {

                helper.setText(R.id.return_visit_times, item.getVisitTheme());
                helper.setText(R.id.return_visit_time, item.getVisitTimeStr());
                // The text is chosen from the future-day label of nextVisitTime. The fixed today
                // label gives a due-today message, and any other non-null label L yields L
                // followed by the days-later suffix. A null label falls back to the preformatted
                // next-visit time string.
                if (DateUtils.longToStringFuture(item.getNextVisitTime()) != null && DateUtils.longToStringFuture(item.getNextVisitTime()).equals("今天")) {
                    helper.setText(R.id.return_visit_time_first, DateUtils.longToStringFuture(item.getNextVisitTime()) + "需要回访");
                } else if (DateUtils.longToStringFuture(item.getNextVisitTime()) != null && !DateUtils.longToStringFuture(item.getNextVisitTime()).equals("今天")) {
                    helper.setText(R.id.return_visit_time_first, DateUtils.longToStringFuture(item.getNextVisitTime()) + "天后回访");
                } else {
                    helper.setText(R.id.return_visit_time_first, "下次回访时间：" + item.getNextVisitTimeStr());
                }

                // ListView reuses row views, so visibility is set in both branches; setting it
                // only for the first row would leave it visible on recycled rows.
                if (item.isOne()) {
                    helper.setVisibility(R.id.return_visit_time_first, View.VISIBLE);
                } else {
                    helper.setVisibility(R.id.return_visit_time_first, View.GONE);
                }
                helper.setOnClickListener(R.id.layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(ReturnVisitActivity.this, ReturnDetailActivity.class);
                        // The whole record is passed as a Serializable extra, so CustomerReturn
                        // must stay serializable.
                        bundle.putSerializable("CustomerReturn", item);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        };
        listView.setAdapter(myAdapter);
    }


    private void getDate() {
        Map<String, String> map = new HashMap<>();
        map.put("vehicleId", vehicleId);
        // The indicator is stopped in onSuccess; this callback handles only the success path.
        startLoadingStatus("正在获取回访数据...");
        Xutils.Post(AdminDao.CUSTOMER_GETAll_CUSTOMERRETURN, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                ReturnVisitActivity.this.stopLoadingStatus();
                try {
                    // Code 0 means success; any other code shows the server's msg as a toast and
                    // leaves the current list untouched.
                    if (result.getInt("code") == 0) {
                        Rlog.json(result.toString());
                        // Clearing and notifying first empties the on-screen rows, so a reload
                        // that returns no records does not leave the previous ones visible.
                        list.clear();
                        if (myAdapter != null) {
                            myAdapter.notifyDataSetChanged();
                        }
                        if (result.optJSONArray("object") != null) {
                            // Replaces the list object rather than filling it, which is why
                            // setdata creates a new adapter.
                            list = GsonBeanFactory.getBeanList(result.getJSONArray("object").toString(), CustomerReturn.class);
                            Rlog.d("---------List == " + list.toString());
                            if (list == null || list.size() == 0) {
                                staffTextNull.setVisibility(View.VISIBLE);
                            } else {
                                staffTextNull.setVisibility(View.GONE);
                                setdata();
                            }

                        } else {
                            staffTextNull.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtils.showShort(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload the list after a new return visit was saved
        if(resultCode==RESULT_OK){
            getDate();
        }
    }

    /**
     * Abstract so each use supplies convert; getView only delegates to CommonAdapter.
     */
    private abstract class MyAdapter extends CommonAdapter<CustomerReturn> {

        public MyAdapter(Context context, List mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }
    }

}
