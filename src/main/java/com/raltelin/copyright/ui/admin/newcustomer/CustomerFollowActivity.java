/*
 * A screen for adding a follow-up record to an intended customer, or for showing an existing
 * record read-only. init reads the customer and an optional record from the intent extras. The two
 * option pickers and the date picker fill the index and text fields that save later checks,
 * serializes to JSON and posts. The server reply decides which EventBus notices are posted before
 * the activity closes with RESULT_OK. In the defeat case, the result from DefeatDetailActivity
 * decides this instead.
 */
package com.raltelin.copyright.ui.admin.newcustomer;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.FollowRecord;
import com.raltelin.copyright.beans.NewCustom;
import com.raltelin.copyright.dao.AdminDao;
import com.raltelin.copyright.utils.DateUtils;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;
import com.raltelin.copyright.views.DialogClickListener;
import com.raltelin.copyright.views.InfoDialog;
import com.raltelin.copyright.views.PickerViewSelect;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * -- 意向客户
 * 跟进添加界面
 */
public class CustomerFollowActivity extends BaseActivity {

    @Bind(R.id.cus_follow_con1)
    EditText cus_follow_con1;
    @Bind(R.id.cus_follow_result_con)
    TextView cus_follow_result_con;
    @Bind(R.id.intention_spinner)
    TextView intentionSpinner;
    @Bind(R.id.cus_follow_next_time1)
    TextView cus_follow_next_time2;
    Bundle bundle;
    NewCustom newCustomer;
    FollowRecord followRecord;
    /**
     * results is the position picked from resultArr and progress the position picked from
     * intentionArr; both stay 0 until a picker returns, and save sends them as the progress state
     * and intention grade.
     */
    int results, progress;
    /**
     * All four are null until set: content is read in save, resultStr and progressStr come from
     * the pickers, and time is the yyyy-MM-dd string from the date picker.
     */
    String content, resultStr, progressStr, time;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_customer_follow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        bundle = getIntent().getExtras();
        // Without extras both objects stay null, which leaves the form editable.
        if (bundle != null) {
            newCustomer = (NewCustom) bundle.getSerializable("newCustomer");
            followRecord = (FollowRecord) bundle.getSerializable("followRecord");
        }

        // A passed record means view mode: each field shows the record's stored text and is
        // disabled, so its click listener cannot open a picker, and the save button is removed.
        if (followRecord != null) {
            cus_follow_con1.setText(followRecord.getContent());
            cus_follow_con1.setEnabled(false);
            cus_follow_result_con.setText(followRecord.getProgressStateStr());
            cus_follow_result_con.setEnabled(false);
            intentionSpinner.setText(followRecord.getIntentionGradeStr());
            intentionSpinner.setEnabled(false);
            cus_follow_next_time2.setText(followRecord.getNextTimeStr());
            cus_follow_next_time2.setEnabled(false);
            findViewById(R.id.customer_save).setVisibility(View.GONE);
        }

        cus_follow_result_con.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Message 1001 makes the handler hide the soft keyboard, which the content
                // EditText may have opened, so it does not cover the picker.
                Message message = new Message();
                message.what = 1001;
                handler.sendMessage(message);

                List<String> resultList = Arrays.asList(getResources().getStringArray(R.array.resultArr));
                PickerViewSelect.OptionsGoodsType(CustomerFollowActivity.this, "", false, resultList, new PickerViewSelect.PickerViewTypeListener() {
                    @Override
                    public void ReturuString(int i, String goodsName) {
                        // The position is kept for the request and the text for validation, where
                        // a text equal to 请选择 still counts as unselected.
                        results = i;
                        resultStr = goodsName;
                        cus_follow_result_con.setText(MyTextUtil.isNullOrEmpty(goodsName) ? "异常" : goodsName);
                    }
                });
            }
        });

        intentionSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 1001;
                handler.sendMessage(message);

                List<String> proList = Arrays.asList(getResources().getStringArray(R.array.intentionArr));
                PickerViewSelect.OptionsGoodsType(CustomerFollowActivity.this, "", false, proList, new PickerViewSelect.PickerViewTypeListener() {
                    @Override
                    public void ReturuString(int i, String goodsName) {
                        // This picker writes progress and progressStr, which save sends as the
                        // intention grade.
                        progress = i;
                        progressStr = goodsName;
                        intentionSpinner.setText(MyTextUtil.isNullOrEmpty(goodsName) ? "异常" : goodsName);
                    }
                });
            }
        });
    }

    /**
     * Single entry point for the three ids wired by the binder; any other id falls through the
     * switch with no action.
     */
    @OnClick({R.id.costomer_back, R.id.customer_save, R.id.cus_follow_next_time1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.costomer_back:
                finish();
                break;
            case R.id.customer_save:
                save();
                break;
            case R.id.cus_follow_next_time1:
                DatePickerTime();
                break;
        }
    }

    /**
     * Created during activity construction, so it runs on the main looper; its callback hides the
     * keyboard for 1001 and ignores other codes, and returning false lets the default
     * handleMessage run too.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1001) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);//强制隐藏键盘
            }
            return false;
        }
    });

    public void DatePickerTime() {
        Message message = new Message();
        message.what = 1001;
        handler.sendMessage(message);
        Calendar endDate = Calendar.getInstance();
        PickerViewSelect.OptionsTime(this, "下次跟进时间", endDate, false, new PickerViewSelect.PrckerViewTimeListener() {
            @Override
            public void ReturuTime(Date date) {
                cus_follow_next_time2.setText(DateUtils.dateToString(date, "yyyy-MM-dd"));
                // time is read back from the view so it holds exactly the displayed string, which
                // save parses with the same pattern.
                time = cus_follow_next_time2.getText().toString();
            }
        });
    }

    /**
     * Checks content, result, grade and date in that order, stopping at the first failure with a
     * toast, then builds and posts a new record.
     */
    private void save() {
        content = cus_follow_con1.getText().toString().trim();

        if (MyTextUtil.isEdNull(content, cus_follow_con1)) {
            // The toast reuses the input's hint as its message.
            ToastUtils.showLong(cus_follow_con1.getHint().toString());
            return;
        }
        if (MyTextUtil.isNullOrEmpty(resultStr) || resultStr.equals("请选择")){
            ToastUtils.showLong("请选择跟进结果");
            return;
        }
        if (MyTextUtil.isNullOrEmpty(progressStr) || progressStr.equals("请选择")) {
            ToastUtils.showLong("请选择有望客级");
            return;
        }
        // The date counts as missing when time was never set or the view still shows its hint
        // text.
        if (MyTextUtil.isNullOrEmpty(time) || cus_follow_next_time2.getText().toString().equals(cus_follow_next_time2.getHint().toString())) {
            ToastUtils.showLong("请选择下次跟进时间");
            return;
        }

        // This local record shadows the field and is filled only from the form.
        FollowRecord followRecord = new FollowRecord();
        followRecord.setContent(content);
        // Formatting and parsing with yyyy-MM-dd keeps only the day, so any time of day is
        // dropped.
        followRecord.setNextTime(DateUtils.stringToDate(time, "yyyy-MM-dd"));
        followRecord.setProgressState(results);
        followRecord.setIntentionGrade(progress);
        followRecord.setCustomerPhone(newCustomer.getPhone());

        Map<String, String> map = new HashMap<>();
        // The whole record travels as one JSON string under customerProgress rather than as
        // separate form fields.
        map.put("customerProgress", JSON.toJSONString(followRecord));

        // Both onSuccess and onError stop the loader, so every finished request clears it.
        startLoadingStatus("正在添加跟进信息，请稍后...");

        Xutils.Post(AdminDao.CUSTOMER_ADDCUSTOMER_PROGRESS, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();
                try {
                    // Code 0 means success; any other code shows the server's msg and keeps the
                    // screen open.
                    if (result.getInt("code") == 0) {
                        // Result position 1 posts refresh notices for the purchased and intended
                        // lists, position 3 asks about a defeat analysis, and any other position
                        // just reports success.
                        if (results == 1) {
                            ToastUtils.showLong("该客户订单已完成，赶紧去建立该客户档案卡吧！");
                            EventBus.getDefault().post("该客户订单已完成，通知刷新已购买客户列表");
                            //刷新意向客户
                            EventBus.getDefault().post("添加客户完成，通知刷新意向客户列表");
                            setResult(RESULT_OK);
                            finish();
                        } else if (results == 3) {
                            new InfoDialog(CustomerFollowActivity.this, "提示", "是否去填写战败分析？\n战败/失控客户将从客户列表移除", new DialogClickListener() {
                                @Override
                                public void onOKClick(DialogInterface dialog, Object object) {
                                    Bundle bundle = new Bundle();
                                    Intent intent = new Intent();
                                    intent.setClass(CustomerFollowActivity.this, DefeatDetailActivity.class);
                                    bundle.putSerializable("NewCustomer", newCustomer);
                                    intent.putExtras(bundle);
                                    startActivityForResult(intent, 1000);
                                }

                                @Override
                                public void onCancelClick(DialogInterface dialog) {
                                    ToastUtils.showLong("跟进添加成功");
                                    EventBus.getDefault().post("添加客户完成，通知刷新意向客户列表");
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }).show();
                        } else {
                            ToastUtils.showLong("跟进添加成功");
                            EventBus.getDefault().post("添加客户完成，通知刷新意向客户列表");
                            setResult(RESULT_OK);
                            finish();
                        }
                    } else {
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
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK return, such as from DefeatDetailActivity, refreshes the intended list,
        // posts the defeat notice and closes this screen with RESULT_OK as well; other results
        // leave it open.
        if (resultCode == RESULT_OK) {
            EventBus.getDefault().post("添加客户完成，通知刷新意向客户列表");
            EventBus.getDefault().post("战败客户返回...");
            setResult(RESULT_OK);
            finish();
        }
    }
}
