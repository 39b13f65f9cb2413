/*
 * Shows the organization as a two-level list. onCreate runs init, which arms the mask's retry icon
 * and flags a missing network, then setData posts to MESSAGE_ORGANIZATION with no parameters. A
 * code 0 reply is parsed into Major beans that replace list, and refreshData then either fills the
 * ExpandableListView through ExpandableListViewAdapter or shows the empty-text view. Tapping a
 * child row hands its Major and SecondaryBu to OrganContactActivity under the keys Group and
 * Child. The loading mask goes from loading to success on any reply, or to failure on a request
 * error.
 */
package com.raltelin.copyright.ui.site;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.Major;
import com.raltelin.copyright.dao.MessageDao;
import com.raltelin.copyright.utils.GsonBeanFactory;
import com.raltelin.copyright.utils.NetworkUtils;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;
import com.raltelin.copyright.views.LoadingMaskView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 组织架构
 */
public class DeYuanOrganizationActivity extends BaseActivity  {

    @Bind(R.id.loadingMaskView)
    LoadingMaskView loadingMaskView;
    @Bind(R.id.deYuanListView)
    ExpandableListView listView;
    @Bind(R.id.staff_text_null)
    TextView staffTextNull;
    /**
     * Reused for each child tap; each tap builds a fresh Intent and Bundle.
     */
    private Intent intent;
    private Bundle bundle;

    /**
     * Replaced, not refilled, by each code 0 reply; refreshData and the child-click listener read
     * it at call time, so taps index into the latest list.
     */
    private List<Major> list=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setData();
    }

    public void init(){
        if (loadingMaskView != null) {
            // The retry icon reruns the whole request, so a failed load can be retried without
            // reopening the screen.
            loadingMaskView.setOnImageButtonClick(new LoadingMaskView.ImageButtonClick() {
                @Override
                public void onImageButtonClicked() {
                    setData();
                }
            });
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            loadingMaskView.setFailureState("网络连接异常", "请打开网络连接后点击图标重试");
        }
    }

    private void setData() {
        if (loadingMaskView != null) {
            loadingMaskView.setLoadingState();
        }
        Map<String, String> map = new HashMap<>();
        Xutils.Post(MessageDao.MESSAGE_ORGANIZATION, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                if (loadingMaskView != null) {
                    loadingMaskView.setSuccessState();
                }
                try {
                    // Replies with any other code leave list and the ListView as they were, behind
                    // a success mask.
                    if (result.getInt("code") == 0) {
                        List<Major> majors = GsonBeanFactory.<Major>getBeanList(result.getJSONArray("object").toString(), Major.class);
                        list.clear();
                        list= majors;
                        refreshData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (loadingMaskView != null) {
                    loadingMaskView.setFailureState("服务器异常", "亲，加载数据失败~，请稍后再试！");
                }
            }
        });
    }
    public void refreshData(){
        if (list.size()!=0) {
            staffTextNull.setVisibility(View.GONE);
            listView.setAdapter(new ExpandableListViewAdapter(this,list));
            // Null removes the default expand arrow; the group row draws its own arrow from
            // isExpanded.
            listView.setGroupIndicator(null);
        }else{
            // The adapter is not replaced here, so any rows set by an earlier load remain.
            staffTextNull.setVisibility(View.VISIBLE);
        }
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // False lets the ExpandableListView handle the tap itself, expanding or collapsing
                // the group.
                return false;
            }
        });
        //监听ListView的孩子点击
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                intent = new Intent();
                bundle = new Bundle();
                intent.setClass(DeYuanOrganizationActivity.this, OrganContactActivity.class);
                // Major and the SecondaryBu entry must be Serializable at runtime or these casts
                // throw ClassCastException; OrganContactActivity reads them back under the same
                // keys.
                bundle.putSerializable("Group", (Serializable) list.get(groupPosition));
                bundle.putSerializable("Child", (Serializable) list.get(groupPosition).getSecondaryBu().get(childPosition));
                intent.putExtras(bundle);
                startActivity(intent);
                return false;
            }
        });

    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_deyuan_organanization;
    }
}
