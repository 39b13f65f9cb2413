/*
 * Shows the current user's customers in state 3 as a paged, pull-to-refresh list with keyword
 * search, a date-range filter and per-row actions to call, open the file or details, or merge with
 * another customer. getDate builds a request from page, editString, beginTime and overTime and
 * posts it. Its callback replaces or appends AllList, rebuilds or notifies the adapter, and
 * reports the total count to the DealFragmentClick given to newInstance. onRefresh resets page to
 * 1 and onLoadMore increments it before calling getDate; onStart, both search buttons and one
 * EventBus message all lead to onRefresh.
 */
package com.raltelin.copyright.ui.admin.newcustomer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseFragment;
import com.raltelin.copyright.beans.NewCustom;
import com.raltelin.copyright.dao.AdminDao;
import com.raltelin.copyright.ui.admin.CoalescActivity;
import com.raltelin.copyright.utils.Adapter.CommonAdapter;
import com.raltelin.copyright.utils.Adapter.ViewHolder;
import com.raltelin.copyright.utils.DateUtils;
import com.raltelin.copyright.utils.ExpandAndReduce;
import com.raltelin.copyright.utils.GsonBeanFactory;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.RefreshListView.RefreshListView;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.UserAccount;
import com.raltelin.copyright.utils.dialog.CustomDialog;
import com.raltelin.copyright.utils.log.Rlog;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;
import com.raltelin.copyright.views.DialogClickListener;
import com.raltelin.copyright.views.PhoneDialog;
import com.raltelin.copyright.views.PickerViewSelect;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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

/**
 * 功 能 描 述 : 已成交
 */
public class DealFragment extends BaseFragment implements RefreshListView.IXListViewListener {


    @Bind(R.id.listView)
    RefreshListView listView;
    @Bind(R.id.staff_text_null)
    TextView staffFragmentNull;
    @Bind(R.id.View)
    View View;
    @Bind(R.id.begin_time_tv)
    TextView beginTimeTv;
    @Bind(R.id.dividing_line)
    TextView dividingLine;
    @Bind(R.id.over_time_tv)
    TextView overTimeTv;
    @Bind(R.id.timeSearch)
    Button timeSearch;
    @Bind(R.id.time_layout)
    RelativeLayout timeLayout;
    @Bind(R.id.search_et)
    EditText searchEt;
    @Bind(R.id.hint_search_bt)
    Button hintSearchBt;
    @Bind(R.id.expand_layout)
    RelativeLayout expandLayout;
    @Bind(R.id.expand_parent)
    RelativeLayout expandParent;
    @Bind(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    Dialog dialog;
    MyAdapter myAdapter;
    /**
     * Holds the last page parsed from a response, or the merge lookup result; it is reassigned on
     * each success, so it is never the adapter's data.
     */
    List<NewCustom> list = new ArrayList<>();
    /**
     * Accumulates the rows of every loaded page and is the list handed to MyAdapter, so it is
     * cleared and appended in place rather than reassigned.
     */
    List<NewCustom> AllList = new ArrayList<>();
    /**
     * 1-based page for the next request; it is moved back by one when a later page comes back
     * empty or fails.
     */
    int page = 1;
    ExpandAndReduce expandAndReduce1;
    Animation animation2;
    Animation animation;
    /**
     * beginTime and overTime hold yyyy-MM-dd text from the date picker and are emptied whenever
     * the search box toggles; editString is the trimmed search text kept up to date by
     * searchWatcher.
     */
    String beginTime, overTime, editString;
    /**
     * Kept so getDate can remove the previous watcher before adding a new one; without that, every
     * reload would stack one more watcher.
     */
    TextWatcher searchWatcher;
    DealFragmentClick dealFragmentClick;
    /**
     * Messages come from sendMessage calls in this fragment: 1001 hides the keyboard, 1002 forces
     * it onto searchEt, any other code is only logged. Returning false lets the Handler's own
     * handleMessage run too.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message mag) {
            InputMethodManager imm = (InputMethodManager)
                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            Rlog.d("-------mag.what == " + mag.what);
            if (mag.what == 1001) { //隐藏
                // 得到当前界面的装饰视图
                View v = getActivity().getWindow().getDecorView();
                // 强制隐藏键盘
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            } else if (mag.what == 1002) { //显示
                imm.showSoftInput(searchEt, InputMethodManager.SHOW_FORCED);

            }
            return false;
        }
    });

    //  EventBus ---更新客户列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upMessage(String str) {
        // Only this exact text triggers a reload; other String events on the default bus are
        // ignored. The MAIN thread mode lets onRefresh touch views here.
        if (str.equals("该客户订单已完成，通知刷新已购买客户列表")) {
            onRefresh();
        }
    }


    /**
     * The callback is stored straight on the new instance and the attached Bundle stays empty.
     */
    public static Fragment newInstance(DealFragmentClick dealFragmentClick) {
        Fragment fragment = new DealFragment();
        Bundle bundle = new Bundle();
        ((DealFragment) fragment).dealFragmentClick = dealFragmentClick;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy keeps the subscription for the
        // fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.intention_fragment;
    }

    @Override
    protected void getDate() {
        // getDate runs on every refresh and load-more, so this list and watcher setup repeats each
        // time.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);

        // Removing the old watcher first keeps at most one watcher on searchEt.
        searchEt.removeTextChangedListener(searchWatcher);
        searchEt.addTextChangedListener(searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                editString = searchEt.getText().toString().trim();

            }
        });

        // 设置网络查询的数据
        Map<String, String> map = new HashMap<String, String>();
        map.put("state", String.valueOf(3));
        // reqPage pins the page this request asked for, so the callback can tell a first page from
        // a later one even if page has changed meanwhile.
        final int reqPage = page;
        map.put("page", String.valueOf(reqPage));

        // An empty command means no keyword filter.
        map.put("command", MyTextUtil.isNullOrEmpty(editString) ? "" : editString);
        map.put("userPhone", UserAccount.getInstance().getUser().getPhone());
        // A date still equal to the view's hint counts as unset, so an untouched or cleared field
        // sends an empty string instead of a date.
        map.put("createdTime", MyTextUtil.isNullOrEmpty(beginTime) || beginTime.equals(beginTimeTv.getHint().toString()) ? "" : beginTime);
        map.put("createdEndTime", MyTextUtil.isNullOrEmpty(overTime) || overTime.equals(overTimeTv.getHint().toString()) ? "" : overTime);

        // The loading dialog opens only for keyword searches; stopListView closes it on both
        // success and error.
        if (!MyTextUtil.isNullOrEmpty(editString)) {
            startLoadingStatus("正在搜索，请稍后...");
        }

        Xutils.Post(AdminDao.CUSTOM_GET_ALLCUSTOM, map, new MyCallBack<JSONObject>() {

            @Override
            public void onSuccess(JSONObject result) {
                // Indicators are stopped before parsing, so they stop even when parsing throws.
                stopListView();
                super.onSuccess(result);
                try {
                    if (result.getInt("code") == 0) {

                        if (result.getJSONObject("object") != null && result.getJSONObject("object").getJSONArray("Customs") != null) {
                            list.clear();

                            //---- 获取网络上的数据
                            list = GsonBeanFactory.getBeanList(result.getJSONObject("object").getJSONArray("Customs").toString(), NewCustom.class);


                            // A first page rebuilds AllList and creates a new adapter through
                            // setdata; a later page appends to AllList and notifies the existing
                            // adapter.
                            if (reqPage == 1) {
                                AllList.clear();
                                if (list == null || list.size() == 0) {
                                    // setdata still runs on an empty first page, so the list gets
                                    // an adapter over the now empty AllList and old rows
                                    // disappear.
                                    setdata();      //---- 防止adapter报错
                                    staffFragmentNull.setVisibility(View.VISIBLE);
                                } else {

                                    //--- 如果list不为空  则清除再加载…… 防止数据错乱
                                    staffFragmentNull.setVisibility(View.GONE);
                                    AllList.addAll(list);
                                    setdata();
                                }

                            } else {

                                // Example: page 3 comes back empty, page goes back to 2, and the
                                // next pull asks for page 3 again.
                                if (list == null || list.size() == 0) {
                                    ToastUtils.showLong("抱歉，没有更多数据了...");
                                    page--;
                                } else {
                                    AllList.addAll(list);
                                    // myAdapter was created by setdata during an earlier
                                    // first-page load, which a later page depends on.
                                    myAdapter.notifyDataSetChanged();
                                }
                            }


                            // ------ 数据返回url 中的count

                            if (dealFragmentClick != null) dealFragmentClick.DataClick(result.getJSONObject("object").getString("count"), null);


                        } else {
                            //----如果集合为空  显示默认背景

                            staffFragmentNull.setVisibility(View.VISIBLE);
                        }


                    } else {
                        // A non-zero code shows the server's msg and leaves both lists and page
                        // unchanged.
                        ToastUtils.showShort(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Example: a failed load of page 3 while page is still 3 sets page to 2; a
                // first-page failure, or a page that has already moved on, leaves page alone.
                super.onError(ex, isOnCallback);
                // On failure the indicators stop and a failed later page is rolled back.
                if (reqPage > 1 && page == reqPage) page--;
                stopListView();
            }
        });

    }

    /**
     * Each call builds a fresh adapter over AllList and sets it on the list; the empty-state check
     * reads list, the last parsed page, not AllList.
     */
    public void setdata() {
        if (list.size() == 0) {
            staffFragmentNull.setVisibility(View.VISIBLE);
        }
        // The refresh label shows the current time as HH:mm:ss.
        listView.setRefreshTime(new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date()));
        myAdapter = new MyAdapter(getActivity(), AllList, R.layout.customer_deal_item) {
            @Override
            public void convert(ViewHolder helper, final NewCustom item) {
                // Both branches set the merge button's visibility, so a reused row view never
                // keeps the previous row's state.
                String comUser = item.getCompanyUser();

                if (!MyTextUtil.isNullOrEmpty(comUser)) { // 已有合并对象时隐藏合并按钮
                    helper.setVisibility(R.id.coalesc_cus, View.GONE);
                } else {
                    helper.setVisibility(R.id.coalesc_cus, View.VISIBLE);
                }
                // 客户姓名
                helper.setText(R.id.nameAndPhone, item.getName());
                // 建档人
                helper.setText(R.id.reception, "建档人：" + item.getReceptionName());
                // vehicleNumber receives a fixed label while the address goes into
                // purchasIntention.
                helper.setText(R.id.vehicleNumber, "联系地址：");
                // 联系地址
                helper.setText(R.id.purchasIntention, item.getAddress());
                // 客户档案（车辆）
                helper.setText(R.id.lookArchives, "客户档案(" + item.getVehicleCount().intValue() + "辆)");


                // An empty registerTime shows only the label prefix.
                if (MyTextUtil.isNullOrEmpty(item.getRegisterTime()))
                    helper.setText(R.id.archivesTime, "建档时间：");
                else {
                    try {
                        // registerTime is converted to yyyy-MM-dd text. On ParseException the
                        // label shows only the prefix.
                        helper.setText(R.id.archivesTime, "建档时间：" + DateUtils.longToString(item.getRegisterTime(), "yyyy-MM-dd"));
                    } catch (ParseException e) {
                        helper.setText(R.id.archivesTime, "建档时间：");
                        e.printStackTrace();
                    }
                }


                // 打电话
                helper.setOnClickListener(R.id.callPhone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The stored phone can hold several comma-separated numbers; only the part
                        // before the first comma is shown and dialed.
                        final String[] s = item.getPhone().split(",");
                        PhoneDialog phoneDialog = new PhoneDialog(getActivity(), item.getName(), s[0], new DialogClickListener() {

                            @Override
                            public void onOKClick(DialogInterface view, Object content) {
                                // ACTION_DIAL opens the dialer with the number filled in and
                                // leaves placing the call to the user.
                                Uri uri = Uri.parse("tel:" + s[0]);
                                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                                startActivity(intent);
                                view.dismiss();
                            }

                            @Override
                            public void onCancelClick(DialogInterface view) {
                                view.dismiss();
                            }
                        });
                        phoneDialog.show();

                    }
                });

                /************** 查看客户档案 ***********/

                helper.setOnClickListener(R.id.lookArchives, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(getActivity(), CustomerFileActivity.class);
                        // The whole item travels as a Serializable extra under "newCustomer", the
                        // same key the details page below uses.
                        bundle.putSerializable("newCustomer", item);
                        intent.putExtras(bundle);
                        startActivity(intent);

                    }
                });

                // --- 进入详情界面
                helper.setOnClickListener(R.id.linearLayout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(getActivity(), DealDetailActivity.class);
                        bundle.putSerializable("newCustomer", item);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });

                /************** 合并 客户 **************/
                helper.setOnClickListener(R.id.coalesc_cus, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // One listener serves both dialog buttons and tells them apart by id; it
                        // reads the dialog field, which is assigned below before the dialog is
                        // shown.
                        View.OnClickListener lisn = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.btn_cancel:
                                        dialog.dismiss();
                                        break;
                                    case R.id.btn_sure:
                                        EditText PhoneNumber = (EditText)
                                                dialog.findViewById(R.id.phone_num);
                                        String phone = PhoneNumber.getText().toString().trim();

                                        // Only the length is checked: exactly 11 characters, with
                                        // any content.
                                        if (phone.length() != 11) {
                                            ToastUtils.showShort("请输入11位手机号");
                                        } else {

                                            // The input is compared with each number in the stored
                                            // phone string, which can contain several
                                            // comma-separated numbers.
                                            if (("," + item.getPhone() + ",").contains("," + phone + ",")) {
                                                // Example: a stored ",a,b," wrapped string matches
                                                // input b as ",b,", while a prefix of b alone does
                                                // not, because commas bound every number.
                                                ToastUtils.showShort("该手机号与合并的手机号不能相同");
                                            } else {

                                                Map<String, String> map = new HashMap<String, String>();
                                                // The lookup reuses the list endpoint with state 3
                                                // and the entered phone as command, so the other
                                                // customer must turn up in that same query.
                                                map.put("state", String.valueOf(3));
                                                map.put("command", phone);
                                                map.put("userPhone", UserAccount.getInstance().getUser().getPhone());

                                                //---开启进度条
                                                if (!MyTextUtil.isNullOrEmpty(phone)) {
                                                    startLoadingStatus("正在搜索手机号中，请稍后...");
                                                }

                                                Xutils.Post(AdminDao.CUSTOM_GET_ALLCUSTOM, map, new MyCallBack<JSONObject>() {
                                                    @Override
                                                    public void onSuccess(JSONObject result) {
                                                        super.onSuccess(result);
                                                        // stopListView also closes the searching dialog
                                                        // opened above.
                                                        stopListView();
                                                        try {
                                                            if (result.getInt("code") == 0) {
                                                                // Unlike the main list, a match here needs at least
                                                                // one element in Customs.
                                                                if (result.getJSONObject("object") != null && result.getJSONObject("object").getJSONArray("Customs").length() > 0) { // ---手机号存在数据
                                                                    list.clear();

                                                                    //---- 获取网络上的数据
                                                                    list = GsonBeanFactory.getBeanList(result.getJSONObject("object").getJSONArray("Customs").toString(), NewCustom.class);
                                                                    //--- 都存在 才跳合并页
                                                                    startOtherActivity(item);

                                                                    // The dialog closes only on a match; on any other
                                                                    // outcome it stays open for another try.
                                                                    dialog.dismiss();

                                                                } else {
                                                                    ToastUtils.showShort("请检查手机号");
                                                                }
                                                            } else {
                                                                ToastUtils.showShort(result.getString("msg"));
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Throwable ex, boolean isOnCallback) {
                                                        super.onError(ex, isOnCallback);
                                                        stopListView();

                                                    }
                                                });
                                            }


                                        }
                                        break;

                                }
                            }
                        };
                        // A new dialog is built on every click and the dialog field always refers
                        // to the latest one.
                        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                        dialog = builder
                                .cancelTouchout(false)
                                .view(R.layout.mydialog)
                                .style(R.style.Dialog)
                                .addViewOnclick(R.id.btn_cancel, lisn)
                                .addViewOnclick(R.id.btn_sure, lisn)
                                .build();
                        dialog.show();
                    }
                });
            }
        };
        listView.setAdapter(myAdapter);
    }


    /**
     * listView can be null when a response arrives after the views are unbound, and the null check
     * covers that case.
     */
    private void stopListView() {
        stopLoadingStatus();
        if (listView != null) {
            listView.stopLoadMore();
            listView.stopRefresh();
        }
    }

    // 点击合并  跳转到合并页面
    public void startOtherActivity(NewCustom item) {
        // Extras: "customerFile" is the first customer found, "first" is the item's full stored
        // phone string and "id" is the item's id.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        //   查询到的合并对象
        bundle.putSerializable("customerFile", list.get(0));
        //    客户 第一个手机号
        bundle.putString("first", item.getPhone());
        //    客户 id
        bundle.putInt("id", item.getId());
        intent.putExtras(bundle);
        intent.setClass(getActivity(), CoalescActivity.class);
        startActivity(intent);
    }


    @OnClick({R.id.begin_time_tv, R.id.over_time_tv, R.id.search_et, R.id.hint_search_bt, R.id.timeSearch})
    public void onViewClicked(View view) {
        expandAndReduce1 = new ExpandAndReduce(searchEt, expandLayout, getActivity());
        // setBounds is required because setCompoundDrawables draws with the drawable's own bounds;
        // the icon is only used when the box collapses.
        Drawable drawable = getResources().getDrawable(R.mipmap.red_reasch);

        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                .getMinimumHeight());
        switch (view.getId()) {

            case R.id.begin_time_tv:
                DatePickerTime("开始时间", beginTimeTv, true);
                break;
            case R.id.over_time_tv:
                DatePickerTime("结束时间", overTimeTv, false);
                break;
            case R.id.timeSearch:
                onRefresh();
                break;
            case R.id.search_et:
                // 未展开时展开搜索框并隐藏时间栏，否则收起
                Message mag = new Message();
                // Expanding shows the search button, fades out the time bar, moves the cursor to
                // the end, drops the icon and clears both dates, so a keyword search sends no date
                // range; message 1002 then shows the keyboard.
                if (!expandAndReduce1.isExpand) {
                    mag.what = 1002;
                    expandAndReduce1.expand();
                    expandAndReduce1.isExpand = true;
                    hintSearchBt.setVisibility(View.VISIBLE);
                    animation2 = new AlphaAnimation(1.0f, 0.0f);
                    animation2.setDuration(500);
                    animation2.setFillAfter(true);
                    timeLayout.setAnimation(animation2);

                    searchEt.setSelection(searchEt.getText().length());
                    searchEt.setCompoundDrawables(null, null, null, null);
                    beginTimeTv.setText("");
                    overTimeTv.setText("");
                    beginTime = "";
                    overTime = "";
                } else {
                    // Collapsing restores the icon, the time bar and the date texts, and empties
                    // both dates; message 1001 then hides the keyboard.
                    mag.what = 1001;
                    hintSearchBt.setVisibility(View.GONE);
                    expandAndReduce1.reduce();
                    animation = new AlphaAnimation(0.0f, 1.0f);
                    searchEt.setCompoundDrawables(drawable, null, null, null);
                    animation.setDuration(500);
                    animation.setFillAfter(true);
                    timeLayout.setAnimation(animation);
                    expandAndReduce1.isExpand = false;

                    beginTimeTv.setText("选择开始时间");
                    overTimeTv.setText("选择结束时间");
                    beginTime = "";
                    overTime = "";
                }
                // The message is queued, so the keyboard change runs after this click handler
                // returns.
                handler.sendMessage(mag);
                break;
            case R.id.hint_search_bt:
                //  搜索选中时间段的结果
                onRefresh();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Reloading always starts from page 1, so the first-page branch in getDate replaces every
        // row.
        page = 1;
        getDate();
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request and moved back in getDate if that page is empty or
        // fails.
        page++;
        getDate();
    }

    //    时间选择器
    public void DatePickerTime(String titleName, final TextView showTime, final boolean begin) {

        // The keyboard is hidden first, so it does not cover the picker.
        Message message = new Message();
        message.what = 1001;
        handler.sendMessage(message);

        Calendar endDate = Calendar.getInstance();
        // 选择器管理类
        PickerViewSelect.OptionsTime(getContext(), titleName, endDate, false,
                new PickerViewSelect.PrckerViewTimeListener() {
                    @Override
                    public void ReturuTime(Date date) {
                        // The picked date is written as yyyy-MM-dd and copied back into beginTime
                        // or overTime depending on begin; getDate sends it on the next refresh.
                        showTime.setText(DateUtils.dateToString(date, "yyyy-MM-dd"));
                        if (begin)
                            beginTime = showTime.getText().toString();
                        else
                            overTime = showTime.getText().toString();
                    }
                });
    }

    /**
     * Abstract, so the anonymous subclass in setdata supplies convert; getView only delegates to
     * the base class.
     */
    private abstract class MyAdapter extends CommonAdapter<NewCustom> {

        public MyAdapter(Context context, List<NewCustom> mDatas,
                         int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);

            return view;
        }

    }

    interface DealFragmentClick {
        /**
         * This fragment passes the count as a string and null for customs.
         */
        void DataClick(String count, List<NewCustom> customs);
    }

    @Override
    public void onStart() {
        // Reloads from page 1 with the current filters every time the fragment starts.
        super.onStart();
        // Reloads from page 1 with the current filters every time the fragment starts.
        onRefresh();

    }

}
