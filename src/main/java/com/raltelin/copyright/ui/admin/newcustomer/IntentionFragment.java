/*
 * Shows a paged, pull-to-refresh list of intention customers for the signed-in user, filtered by
 * optional search text and a begin/end date range. onRefresh and onLoadMore set page and call
 * getDate, which posts the filters to the server. On success with page 1 it rebuilds the adapter
 * over AllList; on later pages it appends to AllList. onStart, the time-search and search buttons
 * and one EventBus message all trigger a refresh. Tapping the search box toggles an expanded
 * search mode that hides the date row and clears the dates, and the keyboard is shown or hidden
 * through handler messages 1002 and 1001. Row buttons dial the customer, open follow records or
 * open a detail screen.
 */
package com.raltelin.copyright.ui.admin.newcustomer;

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
import com.raltelin.copyright.utils.Adapter.CommonAdapter;
import com.raltelin.copyright.utils.Adapter.ViewHolder;
import com.raltelin.copyright.utils.DateUtils;
import com.raltelin.copyright.utils.ExpandAndReduce;
import com.raltelin.copyright.utils.GsonBeanFactory;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.RefreshListView.RefreshListView;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.UserAccount;
import com.raltelin.copyright.utils.log.Rlog;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;
import com.raltelin.copyright.views.DialogClickListener;
import com.raltelin.copyright.views.PhoneDialog;
import com.raltelin.copyright.views.PickerViewSelect;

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

public class IntentionFragment extends BaseFragment implements RefreshListView.IXListViewListener {
    @Bind(R.id.begin_time_tv)
    TextView beginTimeTv;
    @Bind(R.id.over_time_tv)
    TextView overTimeTv;
    @Bind(R.id.timeSearch)
    Button timeSearch;
    @Bind(R.id.search_et)
    EditText searchEt;
    @Bind(R.id.hint_search_bt)
    Button hintSearchBt;
    @Bind(R.id.expand_layout)
    RelativeLayout expandLayout;
    @Bind(R.id.expand_parent)
    RelativeLayout expandParent;
    @Bind(R.id.listView)
    RefreshListView listView;
    @Bind(R.id.staff_text_null)
    TextView staffFragmentNull;
    @Bind(R.id.time_layout)
    RelativeLayout timeLayout;

    /**
     * list holds only the rows parsed from the latest response. AllList accumulates every page, is
     * the list handed to the adapter, and is only cleared and added to here.
     */
    List<NewCustom> list = new ArrayList<>();
    List<NewCustom> AllList = new ArrayList<>();


    ExpandAndReduce expandAndReduce1;
    /**
     * 1-based page number sent with each request. onRefresh resets it to 1 and onLoadMore
     * increments it before the request is sent.
     */
    int page = 1;


    /**
     * Dates picked in DatePickerTime, as yyyy-MM-dd text. When null or empty, no bound is sent.
     */
    String beginTime;
    String overTime;
    /**
     * Trimmed search text, kept current by searchWatcher and read when the next request is built.
     */
    String editString;
    TextWatcher searchWatcher;
    IntentionFragmentClick intentionFragmentClick;

    Animation animation;
    Animation animation2;


    /**
     * Runs on the main thread for String events posted to EventBus. Only the one exact string
     * compared here triggers a refresh; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upMessage(String str) {
        if (str.equals("添加客户完成，通知刷新意向客户列表")) {
            onRefresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, so events are received between those two
        // callbacks.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The callback is stored directly in the field. The arguments Bundle attached to the fragment
     * is empty.
     */
    public static Fragment newInstance(IntentionFragmentClick intentionFragmentClick) {
        IntentionFragment newFragment = new IntentionFragment();
        Bundle bundle = new Bundle();
        newFragment.intentionFragmentClick = intentionFragmentClick;
        newFragment.setArguments(bundle);
        return newFragment;
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.intention_fragment;
    }

    /**
     * Builds and posts one list request for the current page and filters. The old text watcher is
     * removed before the new one is added, so repeated calls leave exactly one watcher on
     * searchEt.
     */
    @Override
    protected void getDate() {
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);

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

        // Example: a refresh with search text and no dates sends state 1, page 1, the text as
        // command, the user's phone, and empty createdTime and createdEndTime.
        Map<String, String> map = new HashMap<>();
        map.put("state", String.valueOf(1));
        map.put("page", String.valueOf(page));
        map.put("command", (MyTextUtil.isNullOrEmpty(editString) ? "" : editString));
        map.put("userPhone", UserAccount.getInstance().getUser().getPhone());
        // A date is sent only if it is non-empty and differs from the label's hint text. Otherwise
        // the key is still sent, with an empty value.
        map.put("createdTime", (MyTextUtil.isNullOrEmpty(beginTime) ? "" : ((beginTime.equals(beginTimeTv.getHint().toString())) ? "" : beginTime)));
        map.put("createdEndTime", (MyTextUtil.isNullOrEmpty(overTime) ? "" : ((overTime.equals(overTimeTv.getHint().toString())) ? "" : overTime)));
        if (!MyTextUtil.isNullOrEmpty(editString)) {
            // 只有搜索内容不为空时才显示搜索提示
            startLoadingStatus("正在搜索，请稍后...");
        }

        // stopListView runs first on both the success and the error path, so the refresh or
        // load-more spinner always ends.
        Xutils.Post(AdminDao.CUSTOM_GET_ALLCUSTOM, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopListView();
                try {
                    if (result.getInt("code") == 0) {
                        if (result.getJSONObject("object") != null && result.getJSONObject("object").getJSONArray("Customs") != null) {
                            list.clear();
                            list = GsonBeanFactory.getBeanList(result.getJSONObject("object").getJSONArray("Customs").toString(), NewCustom.class);

                            // On a refresh, AllList is emptied and setdata builds a new adapter,
                            // which also updates the refresh time shown.
                            if (page == 1) {  // 如果是刷新
                                AllList.clear();  // 将数据总集合清空
                                if (list == null || list.size() == 0) {
                                    staffFragmentNull.setVisibility(View.VISIBLE);
                                    setdata();
                                } else {
                                    staffFragmentNull.setVisibility(View.GONE);
                                    AllList.addAll(list);
                                    setdata();
                                }
                            } else {
                                // Example: page is 3 and the reply is empty, so page drops back to
                                // 2 and the next pull-up asks for page 3 again.
                                if (list == null || list.size() == 0) {
                                    ToastUtils.showLong("抱歉，没有更多数据了...");
                                    page--;
                                } else {
                                    AllList.addAll(list);
                                    myAdapter.notifyDataSetChanged();
                                }
                            }
                            // 统计总数量的回调
                            if (intentionFragmentClick != null) {
                                // Passes the server's total count to the host, with a null list.
                                intentionFragmentClick.DataClick(result.getJSONObject("object").getString("count"), null);
                            }

                        } else {
                            // A missing object or Customs array shows the empty-state text but
                            // leaves AllList as it was.
                            staffFragmentNull.setVisibility(View.VISIBLE);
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
                // Undoes the increment from onLoadMore so a retry requests the same page. Page 1
                // stays at 1.
                if (page > 1) {
                    page--;
                }
                stopListView();
                super.onError(ex, isOnCallback);
            }
        });

    }

    /**
     * Ends the loading dialog and both list spinners. The null check covers a reply that arrives
     * after unbind has cleared listView.
     */
    private void stopListView() {
        stopLoadingStatus();
        if (listView != null) {
            listView.stopLoadMore();
            listView.stopRefresh();
        }
    }

    MyAdapter myAdapter;

    /**
     * Creates a new adapter over AllList on each call and sets it on the list. It is used for
     * page-1 results, while later pages only notify the existing adapter.
     */
    public void setdata() {
        if (list.size() == 0) {
            staffFragmentNull.setVisibility(View.VISIBLE);
        }
        listView.setRefreshTime(new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date()));
        myAdapter = new MyAdapter(getActivity(), AllList, R.layout.intention_item) {
            @Override
            public void convert(ViewHolder helper, final NewCustom item) {
                helper.setText(R.id.nameAndPhone, item.getName());

                if (item.isNewRegister()) {
                    helper.setViewVisibility(R.id.addNewTag, View.VISIBLE);
                } else {
                    helper.setViewVisibility(R.id.addNewTag, View.GONE);
                }

                    // Converts the follow time to a relative label. A null label shows the
                    // receptionist's name instead. The today label is shown in red with a contact
                    // suffix. A label of -1 falls back to the item's own follow-time text. Any
                    // other value is shown with a days-until-follow-up suffix.
                    if (DateUtils.longToStringFuture(item.getFollowTime()) != null) {
                        Rlog.d("---------item.getFollowTime == "+DateUtils.longToStringFuture(item.getFollowTime()));
                        if (DateUtils.longToStringFuture(item.getFollowTime()).equals("今天")) {
                            helper.setText(R.id.reception, DateUtils.longToStringFuture(item.getFollowTime()) + "联系");
                            helper.setTextColor(R.id.reception, getResources().getColor(R.color.themeRed));
                        } else

                        if (DateUtils.longToStringFuture(item.getFollowTime()).equals("-1")) {
                            helper.setText(R.id.reception, item.getFollowTimeStr());
                            helper.setTextColor(R.id.reception, getResources().getColor(R.color.textColor_2));
                        } else {
                            helper.setText(R.id.reception, DateUtils.longToStringFuture(item.getFollowTime()) + "天后跟进");
                            helper.setTextColor(R.id.reception, getResources().getColor(R.color.textColor_2));
                        }
                    } else { // 否则显示接待人的名字
                        helper.setText(R.id.reception, "接待人：" + item.getReceptionName());
                        helper.setTextColor(R.id.reception, getResources().getColor(R.color.textColor_2));
                    }

                helper.setText(R.id.purchasIntention, "购买意向：" + item.getPurchasIntention());
                helper.setText(R.id.contactType, "接触方式：" + item.getContactTypeStr());
                helper.setText(R.id.informationType, "信息来源：" + item.getInformationTypeStr());
                helper.setText(R.id.remark, item.getRemark());
                helper.setButtonText(R.id.lookFollow, item.getFollowCount().intValue() + "次跟进记录");


                helper.setOnClickListener(R.id.callPhone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the first of the comma-separated numbers is shown in the dialog and
                        // dialed.
                        final String[] s = item.getPhone().split(",");
                        new PhoneDialog(getActivity(), item.getName(), s[0], new DialogClickListener() {
                            @Override
                            public void onOKClick(DialogInterface dialog, Object number) {
                                Uri telUri = Uri.parse("tel:" + s[0]);
                                // ACTION_DIAL opens the dialer with the number filled in and does
                                // not place the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL, telUri);
                                startActivity(intent);
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancelClick(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        }).show();

                    }
                });

                helper.setOnClickListener(R.id.lookFollow, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(getActivity(), FollowRecordActivity.class);
                        bundle.putSerializable("newCustomer",  item);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                helper.setOnClickListener(R.id.linearLayout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // Rows with no company user open IntentOrBackDetailActivity, and the
                        // others open TranCompanyActivitiy. Both receive TAG 0 and the customer.
                        if (MyTextUtil.isNullOrEmpty(item.getCompanyUser())) {
                            intent.setClass(getActivity(), IntentOrBackDetailActivity.class);
                        } else {
                            intent.setClass(getActivity(), TranCompanyActivitiy.class);
                        }
                        bundle.putInt("TAG", 0);
                        bundle.putSerializable("newCustomer", item);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });


            }
        };
        listView.setAdapter(myAdapter);
    }

    /**
     * Each click builds a new ExpandAndReduce. Its expanded flag is written through the class, so
     * the state carries over between these short-lived instances.
     */
    @OnClick({R.id.search_et, R.id.begin_time_tv, R.id.over_time_tv, R.id.timeSearch, R.id.hint_search_bt})
    public void onViewClicked(View view) {
        expandAndReduce1 = new ExpandAndReduce(searchEt, expandLayout, getActivity());
        Drawable drawable = getResources().getDrawable(R.mipmap.red_reasch);
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's own size before the icon is restored on collapse.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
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
                Message message = new Message();
                // Going from collapsed to expanded shows the search button, fades the date row
                // out, moves the cursor to the end and requests the keyboard.
                if (!expandAndReduce1.isExpand) {
                    message.what = 1002;
                    expandAndReduce1.expand();
                    ExpandAndReduce.isExpand = true;

                    hintSearchBt.setVisibility(View.VISIBLE);
                    animation2 = new AlphaAnimation(1, 0);//定义一个alpha动画
                    animation2.setDuration(500);//设置动画持续时间
                    animation2.setFillAfter(true);
                    timeLayout.setAnimation(animation2);

                    searchEt.setSelection(searchEt.getText().length());
                    searchEt.setCompoundDrawables(null, null, null, null);

                    // Expanding blanks the date labels and clears beginTime and overTime, so the
                    // next request sends no date bounds.
                    beginTimeTv.setText("");
                    overTimeTv.setText("");
                    beginTime = "";
                    overTime = "";
                } else {
                    // Going from expanded to collapsed hides the search button and the keyboard,
                    // fades the date row back in, restores the search icon and resets the date
                    // labels to their prompt text.
                    message.what = 1001;

                    hintSearchBt.setVisibility(View.GONE);
                    expandAndReduce1.reduce();

                    animation = new AlphaAnimation(0, 1);
                    searchEt.setCompoundDrawables(drawable, null, null, null);
                    animation.setDuration(500);//设置动画持续时间
                    animation.setFillAfter(true);
                    timeLayout.setAnimation(animation);

                    ExpandAndReduce.isExpand = false;

                    beginTimeTv.setText("选择开始时间");
                    overTimeTv.setText("选择结束时间");

                    beginTime = "";
                    overTime = "";
                }
                // Queues the keyboard change on the main looper, so it runs after this click
                // handler returns.
                handler.sendMessage(message);
                break;
            case R.id.hint_search_bt:
                onRefresh();
                break;
        }
    }

    // 1001 隐藏软键盘，1002 弹出软键盘
    Handler handler = new Handler(new Handler.Callback() {
        // Returning false lets the Handler's own handleMessage run as well. Only what values 1001
        // and 1002 act on the keyboard.
        @Override
        public boolean handleMessage(Message mag) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            Rlog.d("-------mag.what == " + mag.what);
            if (mag.what == 1001) {
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
            } else if (mag.what == 1002) {
                imm.showSoftInput(searchEt, 2);

            }
            return false;
        }
    });

    /**
     * Host callback for the total count. getDate passes the count string and a null list.
     */
    interface IntentionFragmentClick {
        void DataClick(String num, List<NewCustom> list);
    }

    /**
     * Abstract so that each use must supply convert. getView only delegates to CommonAdapter.
     */
    private abstract class MyAdapter extends CommonAdapter<NewCustom> {
        public MyAdapter(Context context, List mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }
    }

    /**
     * Restarts from page 1. getDate then clears AllList once the reply arrives.
     */
    @Override
    public void onRefresh() {
        page = 1;
        getDate();
    }

    @Override
    public void onLoadMore() {
        page++;
        getDate();
    }

    /**
     * Hides the keyboard, then opens a date picker with the current date as its end date. The
     * chosen date is written to showTime and, when is is true, to beginTime; otherwise it goes to
     * overTime. No request is sent until a search button is pressed.
     */
    public void DatePickerTime(String tittle, final TextView showTime, final boolean is) {
        Message message = new Message();
        message.what = 1001;
        handler.sendMessage(message);
        Calendar endDate = Calendar.getInstance();

        PickerViewSelect.OptionsTime(getContext(), tittle, endDate, false, new PickerViewSelect.PrckerViewTimeListener() {
            @Override
            public void ReturuTime(Date date) {
                showTime.setText(DateUtils.dateToString(date,"yyyy-MM-dd"));
                if (is) {
                    beginTime = showTime.getText().toString();
                } else {
                    overTime = showTime.getText().toString();
                }
            }
        });
    }

    /**
     * Refreshes from page 1 each time the fragment starts, so returning from a detail screen
     * reloads the list.
     */
    @Override
    public void onStart() {
        super.onStart();
        onRefresh();
    }
}
