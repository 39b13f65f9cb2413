/*
 * Shows a paged list of type-7 articles in a vertical RecyclerView inside a SmartRefreshLayout and
 * opens ForumDetailActivity for a tapped row. onCreateView binds the views, hands the shared
 * articles2 list to the adapter and wires the pull-to-refresh and load-more listeners. Those
 * listeners and onStart set the page counter reflush and call getData. getData posts the type and
 * page and merges the reply into articles2. Because the counter is shared with the callbacks, each
 * request captures its own page number.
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

public class ForumFragment extends BaseFragment {
    @Bind(R.id.rc_forum)
    RecyclerView rcForum;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    LinearLayoutManager linearLayoutManager;
    MyHomeAdapter adapter;
    /**
     * The adapter holds this same list instance, so each change must be followed by
     * notifyDataSetChanged; assigning a new list here would leave the adapter showing the old one.
     */
    List<Articles> articles2 = new ArrayList<>();
    /**
     * 1-based page of the last request: refresh and onStart reset it to 1, load-more adds 1, and a
     * failed load-more steps it back.
     */
    private int reflush = 1; // 默认是1

    @Bind(R.id.tv_show_add)
    TextView tvShowAdd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Must run before any bound field is used, since the generated ViewBinder fills rcForum,
        // smartRefresh and tvShowAdd here.
        ButterKnife.bind(this, rootView);
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcForum.setLayoutManager(linearLayoutManager);
        adapter = new MyHomeAdapter(articles2);
        rcForum.setAdapter(adapter);
        // 刷新和加载
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // Waits 2000 ms, then starts the request and ends the refresh animation at once,
                // without waiting for onSuccess or onError.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reflush = 1;
                        getData();
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);//恢复没有更多数据的原始状态
                    }
                }, 2000);
            }
        });
        // 设置加载
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is raised before the request, so after page 1 and one load-more
                        // the request carries page "2".
                        reflush = reflush + 1;
                        getData();
                        refreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        return rootView;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragmeng_forum;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, reloading from page 1.
        reflush = 1;
        getData();
    }

    /**
     * Builds the form map with a fixed type of 7 and the current page, posts it to
     * MicDao.GET_ARTICLES, and updates articles2 in the callback.
     */
    private void getData() {

        Map<String, String> map = new HashMap<>();
        map.put("type", "7");
        // Captured in a final local so the callbacks know which page this request asked for, even
        // if reflush changes before the reply arrives.
        final int page = reflush;
        map.put("page", page + "");
        Xutils.Post(MicDao.GET_ARTICLES, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                // ButterKnife.unbind in onDestroyView sets this field to null, so a reply arriving
                // after the view is gone returns before touching any view.
                if (tvShowAdd == null) {
                    return;
                }
                tvShowAdd.setVisibility(View.GONE);
                try {
                    if (MyTextUtil.isNullOrEmpty(result)) {
                        tvShowAdd.setVisibility(View.GONE);
                        ToastUtils.showShort("数据异常,请稍后再试");
                        return;
                    }

                    // With a non-zero code the list is left unchanged and no message is shown.
                    if (result.getInt("code") == 0) {
                        List<Articles> beans = GsonBeanFactory.getBeanList(result.getJSONArray("object").toString(), Articles.class);
                        if (MyTextUtil.isNullOrEmpty(beans)||beans.size()==0) {
                            // An empty first page clears the list, so a refresh that finds nothing
                            // shows an empty screen.
                            if (page == 1) {

                                articles2.clear();
                                adapter.notifyDataSetChanged();
                            } else {
                                articles2.addAll(beans);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // Page 1 replaces the list and later pages append: 10 items from page
                            // 1 and then 10 from page 2 leave 20 rows.
                            if (page == 1) {
                                articles2.clear();
                                articles2.addAll(beans);
                                adapter.notifyDataSetChanged();
                            } else if (page >= 2) {
                                articles2.addAll(beans);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Steps back only if no later request has moved the counter. For example, if page
                // 3 fails while reflush is still 3, it becomes 2 and the next load-more asks for
                // page 3 again; if a refresh has meanwhile reset it to 1, it is left alone.
                if (page > 1 && reflush == page) {
                    reflush = page - 1;
                }
                ToastUtils.showShort("服务器异常,请稍后再试");
            }
        });
    }

    /**
     * Left empty; all loading goes through getData.
     */
    @Override
    protected void getDate() {

    }

    public class MyHomeAdapter extends BaseAdapter<Articles> {
        int moveToHeight = 0;

        public MyHomeAdapter(List<Articles> list) {
            super(R.layout.item_mic_all, list);
        }

        @Override
        protected void convert(BaseHolder holder, final Articles item) {
            if (item != null) {
                // getCreated is turned into a Long and formatted as epoch milliseconds in the
                // default time zone as an unpadded month and day, so 5 March gives "3月5日".
                SimpleDateFormat df = new SimpleDateFormat("M月d日");//设置日期格式
                String timestamp = df.format(Long.valueOf(item.getCreated()));
                holder.setText(R.id.tv_content, item.getTitle());
                holder.setText(R.id.tv_actor, item.getUserName());

                holder.setText(R.id.tv_number, "参与" + item.getReadCount() + "人");
                holder.setText(R.id.tv_time, timestamp);
                ImageView imageView = (ImageView) holder.getView(R.id.iv_mic);
                if (!MyTextUtil.isNullOrEmpty(item.getImageUrl())) {
                    // DiskCacheStrategy.NONE keeps the image out of Glide's disk cache, so a row
                    // shown again after the memory cache drops it loads from the URL again.
                    Glide.with(getContext()).load(item.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE ).into(imageView);
                } else {
                    // Loading the placeholder into the same view also replaces whatever image a
                    // recycled row still showed.
                    Glide.with(getContext()).load(R.drawable.empty_photo).diskCacheStrategy(DiskCacheStrategy.NONE ).into(imageView);
                }

                View myItem = holder.getView(R.id.rl_item);
                // A new listener is set on each bind and captures this row's item. Articles must
                // be Serializable for putSerializable to compile.
                myItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Articles", item);
                        intent.putExtras(bundle);
                        intent.setClass(getContext(), ForumDetailActivity.class);
                        startActivity(intent);
                    }
                });
            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which the null check on tvShowAdd in onSuccess depends on.
        ButterKnife.unbind(this);
    }
}
