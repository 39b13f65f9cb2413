/*
 * Shows the account balance, spending and top-up totals, and a paged consumption history with
 * pull-to-refresh and load-more. onCreate asks the presenter for page 1 and for the money summary
 * at the same time. The presenter answers through onSuccessGetHistoryTime,
 * onSuccessGetHistoryMoney or showError. reflush holds the current page, and loadingFirstPage
 * blocks load-more until the page-1 reply has arrived. The loading indicator stops only after both
 * the history and the money have arrived at least once.
 */
package com.raltelin.copyright.ui.usercenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.beans.HaveFoodHistory;
import com.raltelin.copyright.beans.HaveFoodMoney;
import com.raltelin.copyright.mvp.mybase.BaseActivity;
import com.raltelin.copyright.mvp.myview.UserMoneView;
import com.raltelin.copyright.mvp.presenter.UserMonePresenter;
import com.raltelin.copyright.utils.Adapter.BaseAdapter;
import com.raltelin.copyright.utils.Adapter.BaseHolder;
import com.raltelin.copyright.utils.DateUtils;
import com.raltelin.copyright.utils.MyTextUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserMoneyActivity extends BaseActivity<UserMonePresenter> implements UserMoneView {

    @Bind(R.id.back)
    ImageButton back;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.tv_sum_consumption)
    TextView tvSumConsumption;
    @Bind(R.id.rl_history_consumption)
    RecyclerView rlHistoryConsumption;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.activity_user_authentication)
    RelativeLayout activityUserAuthentication;
    LinearLayoutManager linearLayoutManager;
    Myadapter myadapter;
    List<HaveFoodHistory> histories;
    /**
     * Current history page, starting at 1; a reply while it is 1 replaces the list, and any higher
     * page appends.
     */
    private int reflush = 1;
    /**
     * True while a page-1 request has been sent and its reply has not yet arrived.
     */
    private boolean loadingFirstPage = true;

    @Override
    protected UserMonePresenter createPresenter() {
        return new UserMonePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_money);
        ButterKnife.bind(this);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        histories = new ArrayList<>();
        myadapter = new Myadapter(histories);
        rlHistoryConsumption.setLayoutManager(linearLayoutManager);
        rlHistoryConsumption.setAdapter(myadapter);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // The request is sent after a 2000 ms delay, and finishRefresh runs right after
                // sending rather than when the reply arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Both values are reset before the request, so the reply clears the list
                        // and load-more waits for it.
                        reflush = 1;
                        loadingFirstPage = true;
                        presenter.getHistory("1");
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);//恢复上拉状态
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
                        // While page 1 is still pending, load-more just ends without advancing the
                        // page, so the list cannot be appended to before it is rebuilt.
                        if (loadingFirstPage) {
                            refreshLayout.finishLoadMore();
                            return;
                        }
                        // After page 1 has loaded, the first load-more requests "2", the next "3",
                        // and so on.
                        reflush++;
                        presenter.getHistory(reflush + "");
                        refreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        // The two requests are sent together and may answer in either order, so each success
        // handler checks both flags before stopping the loading state.
        startLoadingStatus("加载数据中...");
        presenter.getHistory("1");
        presenter.getMoneyMsg();
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    /**
     * historyLoaded marks the history as loaded and moneyLoaded the money. Neither is ever reset, so
     * later refreshes show no loading state.
     */
    boolean historyLoaded = false;
    boolean moneyLoaded = false;

    @Override
    public void showErr() {

    }

    @Override
    public void showError(String msg) {
        // Clearing the flag on error keeps a failed page-1 request from blocking load-more for
        // good.
        loadingFirstPage = false;
        super.showError(msg);
    }

    @Override
    public void onSuccessGetHistoryTime(List<HaveFoodHistory> re) {
        historyLoaded = true;
        loadingFirstPage = false;
        // Whether to replace or append depends on reflush when the reply arrives, not when the
        // request was sent.
        if (reflush == 1) {
            histories.clear();
            histories.addAll(re);
        } else {
            histories.addAll(re);
        }
        myadapter.notifyDataSetChanged();
        if (historyLoaded && moneyLoaded) {
            stopLoadingStatus();
        }
    }

    @Override
    public void onSuccessGetHistoryMoney(HaveFoodMoney money) {
        moneyLoaded = true;
        tvBalance.setText("余额:" + money.getBalance() + "元");
        // The total-spending and total-top-up figures share one TextView, separated by spaces.
        tvSumConsumption.setText("总消费:" + money.getMonetary() + "元" + "      总充值:" + money.getRecharge() + "元");
        if (historyLoaded && moneyLoaded) {
            stopLoadingStatus();
        }
    }

    /**
     * Binds each HaveFoodHistory to one row, using item_history_consumption as the row layout.
     */
    private class Myadapter extends BaseAdapter<HaveFoodHistory> {
        public Myadapter(List<HaveFoodHistory> list) {
            super(R.layout.item_history_consumption, list);
        }

        @Override
        protected void convert(BaseHolder holder, HaveFoodHistory item) {
            super.convert(holder, item);
            // getCreated is passed to Date as milliseconds and shown as yyyy-MM-dd HH:mm:ss.
            String date = DateUtils.formatDate(new Date(item.getCreated()), "yyyy-MM-dd HH:mm:ss");
            // A record with an empty name is shown as a top-up; any other record as spending,
            // prefixed with its name.
            if (MyTextUtil.isNullOrEmpty(item.getName())) {
                holder.setText(R.id.tv_history_time, "充值:" + item.getMoney() + "元     " + date);
            } else {
                holder.setText(R.id.tv_history_time, item.getName() + "消费:" + item.getMoney() + "元     " + date);
            }
        }
    }
}
