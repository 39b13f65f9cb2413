/*
 * Shows one paged, pull-to-refresh list of notices or meeting records, selected by the type
 * argument passed to getInstance. getDate registers this fragment with EventBus and the list, then
 * init posts the user's phone and the current page to one of two endpoints and appends the
 * returned items to list. Page 1 builds a new adapter over list, and later pages only notify it.
 * onRefresh empties the list and starts again at page 1, and a matching EventBus string triggers
 * the same refresh.
 */
package com.raltelin.copyright.ui.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseFragment;
import com.raltelin.copyright.beans.Notice;
import com.raltelin.copyright.dao.NoticeDao;
import com.raltelin.copyright.utils.Adapter.CommonAdapter;
import com.raltelin.copyright.utils.Adapter.ViewHolder;
import com.raltelin.copyright.utils.DateUtils;
import com.raltelin.copyright.utils.GsonBeanFactory;
import com.raltelin.copyright.utils.RefreshListView.RefreshListView;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.UserAccount;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeFragment extends BaseFragment implements RefreshListView.IXListViewListener {
    private MyAdapter myAdapter;

    @Bind(R.id.refreshListView)
    RefreshListView refreshListView;


    /**
     * Read from the arguments in onCreate. A value of 3 selects the notices endpoint, and any
     * other value selects the records endpoint.
     */
    int type;
    List<Notice> list = new ArrayList<>();
    /**
     * The page the next request asks for. It starts at 1 and is shared by refresh, load-more and
     * the callbacks that roll it back.
     */
    int page = 1;

    /**
     * The type travels in the arguments Bundle so that onCreate can read it back. onCreate calls
     * getArguments() without a null check, so instances must be created here.
     */
    public static NoticeFragment getInstance(int type) {
        NoticeFragment fragment = new NoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.notice_fragment;
    }

    /**
     * Runs on the main thread for every String posted on the default EventBus. Only the exact text
     * that NoticeListActivity.onActivityResult posts causes a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getData(String str) {
        if (str.equals("添加公告/会议记录成功，通知刷新数据")) {
            onRefresh();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type");
    }

    @Override
    protected void getDate() {
        EventBus.getDefault().register(this);
        refreshListView.setXListViewListener(this);
        refreshListView.setPullRefreshEnable(true);
        refreshListView.setPullLoadEnable(true);
        init();
    }

    private void init() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", UserAccount.getInstance().getUser().getPhone());
        map.put("page", String.valueOf(page));
        startLoadingStatus("正在获取信息，请稍后...");

        String Url;
        if (type == 3) {
            Url = NoticeDao.URL_GETALL_NOTICES;
        } else {
            Url = NoticeDao.URL_GETALL_RECORDS;
        }

        Xutils.Post(Url, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();
                refreshListView.stopLoadMore();
                refreshListView.stopRefresh();
                try {
                    if (result.getInt("code") == 0) {
                        // Both endpoints are read from the same object.allNotice array.
                        List<Notice> data = GsonBeanFactory.getBeanList(result.getJSONObject("object")
                                .getJSONArray("allNotice").toString(), Notice.class);
                        if (data != null && data.size() != 0) {
                            list.addAll(data);
                            // On page 1 the adapter is rebuilt over list, which onRefresh has just
                            // emptied. On later pages the same list object has grown, so notifying
                            // the existing adapter is enough.
                            if (page == 1) {
                                setMyAdapter();
                            } else {
                                myAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtils.showLong("没有更多数据了...");
                            // For example, a load-more that asked for page 3 and got nothing sets
                            // page back to 2, so the next load-more asks for page 3 again.
                            page--;
                        }
                    } else {
                        // After a server error code this undoes a load-more increment but never
                        // drops page below 1.
                        if (page > 1) {
                            page--;
                        }
                        ToastUtils.showLong(result.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                stopLoadingStatus();
                refreshListView.stopLoadMore();
                refreshListView.stopRefresh();
                if (page > 1) {
                    page--;
                }
                ToastUtils.showLong(ex.getMessage());
            }
        });
    }


    /**
     * 公告列表的适配器
     */
    public void setMyAdapter() {
        // Stamps the list header with the current time of day in HH:mm:ss form. This runs only
        // when the adapter is rebuilt, which happens only for page 1.
        refreshListView.setRefreshTime(new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date()));

        myAdapter = new MyAdapter(getActivity(), list, R.layout.notice_fragment_item) {

            @Override
            public void convert(ViewHolder helper, final Notice notice) {
                helper.setText(R.id.NoticeTitle, notice.getTitle());
                helper.setText(R.id.NoticeContext, notice.getContent());
                helper.setText(R.id.NoticeName, "发布人:" + notice.getName());
                helper.setText(R.id.NoticeTime, DateUtils.longToMinutes(notice.getDate()));
                helper.setOnClickListener(R.id.linearLayout, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(getActivity(), NoticeDetailActivity.class);
                        // The whole Notice is passed under the key that NoticeDetailActivity reads
                        // back.
                        bundle.putSerializable("Notice", notice);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        };

        refreshListView.setAdapter(myAdapter);
    }

    @Override
    public void onRefresh() {
        // The list is emptied and the adapter notified before the request, so the old rows
        // disappear at once instead of when the response arrives.
        list.clear();
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        }
        page = 1;
        init();
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request and rolled back if the result is empty or
        // the request fails.
        page++;
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fixes the element type to Notice. The row binding comes from the anonymous subclass in
     * setMyAdapter, and getView only delegates to the base class.
     */
    private abstract class MyAdapter extends CommonAdapter<Notice> {
        public MyAdapter(Context context, List mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }
    }
}
