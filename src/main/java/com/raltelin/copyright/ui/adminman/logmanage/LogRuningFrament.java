/*
 * Shows a paged list of log entries for the current user, requested with state "1", with
 * pull-to-refresh and load-more. Each request goes through LogRuningPersenter with the page number
 * held in reflush, and the presenter answers through showData or showErr. showData only stores the
 * page and posts a success string on EventBus. The fragment's own subscriber then replaces the
 * list for page 1 or appends for later pages. The string posted by RunToCompleteActivity after a
 * successful submit resets to page 1 and reloads, and tapping a row opens that activity with the
 * row's LogRun.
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

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 正在执行的logFrament
 */

public class LogRuningFrament extends MyBaseFragment implements LogRuningView {
    @Bind(R.id.rc_log_runing)
    RecyclerView rcLogRuning;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * The list the adapter displays, changed in place with clear and addAll so the adapter keeps
     * the same reference.
     */
    List<LogRun> logRuns;
    Myadapter myadapter;

    private LogRuningPersenter persenter;
    /**
     * Holds the latest page from showData until onEventMainThread merges it into logRuns.
     */
    List<LogRun> againLogRuns;
    LinearLayoutManager linearLayoutManager;
    /**
     * Reused for every request; getdata overwrites the same three keys each time.
     */
    Map<String, String> map = new HashMap<>();
    /**
     * One-based page number sent as "page": refresh sets it to 1, load-more increments it, and
     * showErr steps it back.
     */
    int reflush = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // EventBus throws if the same subscriber registers twice, so a second onCreateView on this
        // instance must skip registering.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        persenter = new LogRuningPersenter();
        persenter.attachView(this);
        initData();
        return view;
    }

    private void initData() {

        smartRefresh.setEnableAutoLoadMore(true);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // The reload starts 2000 ms after the gesture, and finishRefresh runs as soon as
                // the request is issued, not when its data arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reflush = 1;
                        getdata();
                        refreshLayout.finishRefresh();
                        // Clears any no-more-data state so load-more works again after a refresh.
                        refreshLayout.setNoMoreData(false);
                    }
                }, 2000);
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page advances before the request; if it fails, showErr steps it back
                        // so the next load-more asks for the same page. For example, page 3 fails,
                        // reflush returns to 2, and the next load-more requests 3 again.
                        reflush++;
                        getdata();
                        refreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });

        // The adapter and layout manager are attached before the first getdata so arriving results
        // have a list to land in.
        logRuns = new ArrayList<>();
        myadapter = new Myadapter(logRuns);
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcLogRuning.setLayoutManager(linearLayoutManager);
        rcLogRuning.setAdapter(myadapter);
        getdata();

    }

    /**
     * Builds the request from the current user id, state "1" and the current page. After two
     * load-mores from a fresh start, page is "3".
     */
    private void getdata() {
        map.put("userId", "" + UserAccount.getInstance().getUserId());
        map.put("state", "1");
        map.put("page", "" + reflush);
        persenter.getData(map);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        persenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_log_runing;
    }

    @Override
    protected void getDate() {


    }

    /**
     * Does not touch logRuns itself; the page reaches the list through the EventBus post, which
     * the MAIN-mode subscriber handles on the main thread.
     */
    @Override
    public void showData(List list) {
        stopLoadingStatus();
        this.againLogRuns = list;
        EventBus.getDefault().post("获取正在运行的Log成功");

    }

    @Override
    public void showErr() {
        // Keeps the page number from dropping below 1.
        if (reflush > 1) reflush--;
    }

    /**
     * Receives every String posted on the default EventBus, including posts from other screens,
     * but acts on only two values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String s) {
        if (s.equals("新日志创建成功")) {
            reflush = 1;
            getdata();
        }

        if (s.equals("获取正在运行的Log成功")) {
            // Page 1 replaces the list and later pages append. An empty page only shows a toast
            // and leaves the list as it was, so a refresh that returns nothing keeps the old rows.
            if (reflush == 1) {
                if (againLogRuns != null) {
                    if (againLogRuns.size() == 0) {
                        ToastUtils.showShort("没有更多信息");
                    } else {
                        logRuns.clear();
                        logRuns.addAll(againLogRuns);
                        myadapter.notifyDataSetChanged();
                    }
                }
            } else {
                if (againLogRuns != null) {
                    if (againLogRuns.size() == 0) {
                        ToastUtils.showShort("没有更多信息");
                    } else {
                        logRuns.addAll(againLogRuns);
                        myadapter.notifyDataSetChanged();
                    }
                }
            }
        }

    }

    /**
     * Unbinds the views; the presenter is detached here as well as in onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        persenter.detachView();
    }

    /**
     * Binds one LogRun per row of item_log_runing and opens RunToCompleteActivity when the row is
     * tapped.
     */
    public class Myadapter extends BaseAdapter<LogRun> {

        public Myadapter(List<LogRun> mdata) {
            super(R.layout.item_log_runing, mdata);
        }

        @Override
        protected void convert(final BaseHolder helper, final LogRun item) {
            super.convert(helper, item);

            // translateMyDate yields a label. The three labels matched below get their own colour
            // and no "target date" prefix, and any other label stays grey with the prefix.
            String data = DateUtils.translateMyDate(item.getTargetDate());
            String color = "#939393";  //灰色
            String toTime = "目标日期:";
            switch (data) {
                case "今天":
                    color = "#008655";
                    toTime = "";
                    break;
                case "明天":
                    color = "#ff9000";
                    toTime = "";
                    break;
                case "已逾期":
                    color = "#e60100";
                    toTime = "";
                    break;
                default:
            }
            helper.setTextColor(R.id.tv_to_date, color);
            helper.setText(R.id.tv_to_date, toTime + DateUtils.translateMyDate(item.getTargetDate()));
            helper.setText(R.id.tv_conment, item.getContent());
            // The whole LogRun travels as a Serializable under "RunLog", the key
            // RunToCompleteActivity reads in onCreate.
            helper.setOnClick(R.id.cl_follow, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("RunLog", item);
                    Intent it = new Intent();
                    it.putExtras(bundle);
                    it.setClass(getActivity(), RunToCompleteActivity.class);
                    startActivity(it);
                }
            });
        }
    }


}
