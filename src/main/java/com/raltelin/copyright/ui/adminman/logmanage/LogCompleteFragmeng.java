/*
 * Shows the current user's completed log entries (state "2") as a paged list that can be narrowed
 * by a start and end date. getdata builds the query map from the page counter and date fields and
 * hands it to LogRuningPersenter. The result comes back through showData, which re-posts it on
 * EventBus, and onEventMainThread(List) either replaces the list on page 1 or appends to it on
 * later pages. Pull-to-refresh resets the page and the dates, load-more advances the page, and
 * showErr steps it back on failure. A string event reloads page 1 after a new log is created
 * elsewhere.
 */
package com.raltelin.copyright.ui.adminman.logmanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.MyBaseFragment;
import com.raltelin.copyright.beans.LogRun;
import com.raltelin.copyright.mvpview.LogRuningView;
import com.raltelin.copyright.presenter.LogRuningPersenter;
import com.raltelin.copyright.utils.Adapter.BaseAdapter;
import com.raltelin.copyright.utils.Adapter.BaseHolder;
import com.raltelin.copyright.utils.DateUtils;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.UserAccount;
import com.raltelin.copyright.views.PickerViewSelect;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//日志管理的 已完成
public class LogCompleteFragmeng extends MyBaseFragment implements LogRuningView {

    @Bind(R.id.ll_start_time)
    LinearLayout llStartTime;
    @Bind(R.id.tv_over_time)
    TextView tvOverTime;
    @Bind(R.id.ll_over_time)
    LinearLayout llOverTime;
    @Bind(R.id.rc_log_complete)
    RecyclerView rcLogComplete;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    LinearLayoutManager linearLayoutManager;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    private LogRuningPersenter persenter;
    /**
     * Each bound is an epoch-millisecond string taken from the picker, and an empty string sends
     * the request with no bound on that side.
     */
    String startTime = "", overTime = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_log_complete;
    }

    @Override
    protected void getDate() {

    }

    Myadapter myadapter;
    List<LogRun> logRuns;
    /**
     * One map is reused for every request, so each key is overwritten on each call rather than
     * rebuilt.
     */
    Map<String, String> map = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initData, which uses rcLogComplete and smartRefresh, and the
        // presenter must be attached first because initData fires the first request.
        ButterKnife.bind(this, view);
        persenter = new LogRuningPersenter();
        persenter.attachView(this);
        EventBus.getDefault().register(this);
        initData();
        return view;
    }

    private void initData() {
        logRuns = new ArrayList<>();
        myadapter = new Myadapter(logRuns);
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcLogComplete.setLayoutManager(linearLayoutManager);
        rcLogComplete.setAdapter(myadapter);
        smartRefresh.setEnableAutoLoadMore(true);/*开启自动加载功能（非必须）*/

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The reload runs 2000 ms later, which is also when the refresh animation is
                // finished.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Views may already be unbound by onDestroyView when the delayed task
                        // runs, so it bails out rather than call setText on null.
                        if (tvOverTime == null) {
                            return;
                        }
                        reflush = 1;
                        startTime = "";
                        overTime = "";
                        tvOverTime.setText("");
                        tvStartTime.setText("");
                        getdata();
                        refreshLayout.finishRefresh();
                        // Clearing the no-more-data flag lets load-more fire again after a full
                        // refresh.
                        refreshLayout.setNoMoreData(false);
                    }
                }, 2000);


            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is advanced before the request. If the request fails, showErr
                        // undoes it; for example, a failed load of page 3 leaves reflush at 2.
                        reflush++;
                        getdata();
                        refreshLayout.finishLoadMore();
                    }
                }, 2000);


            }
        });
        getdata();
    }

    /**
     * The 1-based page sent as "page". The value 1 tells onEventMainThread to replace the list
     * instead of appending.
     */
    int reflush = 1;

    private void getdata() {
        // The map is built fresh in content each time, so a picked date range stays in every later
        // page request until a refresh clears it.
        map.put("userId", "" + UserAccount.getInstance().getUserId());
        map.put("state", "2");
        map.put("page", "" + reflush);
        map.put("realTimeStart", startTime);
        map.put("realTimeEnd", overTime);
        persenter.getData(map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        persenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.ll_start_time, R.id.ll_over_time})
    public void onClick(View view) {
        Calendar endDate = Calendar.getInstance();
        switch (view.getId()) {
            case R.id.ll_start_time:
                PickerViewSelect.OptionsTime(getActivity(), "选择开始时间", endDate, false, new PickerViewSelect.PrckerViewTimeListener() {
                    @Override
                    public void ReturuTime(Date date) {

                        // Picking a start date only stores it. The query is re-run when an end
                        // date is picked or the list is refreshed.
                        startTime = "" + date.getTime();
                        tvStartTime.setText(DateUtils.dateToString(date, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.ll_over_time:
                PickerViewSelect.OptionsTime(getActivity(), "选择结束时间", endDate, false, new PickerViewSelect.PrckerViewTimeListener() {
                    @Override
                    public void ReturuTime(Date date) {
                        overTime = "" + date.getTime();
                        tvOverTime.setText(DateUtils.dateToString(date, "yyyy-MM-dd"));
                        // A new end date restarts at page 1, so the filtered result replaces the
                        // list.
                        reflush = 1;
                        getdata();
                    }
                });
                break;
        }
    }

    @Override
    public void showData(List list) {
        stopLoadingStatus();
        // The list goes out on EventBus and arrives in onEventMainThread(List) on the main thread,
        // where the replace-or-append choice is made.
        EventBus.getDefault().post(list);
    }

    @Override
    public void showErr() {
        // The counter is never lowered below 1, so a failed first-page load keeps page 1.
        if (reflush > 1) reflush--;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(List<LogRun> list) {
        // An empty or null page shows the no-more-data toast and leaves the current rows
        // untouched.
        if (MyTextUtil.isNullOrEmpty(list)) {
            ToastUtils.showShort("没有更多数据了");
        } else {
            if (reflush == 1) {
                logRuns.clear();
                logRuns.addAll(list);
                myadapter.notifyDataSetChanged();
            } else {
                logRuns.addAll(list);
                myadapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String string) {
        if (string.equals("新日志创建成功")) {
            // Clearing drops the date keys, so this reload is unfiltered even though startTime and
            // overTime keep their values. The next getdata call puts them back.
            map.clear();
            reflush = 1;
            map.put("userId", "" + UserAccount.getInstance().getUserId());
            map.put("state", "2");
            map.put("page", "" + reflush);
            persenter.getData(map);
        }
    }

    class Myadapter extends BaseAdapter<LogRun> {
        public Myadapter(List<LogRun> data) {
            super(R.layout.item_log_complete, data);
        }

        @Override
        protected void convert(BaseHolder holder, final LogRun item) {
            super.convert(holder, item);
            // getRealDate is read as epoch milliseconds and shown as month-day.
            Date dateTime = new Date(item.getRealDate());
            holder.setText(R.id.tv_complete_date, DateUtils.DateToStringDay("MM-dd", dateTime));
            holder.setText(R.id.tv_conment, item.getContent());
            holder.setText(R.id.tv_result_content, item.getDoResult());
            holder.setOnClick(R.id.cl_item_com, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The whole entry is passed as a serializable extra under "RunLog" for
                    // LogComedActivity to read.
                    bundle.putSerializable("RunLog", item);
                    intent.putExtras(bundle);
                    intent.setClass(getActivity(), LogComedActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

}
