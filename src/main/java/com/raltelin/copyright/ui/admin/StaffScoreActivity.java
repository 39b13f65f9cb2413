/*
 * Shows a staff member's assessment for one month, fetched from the server by the user's phone and
 * the month as "yyyy-MM". init sets the current month and the click handlers, then calls getData,
 * whose callback passes the parsed Staff to setData. setData animates a round progress bar up to
 * the total from a background thread through the Handler, and fills a ListView with item/score
 * pairs. The month arrows step showTime through reduceAndPlus and fetch again, refusing months
 * after the present. A loading mask covers first loads and network or server failures, and its
 * retry button reruns init.
 */
package com.raltelin.copyright.ui.admin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.Staff;
import com.raltelin.copyright.beans.User;
import com.raltelin.copyright.dao.AdminDao;
import com.raltelin.copyright.ui.admin.staff.MutualEvaluationActivity;
import com.raltelin.copyright.utils.Adapter.CommonAdapter;
import com.raltelin.copyright.utils.Adapter.ViewHolder;
import com.raltelin.copyright.utils.DateUtils;
import com.raltelin.copyright.utils.GsonBeanFactory;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.NetworkUtils;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.UserAccount;
import com.raltelin.copyright.utils.log.Rlog;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;
import com.raltelin.copyright.views.LoadingMaskView;
import com.raltelin.copyright.views.RoundProgressBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 员工得分
 */
public class StaffScoreActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.roundProgressBar)
    RoundProgressBar roundProgressBar;
    /**
     * Written by the animation thread; each new Message carries the progress value in what.
     */
    Message message;
    @Bind(R.id.time)
    TextView timeTV;
    @Bind(R.id.time_reduce)
    RelativeLayout timeReduce;
    @Bind(R.id.time_plus)
    RelativeLayout timePlus;
    @Bind(R.id.time_reduce_image)
    ImageButton timeReduceImage;
    @Bind(R.id.time_plus_image)
    ImageButton timePlusImage;

    /**
     * Month label in "yyyy-MM" form, sent as the "date" parameter and compared in onSuccess to
     * drop stale replies.
     */
    String time;
    /**
     * The Date that the month arrows step from; reduceAndPlus replaces it on each step.
     */
    Date showTime;
    /**
     * Set to false when a forward step would pass today, which stops the plus button from
     * fetching.
     */
    boolean isShowData = true;
    Thread thread;
    MyAdapter adapter;
    @Bind(R.id.staff_linearLayout)
    RelativeLayout linearLayout;
    /**
     * One inner list per assessment item: index 0 is the item name, index 1 the score as text.
     */
    List<List<String>> list = new ArrayList<>();
    @Bind(R.id.staff_text_null)
    TextView staffNull;
    //加载等待背景
    @Bind(R.id.loadingMaskView)
    LoadingMaskView loadingMaskView;
    @Bind(R.id.ListView)
    ListView lv;

    /**
     * Icons for list rows by position: eight icons repeated four times, 32 entries in all. Rows at
     * position 32 or later get no icon set.
     */
    int[] ImageArray = new int[]{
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
            R.mipmap.staff_kaohe,
    };

    /**
     * Target value of the progress animation; read by the worker thread in setData.
     */
    int number = 0;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_staff_score;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Also used as the retry action of the loading mask, so it resets the month to the current one
     * on each retry.
     */
    public void init() {
        showTime = new Date();
        try {
            time = DateUtils.dateToString(showTime, "yyyy-MM");
        } catch (Exception e) {
            e.printStackTrace();
        }
        timeTV.setText(time);
        //progressBar
        roundProgressBar.setMax(100);
        timeReduce.setOnClickListener(this);
        timePlus.setOnClickListener(this);
        timeReduceImage.setOnClickListener(this);
        timePlusImage.setOnClickListener(this);

        // With no network the mask shows a failure and nothing is fetched. Otherwise the mask
        // shows loading in place of the dialog, which is why isShowLoading is cleared before
        // getData.
        if (loadingMaskView != null) {
            loadingMaskView.setOnImageButtonClick(new LoadingMaskView.ImageButtonClick() {
                @Override
                public void onImageButtonClicked() {
                    init();
                }
            });
            if (!NetworkUtils.isNetworkAvailable(this)) {
                loadingMaskView.setFailureState(
                        "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38",
                        "\u8bf7\u6253\u5f00\u7f51\u7edc\u8fde\u63a5\u540e\u70b9\u51fb\u56fe\u6807\u91cd\u8bd5");
                return;
            } else {
                isShowLoading = false;
                loadingMaskView.setLoadingState();
            }
        }
        getData();
    }

    /**
     * 进行网络连接从服务器获取账号的数据信息
     */
    public void getData() {
        // Needs a logged-in user, because the request is keyed by the user's phone.
        User user = UserAccount.getInstance().getUser();
        if (MyTextUtil.isNullOrEmpty(user)) {
            ToastUtils.showShort("\u7528\u6237\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u9000\u51fa\u767b\u5f55\u91cd\u65b0\u64cd\u4f5c...");
            // The mask is only switched to failure when it is the current loading indicator, that
            // is on a first load from init.
            if (!isShowLoading && loadingMaskView != null) {
                loadingMaskView.setFailureState("\u52a0\u8f7d\u5931\u8d25", "\u7528\u6237\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u9000\u51fa\u767b\u5f55\u91cd\u65b0\u64cd\u4f5c...");
            }
            isShowLoading = true;
            return;
        }

        // Later loads, such as month changes, use the loading dialog. Setting the flag to true
        // afterwards makes that the default.
        if (isShowLoading) {
            startLoadingStatus("\u6b63\u5728\u83b7\u53d6\u6570\u636e\uff0c\u8bf7\u7a0d\u540e..."); //开始加载
        }
        isShowLoading = true;
        Map<String, String> map = new HashMap<>();
        map.put("phone", user.getPhone());
        map.put("date", time);
        // Captures the month this request was for, so onSuccess can tell whether the user has
        // moved to another month since.
        final String requestTime = time;
        Xutils.Post(AdminDao.ADMIN_GET_ASSESSMENT, map, new MyCallBack<JSONObject>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                stopLoadingStatus(); //停止加载
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.GONE);
                }
                if (staffNull != null) {
                    staffNull.setVisibility(View.VISIBLE);
                }
                if (loadingMaskView != null) {
                    loadingMaskView.setFailureState(
                            "\u670d\u52a1\u5668\u5f02\u5e38",
                            "\u4eb2\uff0c\u52a0\u8f7d\u6570\u636e\u5931\u8d25~\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                }
            }

            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                // If time changed while the request was in flight (month A requested, user stepped
                // to month B), this reply is ignored. The null check covers a month string that
                // failed to format.
                if (requestTime == null ? time != null : !requestTime.equals(time)) {
                    return;
                }
                stopLoadingStatus(); //停止加载
                if (loadingMaskView != null) {
                    loadingMaskView.setSuccessState();
                }
                try {
                    // Only code 0 carries an "object" to parse; any other code shows the server's
                    // "msg" on the mask.
                    if (result.getInt("code") == 0) {
                        Staff staff = GsonBeanFactory.getBean(result.getJSONObject("object").toString(), Staff.class);
                        Rlog.d("------staff == " + staff.toString());
                        setData(staff);
                    } else {
                        if (loadingMaskView != null) {
                            loadingMaskView.setFailureState("\u52a0\u8f7d\u5931\u8d25", result.getString("msg").toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (loadingMaskView != null) {
                        loadingMaskView.setFailureState("\u52a0\u8f7d\u5931\u8d25", "\u670d\u52a1\u5668\u5f02\u5e38");
                    }
                }
            }
        });

    }

    /**
     * A total that MyTextUtil treats as empty counts as 0. Zero hides the score layout and shows
     * the empty-state text instead.
     */
    public void setData(Staff s) {
        if (MyTextUtil.isNullOrEmpty(s.getTotal())) {
            number = 0;
        } else {
            number = s.getTotal();
        }

        if (number == 0) {
            linearLayout.setVisibility(View.GONE);
            staffNull.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            staffNull.setVisibility(View.GONE);
        }

        // Stops any earlier animation and drops its queued progress messages, so two animations
        // never interleave on the bar.
        if (thread != null) {
            thread.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Posts the values 0 through number inclusive, one every 30 ms. A total of 85
                    // gives 86 messages, about 2.6 s. An interrupt during sleep ends the loop
                    // early.
                    for (int i = 0; i < number + 1; i++) {
                        Thread.sleep(30);
                        message = new Message();
                        message.what = i;
                        handler.sendMessage(message);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();

        list.clear();
        // Items and scores are paired by index, so scores needs at least as many entries as items.
        for (int i = 0; i < s.getItems().size(); i++) {
            List<String> l = new ArrayList<>();
            l.add(s.getItems().get(i));
            l.add(String.valueOf(s.getScores().get(i)));
            list.add(l);
        }

        adapter = new MyAdapter(this, list, R.layout.staff_item) {
            @Override
            public void convert(ViewHolder helper, List<String> item) {
                // getPosition is the row index, which picks the icon from ImageArray.
                if (helper.getPosition() < ImageArray.length) {
                    helper.setImageResource(R.id.staff_item_imageView, ImageArray[helper.getPosition()]);
                }
                helper.setText(R.id.staff_item_title, item.get(0));
                helper.setText(R.id.staff_item_number, item.get(1));
            }
        };
        lv.setAdapter(adapter);
    }

    /**
     * Created with the activity, so progress updates run on that thread and can touch the bar. It
     * skips updates once the bar field has been cleared.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (roundProgressBar != null)
                roundProgressBar.setProgress(msg.what);
            super.handleMessage(msg);
        }
    };

    //加载等待背景
    boolean isShowLoading = true;

    @Override
    public void onClick(View view) {
        try {
            // Each arrow has two clickable views (the layout and its image) mapped to the same
            // action. Exceptions from date formatting are swallowed, and the label is still
            // updated below.
            switch (view.getId()) {
                case R.id.time_reduce:
                case R.id.time_reduce_image:
                    time = DateUtils.dateToString(reduceAndPlus(showTime, true), "yyyy-MM");
                    if (thread != null) {
                        thread.interrupt();
                    }
                    getData();
                    break;
                case R.id.time_plus:
                case R.id.time_plus_image:
                    time = DateUtils.dateToString(reduceAndPlus(showTime, false), "yyyy-MM");
                    // After a refused forward step, showTime and time fall back to the current
                    // month and no new request is sent.
                    if (isShowData) {
                        if (thread != null) {
                            thread.interrupt();
                        }
                        getData();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Rlog.d("--------time===" + time);
        timeTV.setText(time);
    }

    /**
     * Moves date one month back when symbol is true, or forward when false, and stores the result
     * in showTime. A result after the present time is refused: a toast is shown, showTime becomes
     * now and isShowData becomes false. For example, stepping forward from the current month gives
     * now back.
     */
    public Date reduceAndPlus(Date date, boolean symbol) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        if (symbol) {
            cal.add(Calendar.MONTH, -1);
        } else {
            cal.add(Calendar.MONTH, +1);
        }
        if (cal.getTime().getTime() > new Date().getTime()) {
            ToastUtils.showShort("\u60a8\u9009\u62e9\u65f6\u95f4\u8d85\u51fa\u8303\u56f4\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9...");
            showTime = new Date();
            isShowData = false;
        } else {
            showTime = cal.getTime();
            isShowData = true;
        }
        return showTime;
    }

    /**
     * 员工互评
     */
    @OnClick(R.id.staff_button)
    void staff() {
        // Opens the mutual evaluation screen; the bundle it passes is empty.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(this, MutualEvaluationActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }


    /**
     * Adds nothing to CommonAdapter; it stays abstract so setData can supply convert inline.
     */
    private abstract class MyAdapter extends CommonAdapter<List<String>> {
        public MyAdapter(Context context, List mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }
    }
}
