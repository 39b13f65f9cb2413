/*
 * Shows a paged, pull-to-refresh list of article titles and opens a detail screen for a tapped
 * title; the category comes from the title text in the launching intent. onCreate binds the views,
 * maps that title to a type code, builds the adapter and fetches page one, and onResume fetches
 * page one again. The shared field reflush holds the current page: refresh resets it to 1,
 * load-more increments it, and getData posts it with the type to one of two endpoints. The
 * response then replaces or extends the shared list that the adapter displays.
 */
package com.raltelin.copyright.ui.micdoor;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.Articles;
import com.raltelin.copyright.dao.MicDao;
import com.raltelin.copyright.utils.Adapter.BaseAdapter;
import com.raltelin.copyright.utils.Adapter.BaseHolder;
import com.raltelin.copyright.utils.GsonBeanFactory;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.UserAccount;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeOrInforActivity extends BaseActivity {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.back)
    ImageButton back;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    MyHomeAdapter adapter;
    /**
     * Backing data handed to the adapter; getData changes it in place and then notifies, so it
     * must not be reassigned after initRecycleView.
     */
    List<Articles> list = new ArrayList<>();
    LinearLayoutManager linearLayoutManager;
    String type;
    String noread;
    /**
     * Page number of the latest request, starting at 1; refresh, load-more, onResume and a failed
     * load-more all change it.
     */
    private int reflush = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Only the three known titles set type; any other title leaves it null, and that null goes
        // into every later request map.
        if (!MyTextUtil.isNullOrEmpty(intent)) {
            String msg = intent.getStringExtra("msg");
            tvTitle.setText(msg);
            if (msg.equals("资讯")) {
                type = "3";
            } else if (msg.equals("通告")) {
                type = "1";
            } else if (msg.equals("曝光台")) {
                type = "2";
            }
        }
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        linearLayoutManager=new LinearLayoutManager(NoticeOrInforActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        // The adapter must exist before getData runs, because its callback notifies the adapter.
        initRecycleView();
        getData();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_notice_or_infor;
    }

    private void initRecycleView() {
        adapter = new MyHomeAdapter(list);
        recyclerview.setAdapter(adapter);
        smartRefresh.setEnableAutoLoadMore(true);
        //刷新监听
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The 2-second delay comes before the request, and finishRefresh runs right after
                // getData starts rather than when its response arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reflush = 1;
                        getData();
                        refreshLayout.finishRefresh();
                        // Resets the no-more-data state so load-more works again after a refresh.
                        refreshLayout.setNoMoreData(false);
                    }
                }, 2000);
            }
        });
        //上拉加载监听
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: with pages 1 and 2 loaded, reflush is 2 and this requests page
                        // 3; if that request fails, onError sets reflush back to 2.
                        reflush++;
                        getData();
                        refreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
    }

    public class MyHomeAdapter extends BaseAdapter<Articles> {

        public MyHomeAdapter(List<Articles> list) {
            super(R.layout.ry_tell_us_item, list);
        }

        @Override
        protected void convert(BaseHolder holder, final Articles item) {
            if (item != null) {
                holder.setText(R.id.tv_tell_us_item, item.getTitle());
                TextView myItem = holder.getView(R.id.tv_tell_us_item);
                myItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Articles",item);
                        intent.putExtras(bundle);
                        intent.setClass(NoticeOrInforActivity.this, ShowMsgActivity.class);
                        startActivity(intent);
                    }
                });
            }

        }
    }

    private void getData() {
        // Captures the page at call time so the callback can tell whether a newer refresh has
        // lowered reflush since then.
        final int page = reflush;
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("page", "" + reflush);
        // noread is read from the intent again on each call; only the exact value "yes" adds the
        // user id and switches to the unread-articles endpoint.
        noread = getIntent().getStringExtra("noread");
        String url;
        if (!MyTextUtil.isNullOrEmpty(noread) && noread.equals("yes")) {
            map.put("userId", "" + UserAccount.getInstance().getUserId());
            url = MicDao.GET_NO_READ_ARTICLE;
        } else {
            url = MicDao.GET_ARTICLES;
        }
        Xutils.Post(url
                , map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                // Drops a stale response. For example, a load-more for page 3 that finishes after
                // a refresh has reset reflush to 1 would otherwise be appended to the new first
                // page.
                if (page > reflush) {
                    return;
                }
                try {
                    if (result.getInt("code") == 0) {
                        JSONArray object = result.getJSONArray("object");
                        List<Articles> articles = GsonBeanFactory.getBeanList(object.toString(), Articles.class);
                        // An empty or missing result shows a toast; on the first page it also
                        // clears the list, while a later page keeps the rows loaded so far.
                        if (MyTextUtil.isNullOrEmpty(articles) || articles.size() == 0) {
                            if (page == 1) {
                                list.clear();
                            }
                            adapter.notifyDataSetChanged();
                            ToastUtils.showShort("没有更多信息了");
                            return;
                        }
                        // Page 1 replaces the list; any later page is appended to it.
                        if (page == 1) {
                            list.clear();
                            list.addAll(articles);
                            adapter.notifyDataSetChanged();
                        } else if (page >= 2) {
                            list.addAll(articles);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // A non-zero code shows the server's msg text and leaves the list
                        // unchanged.
                        ToastUtils.showLong(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showShort("服务器异常，请稍后再试！" + e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Rolls back a failed load-more so the next load-more retries the same page: if
                // page 3 fails while reflush is 3, reflush goes back to 2. A failed page 1, or a
                // page that a newer request has superseded, leaves reflush alone.
                if (page > 1 && reflush == page) {
                    reflush = page - 1;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1, which drops any appended pages. Because
        // onResume also follows onCreate, the first display sends two page-1 requests.
        reflush = 1;
        getData();
    }


}
