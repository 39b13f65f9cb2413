/*
 * Shows a paged list of type-5 articles and opens ShowMsgActivity for a tapped row. onCreateView
 * binds the views, attaches the adapter to the shared articles2 list and sets refresh and
 * load-more listeners. Those listeners and onStart change the page counter reflush and call
 * getdata, which posts the type and page. getdata replaces or extends articles2 only while the
 * reply's page is still the current one. It toasts on bad data, on a non-zero code and on network
 * errors, and a failed load-more steps the counter back.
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

public class HonorRollFragment extends BaseFragment {
    @Bind(R.id.rc_honor)
    RecyclerView rcHonor;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    LinearLayoutManager linearLayoutManager;
    MyHomeAdapter adapter;
    /**
     * The adapter shares this instance, so the list is only ever cleared or appended to, followed
     * by notifyDataSetChanged.
     */
    List<Articles> articles2 = new ArrayList<>();
    /**
     * 1-based current page: refresh and onStart set it to 1, load-more raises it, and a failed
     * load-more lowers it again.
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
        // Fills rcHonor, smartRefresh and tvShowAdd; they stay null until this call and after
        // unbind.
        ButterKnife.bind(this, rootView);
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcHonor.setLayoutManager(linearLayoutManager);
        adapter = new MyHomeAdapter(articles2);
        rcHonor.setAdapter(adapter);
        // 刷新和加载
        smartRefresh.setEnableAutoLoadMore(true);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // After 2000 ms the request starts and the refresh indicator is closed at once,
                // before the reply arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reflush = 1;
                        getdata();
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
                        // Raising the page first means a second load-more after page 2 requests
                        // page 3.
                        reflush = reflush + 1;
                        getdata();
                        refreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        return rootView;
    }

    @Override
    protected int getLayoutResource() {

        return R.layout.fragmeng_honor_roll;
    }

    private void getdata() {
        Map<String, String> map = new HashMap<>();
        // Type 5 selects the article group this list shows; the page goes in as a decimal string.
        map.put("type", "5");
        map.put("page", reflush + "");
        // Kept final so the callbacks can compare the page they asked for with whatever reflush
        // holds when the reply lands.
        final int page = reflush;

        Xutils.Post(MicDao.GET_ARTICLES, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                // Drops replies for pages that are no longer current. For example, if a page-3
                // load-more is in flight and a refresh sets reflush to 1, the late page-3 reply is
                // ignored and cannot append onto the fresh list.
                if (tvShowAdd == null || page != reflush) {
                    return;
                }
                // Any current reply reaching onSuccess hides this view.
                tvShowAdd.setVisibility(View.GONE);
                try {
                    if (MyTextUtil.isNullOrEmpty(result)) {
                        tvShowAdd.setVisibility(View.GONE);
                        ToastUtils.showShort("数据异常,请稍后再试");
                        return;
                    }

                    // On a non-zero code nothing changes and a message is shown.
                    if (result.getInt("code") == 0) {
                        List<Articles> beans = GsonBeanFactory.getBeanList(result.getJSONArray("object").toString(), Articles.class);
                        if (MyTextUtil.isNullOrEmpty(beans)||beans.size()==0) {
                            // The earlier check guarantees reflush equals the requested page here.
                            // An empty first page clears the list.
                            if (reflush == 1) {
                                articles2.clear();
                                adapter.notifyDataSetChanged();
                            } else {
                                articles2.addAll(beans);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // Page 1 replaces the contents and pages of 2 and up append, so 10
                            // rows plus a 10-row page 2 give 20.
                            if (reflush == 1) {
                                articles2.clear();
                                articles2.addAll(beans);
                                adapter.notifyDataSetChanged();
                            } else if (reflush >= 2) {
                                articles2.addAll(beans);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        ToastUtils.showShort("数据异常,请稍后再试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply without an int code or an object array lands here and gets the same
                    // data message.
                    ToastUtils.showShort("数据异常,请稍后再试");
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // The step back only happens while the failed page is still current: a failed page
                // 2 with reflush 2 returns it to 1, so the next load-more asks for page 2 again.
                if (page > 1 && page == reflush) {
                    reflush = page - 1;
                }
                ToastUtils.showShort("服务器异常,请稍后再试");
            }
        });
    }

    @Override
    protected void getDate() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the bound fields is what makes tvShowAdd null for replies that arrive later.
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetches page 1 again on each start.
        reflush = 1;
        getdata();
    }

    public class MyHomeAdapter extends BaseAdapter<Articles> {
        public MyHomeAdapter(List<Articles> list) {
            super(R.layout.item_mic_all, list);
        }

        @Override
        protected void convert(BaseHolder holder, final Articles item) {
            if (item != null) {
                SimpleDateFormat df = new SimpleDateFormat("M月d日");//设置日期格式
                // getCreated is read as epoch milliseconds and shown as month and day without
                // padding, in the default time zone.
                String timestamp = df.format(Long.valueOf(item.getCreated()));
                holder.setText(R.id.tv_content, item.getTitle());
                holder.setText(R.id.tv_actor, item.getUserName());
                // Shows the article's own read-count text as is.
                holder.setText(R.id.tv_number, item.getReadCountStr());
                holder.setText(R.id.tv_time, timestamp);
                ImageView imageView = (ImageView) holder.getView(R.id.iv_mic);
                if (!MyTextUtil.isNullOrEmpty(item.getImageUrl())) {
                    // The image bypasses Glide's disk cache, and the empty_photo branch below
                    // overwrites any image left in a recycled row.
                    Glide.with(getContext()).load(item.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE ).into(imageView);
                } else {
                    Glide.with(getContext()).load(R.drawable.empty_photo).diskCacheStrategy(DiskCacheStrategy.NONE ).into(imageView);
                }

                View myItem = holder.getView(R.id.rl_item);
                // Each bind sets a fresh listener bound to this row's item, which is passed as a
                // Serializable extra under "Articles".
                myItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Articles", item);
                        intent.putExtras(bundle);
                        intent.setClass(getContext(), ShowMsgActivity.class);
                        startActivity(intent);
                    }
                });
            }
        }
    }
}
