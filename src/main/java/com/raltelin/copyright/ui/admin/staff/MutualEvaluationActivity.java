/*
 * Lets the signed-in user score one colleague on a set of appraisal items and submit the scores.
 * onCreate requests a page of colleagues; the first non-empty page builds a dropdown over allList,
 * and later pages are appended to it. Picking a colleague clears earlier scores and fetches that
 * colleague's items. Those items fill a list whose score fields write into saveMap (item id to
 * score) and strMap (item id to item name). mutualButton checks that a colleague is picked and
 * that every item has a score, then posts saveMap with the user, colleague and role added.
 */
package com.raltelin.copyright.ui.admin.staff;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.AppraisalItem;
import com.raltelin.copyright.beans.Company;
import com.raltelin.copyright.dao.AdminDao;
import com.raltelin.copyright.utils.Adapter.CommonAdapter;
import com.raltelin.copyright.utils.Adapter.ViewHolder;
import com.raltelin.copyright.utils.GsonBeanFactory;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.NetworkUtils;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.UserAccount;
import com.raltelin.copyright.utils.log.Rlog;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;
import com.raltelin.copyright.views.LoadingMaskView;
import com.raltelin.copyright.views.ShowStaffItemPopwindow;
import com.raltelin.copyright.views.SpinerPopWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MutualEvaluationActivity extends BaseActivity implements SpinerAdapter.IOnItemSelectListener {

    @Bind(R.id.loadingMaskView)
    LoadingMaskView loadingMaskView;

    @Bind(R.id.mutual_name)
    TextView mutualName;
    @Bind(R.id.mutual_relativelayout)
    RelativeLayout mutualRelativelayout;
    @Bind(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @Bind(R.id.mutual_dropdown)
    ImageView mutualDropdown;
    @Bind(R.id.data_null)
    TextView data_null;
    @Bind(R.id.ListView)
    ListView lv;
    MyAdapter myAdapter;
    /**
     * Holds only the most recent page returned by getColleagues; it is replaced, not merged, on
     * each response.
     */
    List<Company> mList = new ArrayList<>();
    /**
     * Every colleague loaded so far across pages, in arrival order; the dropdown adapter and
     * onItemClick both index into it.
     */
    List<Company> allList = new ArrayList<>();
    /**
     * Appraisal items of the chosen colleague; replaced by each successful init() response and
     * read by the submit check.
     */
    List<AppraisalItem> appraisalItems = new ArrayList<>();
    /**
     * Maps item id to the typed score text. At submit it also gets userId, beAssessedUser and role
     * and is sent as the request body. An item whose field was cleared keeps its key with an empty
     * value.
     */
    Map<String, String> saveMap = new HashMap<>();
    /**
     * Maps item id to the item's name once a valid score is typed, or to an empty string once the
     * field is cleared; mutualButton checks item names against its values.
     */
    Map<String, String> strMap = new HashMap<>();
    /**
     * The page number starts at 1. It goes up on load-more and back down when a page comes back
     * empty or fails, so the next load-more asks for the same page again.
     */
    int page = 1;

    SpinerPopWindow mSpinerPopWindow;

    ShowStaffItemPopwindow showStaffItemPopwindow;

    /**
     * Id, phone and role of the colleague picked in onItemClick; the phone (beAssessed) is sent by
     * init(), the id and role by mutualButton.
     */
    String beAssessedUserId;
    String beAssessed;

    SpinerAdapter mAdapter;

    String role;

    /**
     * Icons for the rows of the items list, by row position: eight icons repeated four times, so
     * rows 0 and 8 get the same one. Rows from 32 on get no icon set in convert.
     */
    int ImageArray[] = new int[]{
            R.mipmap.staff_conduct,
            R.mipmap.staff_accuracy,
            R.mipmap.staff_work,
            R.mipmap.staff_work_attitude,
            R.mipmap.staff_shenglv,
            R.mipmap.staff_huiyi,
            R.mipmap.staff_chuqi,
            R.mipmap.staff_kaohe,
            R.mipmap.staff_conduct,
            R.mipmap.staff_accuracy,
            R.mipmap.staff_work,
            R.mipmap.staff_work_attitude,
            R.mipmap.staff_shenglv,
            R.mipmap.staff_huiyi,
            R.mipmap.staff_chuqi,
            R.mipmap.staff_kaohe,
            R.mipmap.staff_conduct,
            R.mipmap.staff_accuracy,
            R.mipmap.staff_work,
            R.mipmap.staff_work_attitude,
            R.mipmap.staff_shenglv,
            R.mipmap.staff_huiyi,
            R.mipmap.staff_chuqi,
            R.mipmap.staff_kaohe,
            R.mipmap.staff_conduct,
            R.mipmap.staff_accuracy,
            R.mipmap.staff_work,
            R.mipmap.staff_work_attitude,
            R.mipmap.staff_shenglv,
            R.mipmap.staff_huiyi,
            R.mipmap.staff_chuqi,
            R.mipmap.staff_kaohe
    };

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_mutual_evaluation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dropdown must exist before getColleagues runs, because its callback stops the
        // dropdown's refresh and load-more state and hands it the adapter.
        mSpinerPopWindow = new SpinerPopWindow(this);
        if (loadingMaskView != null) {
            // Retry from the failure mask shows the loading state again and repeats the request
            // for the current page.
            loadingMaskView.setOnImageButtonClick(new LoadingMaskView.ImageButtonClick() {
                @Override
                public void onImageButtonClicked() {
                    loadingMaskView.setLoadingState();
                    getColleagues();
                }
            });
            // When offline, this returns before any colleagues are requested. The mask's retry
            // button is wired to getColleagues() above.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                loadingMaskView.setFailureState("网络连接异常", "请打开网络连接后点击图标重试");
                return;
            } else
                loadingMaskView.setLoadingState();
        }

        getColleagues();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new description popup is made on every resume; the info buttons in the items list use
        // whichever instance is current when tapped.
        showStaffItemPopwindow = new ShowStaffItemPopwindow(MutualEvaluationActivity.this);
    }

    /**
     * Fetches the appraisal items for the colleague whose phone is in beAssessed, so onItemClick
     * must set it first. On code 0 the list is replaced and shown by setNumber; any other code or
     * a malformed reply clears the list and the list view. A network error only hides the loading
     * indicator and leaves the previous items on screen.
     */
    public void init() {
        startLoadingStatus("正在获取该同事的考评项,请稍后...");
        Map<String, String> map = new HashMap<>();
        map.put("phone", UserAccount.getInstance().getUser().getPhone());
        map.put("beAssessed", beAssessed);
        Xutils.Post(AdminDao.ADMIN_ASSESS_GETASSESSMENTTIEMS, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();
                try {
                    if (result.getInt("code")==0){
                        appraisalItems.clear();
                        appraisalItems=GsonBeanFactory.getBeanList(result.getJSONArray("object").toString(),AppraisalItem.class);
                        setNumber();
                    } else {
                        showItemsError(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    showItemsError("服务器异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                stopLoadingStatus();
            }
        });
    }

    /**
     * Empties both the data and the list view so that items of an earlier colleague can't be
     * scored after a failed load.
     */
    private void showItemsError(String msg) {
        appraisalItems.clear();
        lv.setAdapter(null);
        ToastUtils.showShort(msg);
    }

    /**
     * 通过电话号码获取同事信息
     */
    public void getColleagues() {
        // The request sends the user's phone and the current page, so page must already hold the
        // wanted number; onLoadMore raises it before calling.
        Map<String, String> map = new HashMap<>();
        map.put("phone", UserAccount.getInstance().getUser().getPhone());
        map.put("page", String.valueOf(page));
        Xutils.Post(AdminDao.ADMIN_USER_GETUSERBYPHONE, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                if (loadingMaskView != null) {
                    loadingMaskView.setSuccessState();
                }

                // Both dropdown indicators are stopped on every successful reply, whether it
                // answers a first load or a load-more.
                if (mSpinerPopWindow != null) {
                    mSpinerPopWindow.stopRefresh();
                    mSpinerPopWindow.stopLoadMore();
                }
                try {
                    if (result.getInt("code") == 0) {
                        mList.clear();
                        // Rows from this page are appended to allList rather than replacing it.
                        // Page 1 builds the dropdown adapter; later pages only notify it, which
                        // relies on mAdapter having been made by an earlier page-1 reply.
                        mList = GsonBeanFactory.getBeanList(result.getJSONObject("object").getJSONArray("users").toString(), Company.class);
                        if (mList.size() != 0) {
                            allList.addAll(mList);
                            if (page == 1) {
                                setData();
                            } else {
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty page undoes the increment from onLoadMore. Example: a
                            // load-more to page 3 returns nothing, so page goes back to 2. An
                            // empty first page leaves page at 0, and the next load-more asks for
                            // page 1 again.
                            page--;
                            ToastUtils.showLong("您没有可评价的同事了...");
                        }
                    } else {
                        if (loadingMaskView != null) {
                            loadingMaskView.setFailureState("加载失败", result.getString("msg").toString());
                        }
                    }
                } catch (JSONException e) {
                    if (loadingMaskView != null) {
                        loadingMaskView.setFailureState("加载失败", "服务器异常");
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Page 1 is never lowered on error, so a retry asks for page 1 again.
                if (page > 1) page--;
                if (loadingMaskView != null) {
                    loadingMaskView.setFailureState("服务器异常", "亲，加载数据失败~，请稍后再试！");
                }
                if (mSpinerPopWindow != null) {
                    mSpinerPopWindow.stopRefresh();
                    mSpinerPopWindow.stopLoadMore();
                }
            }
        });

    }

    /**
     * Sets up the colleague dropdown over allList: the adapter, the selection listener, the row
     * click that opens it, and the dismiss handler that turns the arrow icon back down.
     * getColleagues calls it only for page 1.
     */
    void setData() {

        if (allList.size() == 0) {
            ToastUtils.showShort("您没有可评价的同事了...");
            data_null.setVisibility(View.VISIBLE);
            data_null.setText("暂时没有同事可进行评价...");
        } else {
            data_null.setVisibility(View.VISIBLE);
            if (mSpinerPopWindow != null) {
                mSpinerPopWindow.setRefreshTime();
            }
            mAdapter = new SpinerAdapter(MutualEvaluationActivity.this,allList);
            mAdapter.refreshData(allList, 0);
            mSpinerPopWindow.setAdatper(mAdapter);
            mSpinerPopWindow.setItemListener(MutualEvaluationActivity.this);
            mutualRelativelayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showSpinWindow();
                }
            });

            mSpinerPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Rlog.d("-------------解除PopWindow时调用");
                    mutualDropdown.setBackgroundResource(R.mipmap.expandable_bottom);
                }
            });
        }


    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Requests the next page, which getColleagues appends to allList.
        page++;
        getColleagues();
    }

    /**
     * Shows the fetched items for scoring, or a notice when the colleague has none. A new adapter
     * is built from appraisalItems each time, replacing the previous colleague's rows.
     */
    public void setNumber() {
        if (appraisalItems.size()==0){
            ToastUtils.showShort("该同事暂时没有考评信息，请重新选择...");
            data_null.setVisibility(View.VISIBLE);
            data_null.setText("该同事暂时没有考评信息，请重新选择...");
        }else {
            data_null.setVisibility(View.GONE);
            myAdapter=new MyAdapter(MutualEvaluationActivity.this,appraisalItems,R.layout.staff_mutual_item) {
                @Override
                public void convert(final ViewHolder helper, final AppraisalItem item) {
                    if (helper.getPosition()<ImageArray.length) {
                        helper.setImageResource(R.id.staff_mutual_imageView, ImageArray[helper.getPosition()]);
                    }
                    helper.setText(R.id.staff_mutual_name, item.getItem());
                    helper.setHint(R.id.staff_mutual_value,"最高100");

                    // The info icon shows the item's description in the shared popup, anchored to
                    // that icon.
                    helper.setOnClickListener(R.id.image, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showStaffItemPopwindow.setText(item.getDescription());
                            showStaffItemPopwindow.showPopupWindow(helper.getView(R.id.image));
                        }
                    });

                    // Each edit of this row's score field is recorded under the item's id, not
                    // under the row position.
                    helper.setOnTextWatcher(R.id.staff_mutual_value, new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (s.length()!=0){
                                // Text that is not a decimal int, e.g. eleven or more digits,
                                // counts as over 100. A value over 100 is rejected and the field
                                // cleared. Example: 101 is rejected, 100 is stored.
                                int score;
                                try {
                                    score = Integer.valueOf(s.toString());
                                } catch (NumberFormatException e) {
                                    score = Integer.MAX_VALUE;
                                }
                                if (score>100){
                                    ToastUtils.showShort("所评分数超过满分100分");
                                    helper.setText(R.id.staff_mutual_value,"");
                                }else {
                                    saveMap.put(String.valueOf(item.getId()),s.toString());
                                    strMap.put(String.valueOf(item.getId()),item.getItem());
                                }
                            }else {
                                // A cleared field keeps the id in saveMap with an empty score and
                                // an empty name in strMap, so the item still counts as unscored at
                                // submit.
                                saveMap.put(String.valueOf(item.getId()),"");
                                strMap.put(String.valueOf(item.getId()),"");
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                }
            };
            lv.setAdapter(myAdapter);
        }
    }

    /**
     * 显示PopWindow
     */
    private void showSpinWindow() {
        Rlog.d("-------------显示PopWindow时调用");
        mutualDropdown.setBackgroundResource(R.mipmap.expandable_top);
        mSpinerPopWindow.setWidth(mutualRelativelayout.getWidth());
        mSpinerPopWindow.showAsDropDown(mutualRelativelayout);
    }

    /**
     * 选择的是哪一个名字
     *
     * @param pos
     */
    @Override
    public void onItemClick(int pos) {
        // Dropdown positions are one ahead of allList: pos 1 selects allList[0] and pos 3 selects
        // allList[2]; pos 0 or any position past the list is ignored.
        int index = pos-1;
        if (index >= 0 && index < allList.size()) {
            String value = allList.get(index).getName();
            mutualName.setText(value.toString());

            role = allList.get(index).getRole();
            beAssessedUserId = String.valueOf(allList.get(index).getId());
            beAssessed = allList.get(index).getPhone();
            // Scores typed belong to the colleague they were typed for.
            saveMap.clear();
            strMap.clear();

            Rlog.d("-----选择的是 = =" + value);
            Rlog.d("-----beAssessedUserId = =" + beAssessedUserId);

            init();
        }
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    /**
     * Validates and submits the scores. The name check rejects the hint text as well as an empty
     * name, and an empty saveMap means no score field was ever edited for this colleague.
     */
    @OnClick(R.id.mutual_button)
    public void mutualButton() {
        if (MyTextUtil.isNullOrEmpty(mutualName.getText()) || mutualName.getText().toString().equals(mutualName.getHint().toString())) {
            ToastUtils.showShort("请选择要评价的同事姓名...");
            return;
        }
        if (MyTextUtil.isNullOrEmpty(saveMap)) {
            ToastUtils.showShort("请输入各项评分后提交...");
            return;
        }
        // Rebuilt from strMap on every submit, so it holds the names of items with a valid score,
        // plus empty strings for cleared ones.
        scoredItemNames.clear();
        for (Map.Entry<String, String> entry : strMap.entrySet()) {
            Rlog.d(entry.getKey() + "====" + entry.getValue());
            scoredItemNames.add(entry.getValue());
        }

        // Example: with items Speed and Care and only Speed typed, strMap holds Speed but not
        // Care, so the toast asks for Care and nothing is sent. Two items sharing one name are
        // both satisfied by scoring either of them.
        for (int i = 0; i < appraisalItems.size(); i++) {
            Rlog.d("-----是否包含=="+scoredItemNames.contains(appraisalItems.get(i).getItem()));
            // An item counts as scored only if its own name is among the scored names.
            if (!scoredItemNames.contains(String.valueOf(appraisalItems.get(i).getItem()))) {
                ToastUtils.showShort("请输入" + appraisalItems.get(i).getItem() + "分数");
                return;
            }
        }

        Rlog.d("----getUser().getId() == " + UserAccount.getInstance().getUser().getId());
        // These three keys join the item-id keys in saveMap, so the body mixes scores with
        // identity fields. They stay in saveMap after a failed submit and are overwritten on the
        // next one.
        saveMap.put("userId", String.valueOf(UserAccount.getInstance().getUser().getId()));
        saveMap.put("beAssessedUser", beAssessedUserId);
        saveMap.put("role", role);
        startLoadingStatus("正在提交，请稍后...");
        Xutils.Post(AdminDao.ADMIN_WX_DOEMPLOY_ASSESSMENT, saveMap, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();
                try {
                    Rlog.d("-------result.toString() == " + result.toString());
                    Rlog.d("-------result == " + result.getInt("code"));
                    if (result.getInt("code") == 0) {
                        ToastUtils.showShort("评价同事成功...");
                        Rlog.d("----评价成功" + result.toString());
                        // The activity closes only on code 0; any other code shows the server
                        // message and leaves the scores in place for another try.
                        MutualEvaluationActivity.this.finish();
                    } else {
                        ToastUtils.showShort(result.getString("msg"));
                    }

                } catch (JSONException e) {
                    // A malformed reply is only logged and no message is shown to the user.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                stopLoadingStatus();
            }
        });


    }

    /**
     * Abstract so that each use supplies convert; getView adds nothing to CommonAdapter's.
     */
    private abstract class MyAdapter extends CommonAdapter<AppraisalItem>{

        public MyAdapter(Context context, List<AppraisalItem> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }
    }

    /**
     * Scratch list for the completeness check in mutualButton.
     */
    List<String> scoredItemNames=new ArrayList<>();

}
