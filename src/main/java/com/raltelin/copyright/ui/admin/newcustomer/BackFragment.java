/*
 * Shows an admin's returning customers (request state 2) in a pull-to-refresh list, with paging, a
 * keyword search and a date-range filter. Every load goes through getDate, which builds the
 * request from page, editString, beginTime and overTime and posts it to CUSTOM_GET_ALLCUSTOM. On
 * success it replaces AllList for page 1 or appends to it for later pages, then redraws the list.
 * onRefresh resets page to 1 and onLoadMore increments it; a later page that fails or comes back
 * empty rolls page back. onStart, an EventBus tag and the search buttons all lead to onRefresh.
 * Each row offers calling, follow-up records, the customer file, a detail screen and a merge flow
 * that looks up a second phone number before opening CoalescActivity.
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
 * 回头客
 */
public class BackFragment extends BaseFragment implements RefreshListView.IXListViewListener {

    @Bind(R.id.listView)
    RefreshListView listView;
    /**
     * Built by setdata; it stays null until the first successful page-1 load, which is why the
     * load-more path checks it.
     */
    MyAdapter myAdapter;
    @Bind(R.id.staff_text_null)
    TextView staffFragmentNull;
    /**
     * Holds only the most recently fetched page and is replaced on every response. The merge
     * dialog also reuses it for its phone lookup result, which startOtherActivity reads.
     */
    List<NewCustom> list = new ArrayList<>();
    /**
     * Backing list of the adapter, holding the rows of every page loaded so far. It is cleared and
     * refilled in place, so the existing adapter sees new rows after notifyDataSetChanged.
     */
    List<NewCustom> AllList = new ArrayList<>();
    /**
     * 1-based page number sent with each request; it is only changed by onRefresh, onLoadMore and
     * the rollbacks in getDate.
     */
    int page = 1;
    NewCustom custom = new NewCustom();
    @Bind(R.id.View)
    View View;
    /**
     * Set only by newInstance. When non-null, it receives the server's total count after each
     * successful load.
     */
    BankFragmentClick bankFragmentClick;
    /**
     * Holds the most recently built merge dialog. The nested button listener reads this field to
     * find phone_num and to dismiss the dialog.
     */
    Dialog dialog;
    /**
     * Trimmed search text, updated after every edit by the watcher installed in getDate and sent
     * as the command parameter.
     */
    String editString;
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


    /**
     * Runs on the main thread for every String posted to the default EventBus. Only the exact tag
     * string reloads the list from page 1; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upMessage(String tag) {
        if (tag.equals("该客户已加入回头客户列表")) {
            Rlog.d("--------收到刷新通知");
            onRefresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so upMessage is delivered only between these
        // two lifecycle calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The listener is stored directly on the new instance; the Bundle given to setArguments stays
     * empty.
     */
    public static Fragment newInstance(BankFragmentClick bankFragmentClick) {
        BackFragment fragment = new BackFragment();
        Bundle args = new Bundle();
        fragment.bankFragmentClick = bankFragmentClick;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.intention_fragment;
    }

    /**
     * Fetches one page of returning customers using the current page, search text and date range,
     * then merges it into AllList and redraws the list.
     */
    @Override
    protected void getDate() {
        listView.setPullLoadEnable(true);//上拉加载
        listView.setPullRefreshEnable(true);//下拉刷新
        listView.setXListViewListener(this);

        // getDate runs on every refresh and page load. Removing the previous watcher first keeps
        // exactly one watcher on searchEt.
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
        // state is fixed at 2 and command is the search text or an empty string. Each date is sent
        // empty when it is unset or still equals its TextView's hint; otherwise it is the
        // yyyy-MM-dd day picked in DatePickerTime.
        Map<String, String> map = new HashMap<>();
        map.put("state", String.valueOf(2));
        map.put("page", String.valueOf(this.page));
        map.put("command", MyTextUtil.isNullOrEmpty(this.editString) ? "" : this.editString);
        map.put("userPhone", UserAccount.getInstance().getUser().getPhone());
        map.put("createdTime", MyTextUtil.isNullOrEmpty(beginTime) || beginTime.equals(beginTimeTv.getHint().toString()) ? "" : beginTime);
        map.put("createdEndTime", MyTextUtil.isNullOrEmpty(overTime) || overTime.equals(overTimeTv.getHint().toString()) ? "" : overTime);
        // The loading overlay appears only for keyword searches; plain refreshes and page loads
        // rely on the list's own indicators.
        if (!MyTextUtil.isNullOrEmpty(this.editString)) startLoadingStatus("正在搜索，请稍后...");
        Xutils.Post(AdminDao.CUSTOM_GET_ALLCUSTOM, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                // Closes the overlay and both list indicators before the result is examined, so
                // they close whatever code comes back.
                stopListView();
                try {
                    // A code of 0 means success; any other code shows the server's msg and leaves
                    // the list untouched.
                    if (result.getInt("code") == 0) {
                        if (result.getJSONObject("object") != null && result.getJSONObject("object").getJSONArray("Customs") != null) {
                            list.clear();
                            list = GsonBeanFactory.getBeanList(result.getJSONObject("object").getJSONArray("Customs").toString(), NewCustom.class);
                            // On page 1, AllList is emptied first so a refresh replaces rows
                            // instead of appending them. setdata runs in both branches to rebuild
                            // the adapter; with an empty page the empty-state text is shown.
                            if (page == 1) {
                                //如果是刷新就清空数据
                                AllList.clear();

                                if (list != null && list.size() != 0) {
                                    staffFragmentNull.setVisibility(View.GONE);
                                    //添加数据源
                                    AllList.addAll(list);
                                    setdata();

                                } else {
                                    staffFragmentNull.setVisibility(View.VISIBLE);
                                    setdata();
                                }

                            } else {
                                // On later pages, new rows are appended. If an adapter already
                                // exists it is only notified; otherwise setdata builds one.
                                if (list != null && list.size() != 0) {
                                    //如果是加载则只是将新数据加入容器,重新显示
                                    AllList.addAll(list);
                                    if (myAdapter == null) {
                                        setdata();
                                    } else {
                                        myAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    ToastUtils.showLong("抱歉，没有更多数据了...");
                                    // Undoes the increment from onLoadMore. For example, if page
                                    // went from 3 to 4 and page 4 came back empty, page returns to
                                    // 3 and the next pull asks for 4 again.
                                    page--;
                                }

                            }

                            if (bankFragmentClick != null) {
                                // The server's total count is reported after both the page-1 and
                                // later-page paths; the list argument is always null.
                                bankFragmentClick.DataClick(result.getJSONObject("object").getString("count"), null);
                            }
                        } else {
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
                super.onError(ex, isOnCallback);
                stopListView();
                // Same rollback as for an empty later page. A failed refresh leaves page at 1.
                if (page > 1) page--;

            }
        });


    }

    /**
     * Rebuilds the adapter over AllList and stamps the refresh time in HH:mm:ss. The empty check
     * reads list, the last page fetched, not AllList.
     */
    public void setdata() {
        if (list.size() == 0) {
            staffFragmentNull.setVisibility(View.VISIBLE);
        }

        listView.setRefreshTime(new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date()));
        myAdapter = new MyAdapter(getActivity(), AllList, R.layout.customer_back_item) {
            @Override
            public void convert(ViewHolder helper, NewCustom item) {
                String comUser = item.getCompanyUser();//移交用户名
                Rlog.d("---------User------", comUser);

                // A customer with a companyUser hides the merge button, and tapping the row then
                // opens TranCompanyActivitiy instead of the detail screen.
                if (!MyTextUtil.isNullOrEmpty(comUser)) {
                    helper.setVisibility(R.id.coalesc_cus, View.GONE);//客户合并
                } else {
                    helper.setVisibility(R.id.coalesc_cus, View.VISIBLE);
                }
                helper.setText(R.id.nameAndPhone, item.getName());
                // How the follow-up label is chosen from DateUtils.longToStringFuture. "今天" is
                // shown with 联系 appended, in themeRed. "-1" shows getFollowTimeStr as is. Any
                // other value is shown as a count of days ahead. null shows the receptionist's
                // name instead.
                if (DateUtils.longToStringFuture(item.getFollowTime()) != null) {

                    if (DateUtils.longToStringFuture(item.getFollowTime()).equals("今天")) {
                        helper.setText(R.id.reception, DateUtils.longToStringFuture(item.getFollowTime()) + "联系");
                        helper.setTextColor(R.id.reception, getResources().getColor(R.color.themeRed));
                    } else if (DateUtils.longToStringFuture(item.getFollowTime()).equals("-1")) {
                        helper.setText(R.id.reception, item.getFollowTimeStr());
                        helper.setTextColor(R.id.reception, getResources().getColor(R.color.textColor_2));
                    } else {
                        helper.setText(R.id.reception, DateUtils.longToStringFuture(item.getFollowTime()) + "天后跟进");
                        helper.setTextColor(R.id.reception, getResources().getColor(R.color.textColor_2));
                    }
                } else {
                    helper.setText(R.id.reception, "接待人：" + item.getReceptionName());
                    helper.setTextColor(R.id.reception, getResources().getColor(R.color.textColor_2));
                }

                helper.setText(R.id.purchasIntention, "购买意向：" + item.getPurchasIntention());
                helper.setText(R.id.remark, item.getRemark());
                helper.setButtonText(R.id.lookFollow, item.getFollowCount().intValue() + "次跟进记录");


                helper.setOnClickListener(R.id.callPhone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The phone field may hold several numbers separated by commas; only the
                        // first is shown and dialled. ACTION_DIAL opens the dialer with the number
                        // filled in and places no call itself.
                        final String[] s = item.getPhone().split(",");
                        new PhoneDialog(getActivity(), item.getName(), s[0], new DialogClickListener() {
                            @Override
                            public void onOKClick(DialogInterface dialog, Object o) {
                                Uri telUri = Uri.parse("tel:" + s[0]);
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

                // The row's NewCustom goes to the next screen as the Serializable extra
                // "newCustomer"; the archives and row-tap handlers below use the same key.
                helper.setOnClickListener(R.id.lookFollow, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(getActivity(), FollowRecordActivity.class);
                        bundle.putSerializable("newCustomer", item);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });

                helper.setOnClickListener(R.id.lookArchives, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(getActivity(), CustomerFileActivity.class);
                        bundle.putSerializable("newCustomer", item);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });

                helper.setOnClickListener(R.id.linearLayout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        if (MyTextUtil.isNullOrEmpty(item.getCompanyUser())) {
                            intent.setClass(getActivity(), IntentOrBackDetailActivity.class);
                        } else {
                            intent.setClass(getActivity(), TranCompanyActivitiy.class);
                        }
                        // TAG 0 is sent whichever detail screen is chosen.
                        bundle.putInt("TAG", 0);
                        bundle.putSerializable("newCustomer", item);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });

                // Merge flow: a dialog asks for a second phone number, that number is looked up on
                // the server, and on a match CoalescActivity opens with both customers.
                helper.setOnClickListener(R.id.coalesc_cus, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View.OnClickListener listener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.btn_cancel:
                                        //关闭对话框
                                        dialog.dismiss();
                                        break;
                                    case R.id.btn_sure:
                                        //进行合并操作
                                        EditText phone_num = (EditText) dialog.findViewById(R.id.phone_num);
                                        String num_string = phone_num.getText().toString().trim();
                                        // Only the length is checked, so any 11 characters pass.
                                        // Wrapping both sides in commas limits the duplicate test
                                        // to whole numbers: with phones "A,B" and input B, ",A,B,"
                                        // contains ",B," and the input is rejected, while a number
                                        // that merely prefixes an entry is not.
                                        if (num_string.length() != 11) {
                                            ToastUtils.showShort("请输入11位手机号");
                                        } else if (("," + item.getPhone() + ",").contains("," + num_string + ",")) {
                                            ToastUtils.showShort("该手机号与合并的手机号不能相同");
                                        } else {
                                            // Reuses the list endpoint with state 2 and the
                                            // entered number as command, and sends no page.
                                            Map<String, String> map = new HashMap<>();
                                            map.put("state", String.valueOf(2));
                                            map.put("command", num_string);
                                            map.put("userPhone", UserAccount.getInstance().getUser().getPhone());
                                            if (!MyTextUtil.isNullOrEmpty(editString))
                                                startLoadingStatus("正在搜索手机号中，请稍后...");
                                            Xutils.Post(AdminDao.CUSTOM_GET_ALLCUSTOM, map, new MyCallBack<JSONObject>() {
                                                @Override
                                                public void onSuccess(JSONObject result) {
                                                    super.onSuccess(result);
                                                    stopListView();
                                                    try {
                                                        if (result.getInt("code") == 0) {
                                                            // A match needs a non-empty Customs array. list is
                                                            // replaced with the results before
                                                            // startOtherActivity runs, because that method reads
                                                            // list.get(0).
                                                            if (result.getJSONObject("object") != null && result.getJSONObject("object").getJSONArray("Customs").length() > 0) {
                                                                list.clear();
                                                                list = GsonBeanFactory.getBeanList(result.getJSONObject("object").getJSONArray("Customs").toString(), NewCustom.class);
                                                                startOtherActivity(item);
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
                                        break;
                                }
                            }
                        };
                        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                        // Both buttons share the listener above, which branches on the clicked id.
                        // The built dialog is stored in the field so that listener can reach it.
                        dialog = builder.cancelTouchout(false)
                                .view(R.layout.mydialog)
                                .style(R.style.Dialog)
                                .addViewOnclick(R.id.btn_cancel, listener)
                                .addViewOnclick(R.id.btn_sure, listener)
                                .build();
                        dialog.show();
                    }
                });

            }
        };

        listView.setAdapter(myAdapter);

    }

    /**
     * Precondition: list must be non-empty, which the merge lookup ensures before calling. Passes
     * the first match as "customerFile", plus the original customer's phone string and id as
     * "first" and "id".
     */
    public void startOtherActivity(NewCustom item) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("customerFile", list.get(0));
        bundle.putString("first", item.getPhone());
        bundle.putInt("id", item.getId());
        intent.putExtras(bundle);
        intent.setClass(getActivity(), CoalescActivity.class);
        startActivity(intent);
    }

    /**
     * Declared abstract so setdata supplies convert inline for each row; getView simply delegates
     * to CommonAdapter.
     */
    private abstract class MyAdapter extends CommonAdapter<NewCustom> {

        List<NewCustom> mDatas = null;

        public MyAdapter(Context context, List mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
            mDatas = this.mDatas;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }
    }

    private void stopListView() {
        stopLoadingStatus();
        // The null check keeps a late network callback from failing if the bound views have
        // already been cleared by unbind.
        if (listView != null) {
            listView.stopLoadMore();
            listView.stopRefresh();
        }
    }

    @OnClick({R.id.begin_time_tv, R.id.timeSearch, R.id.search_et, R.id.hint_search_bt, R.id.over_time_tv})
    public void onViewClicked(View view) {
        expandAndReduce1 = new ExpandAndReduce(searchEt, this.expandLayout, getActivity());
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's minimum size before the icon is restored in the collapse branch.
        Drawable drawable = this.getResources().getDrawable(R.mipmap.red_reasch);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        Message message;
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
                message = new Message();
                // Expanding shows the search button, fades the date row out, removes the search
                // icon, clears both dates and asks for the keyboard (1002). Collapsing does the
                // reverse, puts the prompt texts back on the date labels, clears the dates and
                // hides the keyboard (1001).
                if (!expandAndReduce1.isExpand) {
                    message.what = 1002;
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
                    message.what = 1001;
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
                // The keyboard change is posted to the handler, so it runs as a separate message
                // after this click has been handled.
                handler.sendMessage(message);

                break;
            case R.id.hint_search_bt:
                onRefresh();
                break;

        }
    }


    Animation animation2;
    Animation animation;
    TextWatcher searchWatcher;
    ExpandAndReduce expandAndReduce1;
    @Bind(R.id.dividing_line)
    TextView dividingLine;
    /**
     * Bound to the looper of the thread that creates the fragment. 1001 hides the soft keyboard
     * and 1002 forces it open on searchEt; returning false lets Handler.handleMessage run as well.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            Rlog.d("-------mag.what == " + msg.what);
            if (msg.what == 1001) {
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0); //隐藏键盘
            } else if (msg.what == 1002) {
                imm.showSoftInput(searchEt, InputMethodManager.SHOW_FORCED);
            }
            return false;
        }
    });
    /*****添加时间***/
    String beginTime;
    @Bind(R.id.begin_time_tv)
    TextView beginTimeTv;
    @Bind(R.id.over_time_tv)
    TextView overTimeTv;
    @Bind(R.id.timeSearch)
    Button timeSearch;
    @Bind(R.id.time_layout)
    RelativeLayout timeLayout;
    /**
     * Like beginTime: a yyyy-MM-dd day from the picker, or empty after the search field is
     * toggled.
     */
    String overTime;

    /**
     * Host callback. count is the server's total as a string; this fragment always passes null for
     * list.
     */
    interface BankFragmentClick {
        void DataClick(String count, List<NewCustom> list);
    }

    @Override
    public void onRefresh() {
        // page must be reset before getDate, since getDate reads it to decide whether to replace
        // or append rows.
        page = 1;
        getDate();
    }

    @Override
    public void onLoadMore() {
        // The increment happens before the fetch; getDate takes it back if the page fails or comes
        // back empty.
        page++;
        getDate();
    }

    /**
     * Hides the keyboard first (1001), then opens a picker starting at the current time. The
     * chosen day is written to the TextView as yyyy-MM-dd and copied to beginTime or overTime; the
     * list is only re-queried when timeSearch or the search button is pressed.
     */
    public void DatePickerTime(String title, TextView time, boolean isBegin) {
        final TextView showTime = time;
        final boolean begin = isBegin;
        Message message = new Message();
        message.what = 1001;
        handler.sendMessage(message);
        Calendar nowTime = Calendar.getInstance();
        PickerViewSelect.OptionsTime(this.getContext(), title, nowTime, false, new PickerViewSelect.PrckerViewTimeListener() {
            @Override
            public void ReturuTime(Date date) {
                showTime.setText(DateUtils.dateToString(date, "yyyy-MM-dd"));
                if (begin) {
                    beginTime = showTime.getText().toString();
                } else {
                    overTime = showTime.getText().toString();
                }
            }
        });
    }

    @Override
    public void onStart() {
        // Reloads page 1 on every start, so returning from a detail, follow-up or merge screen
        // shows fresh data.
        super.onStart();
        onRefresh();
    }

}
