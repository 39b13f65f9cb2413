/*
 * Shows a paged list of articles fetched with type 2, with pull-to-refresh and load-more. reflush
 * is the page number: onStart and pull-to-refresh reset it to 1 and load-more raises it by one.
 * getdata posts that page and either replaces articles2 (page 1) or appends to it, then notifies
 * the adapter built over that list. Views are bound in onCreateView and unbound in onDestroyView,
 * and a response that arrives after unbinding is ignored. Tapping a row opens ShowMsgActivity with
 * the article as an extra.
 */
package com.raltelin.copyright.ui.micdoor;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseFragment;
import com.raltelin.copyright.beans.Articles;
import com.raltelin.copyright.dao.MicDao;
import com.raltelin.copyright.utils.Adapter.BaseAdapter;
import com.raltelin.copyright.utils.Adapter.BaseHolder;
import com.raltelin.copyright.utils.GsonBeanFactory;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ExposureTableFragment extends BaseFragment {
    @Bind(R.id.rc_ex_table)
    RecyclerView rcExTable;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.tv_show_add)
    TextView tvShowAdd;
    /**
     * getdata changes this list in place and calls notifyDataSetChanged rather than handing the
     * adapter a new list.
     */
    List<Articles> articles2 = new ArrayList<>();
    MyHomeAdapter adapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Page number of the latest request; starts at 1, and a failed load-more steps it back by one.
     */
    private int reflush = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must run after ButterKnife.bind, since it dereferences rcExTable and smartRefresh.
     */
    private void initView() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        // 纵向
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 设置其为垂直的布局
        rcExTable.setLayoutManager(linearLayoutManager);
        adapter = new MyHomeAdapter(articles2);
        rcExTable.setAdapter(adapter);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // The 2000 ms delay comes before the request is sent, and finishRefresh runs right
                // after getdata starts the request, not from its response callback.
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
                        // Advances to the next page before requesting it; onError steps it back if
                        // the request fails.
                        reflush += 1;
                        getdata();
                        refreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view comes from super.onCreateView; binding it fills the @Bind fields before
        // initView uses them.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragmeng_exposure_table;
    }

    private void getdata() {
        // page is copied so the callback judges its response by the page it asked for, even after
        // reflush moves on. E.g. load-more sets reflush to 3, then a refresh resets it to 1: a
        // late page-3 response still appends, and a page-3 error leaves reflush alone because
        // reflush is no longer 3.
        final int page = reflush;
        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("page", page + "");
        Xutils.Post(MicDao.GET_ARTICLES, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                // tvShowAdd is null once unbind has run, so a response that arrives after the view
                // is gone is dropped before any view is touched.
                if (tvShowAdd == null) {
                    return;
                }
                try {
                    if (!MyTextUtil.isNullOrEmpty(result)) {
                        // A non-zero code is ignored silently; only a null or empty result shows a
                        // toast.
                        if (result.getInt("code") == 0) {
                            List<Articles> list1 = GsonBeanFactory.getBeanList(result.getJSONArray("object").toString(), Articles.class);
                            // For page 1 the list is replaced; for later pages the results are
                            // appended.
                            if (!MyTextUtil.isNullOrEmpty(list1) && list1.size() != 0) {
                                if (page == 1) {
                                    articles2.clear();
                                    articles2.addAll(list1);
                                    adapter.notifyDataSetChanged();
                                } else if (page >= 2) {
                                    articles2.addAll(list1);
                                    adapter.notifyDataSetChanged();
                                }
                                tvShowAdd.setVisibility(View.GONE);
                            } else {
                                // An empty first page clears the list, and an empty later page
                                // adds no rows.
                                if (page == 1) {
                                    articles2.clear();
                                    adapter.notifyDataSetChanged();
                                    tvShowAdd.setVisibility(View.GONE);
                                } else {
                                    articles2.addAll(list1);
                                    adapter.notifyDataSetChanged();
                                    tvShowAdd.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        ToastUtils.showShort("数据异常,请稍后再试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Rolls back a failed load-more so the next attempt asks for the same page. E.g. a
                // failed page 3 sets reflush back to 2, and the next load-more requests 3 again.
                // Page 1 is never rolled back, and nothing is rolled back if reflush has already
                // moved on.
                if (page > 1 && reflush == page) {
                    reflush = page - 1;
                }
                ToastUtils.showShort("服务器异常,请稍后再试");
            }
        });
    }

    /**
     * Left empty; loading is started from onStart and the refresh listeners instead.
     */
    @Override
    protected void getDate() {

    }

    /**
     * Fills one item_mic_all row for each Articles item. It is an inner class so it can use the
     * fragment's context for Glide and startActivity.
     */
    public class MyHomeAdapter extends BaseAdapter<Articles> {

        public MyHomeAdapter(List<Articles> list) {
            super(R.layout.item_mic_all, list);
        }

        @Override
        protected void convert(BaseHolder holder, final Articles item) {
            if (item != null) {
                // Formats the creation time as month and day with no year, e.g. March 5 becomes
                // 3月5日. A new formatter is created for each row.
                SimpleDateFormat df = new SimpleDateFormat("M月d日");
                String timestamp = df.format(item.getCreated());
                holder.setText(R.id.tv_content, item.getTitle());
                holder.setText(R.id.tv_actor, item.getUserName());
                holder.setText(R.id.tv_number, item.getReadCountStr());
                holder.setText(R.id.tv_time, timestamp);
                ImageView imageView = (ImageView) holder.getView(R.id.iv_mic);
                if (!MyTextUtil.isNullOrEmpty(item.getImageUrl())) {
                    // DiskCacheStrategy.NONE skips Glide's disk cache, so images are fetched again
                    // instead of read from disk. An empty URL loads empty_photo, which also
                    // replaces the image a recycled row showed before.
                    Glide.with(ExposureTableFragment.this.getContext()).load(item.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
                } else {
                    Glide.with(ExposureTableFragment.this.getContext()).load(R.drawable.empty_photo).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
                }
                View myItem = holder.getView(R.id.rl_item);
                // item is final, so the listener opens the article this row was last bound to;
                // each rebind sets a new listener in place of the old one.
                myItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // The article is stored under the key Articles, which the receiving
                        // activity must use to read it back.
                        bundle.putSerializable("Articles", item);
                        intent.putExtras(bundle);
                        intent.setClass(ExposureTableFragment.this.getContext(), ShowMsgActivity.class);
                        ExposureTableFragment.this.startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Fetches on every start, beginning again from page 1.
     */
    @Override
    public void onStart() {
        super.onStart();
        // A restart discards any extra pages loaded earlier, because page 1 replaces the whole
        // list when it arrives.
        reflush = 1;
        getdata();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; getdata's callback relies on this to detect that the view is
        // gone.
        ButterKnife.unbind(this);
    }
}
