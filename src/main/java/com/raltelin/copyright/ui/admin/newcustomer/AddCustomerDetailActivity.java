/*
 * Collects the follow-up details for a new customer, whose name and phone arrive as Intent extras,
 * and submits them to the server. Three pickers fill the intention grade, contact type and
 * information source, and a date picker fills the next follow-up date; each picker first posts
 * message 1001 so the handler hides the soft keyboard. save validates the inputs in a fixed order,
 * builds a NewCustom from the picker values and text fields, and posts it as JSON together with
 * the logged-in user's phone. A response code of 0 ends the activity with RESULT_OK; any other
 * code shows the server message and keeps the form open.
 */
package com.raltelin.copyright.ui.admin.newcustomer;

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
import com.raltelin.copyright.beans.NewCustom;
import com.raltelin.copyright.dao.AdminDao;
import com.raltelin.copyright.utils.DateUtils;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.UserAccount;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;
import com.raltelin.copyright.views.PickerViewSelect;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加客户详情
 */
public class AddCustomerDetailActivity extends BaseActivity {
    @Bind(R.id.address)
    EditText address;
    @Bind(R.id.purchasIntention)
    EditText purchasIntention;
    @Bind(R.id.remark)
    EditText remark;
    /**
     * Trimmed copies of the three text inputs, refreshed each time save runs.
     */
    private String addressStr, purchasIntentionStr, remarkStr;
    @Bind(R.id.intention_spinner)
    TextView intentionSpinner;
    @Bind(R.id.contact_spinner)
    TextView contactSpinner;
    @Bind(R.id.information_spinner)
    TextView informationSpinner;
    @Bind(R.id.followTime)
    TextView followTime;

    /**
     * Picker display values, which save checks against empty and the placeholder text; the
     * matching ints below hold the picker's options value and are what gets sent to the server.
     */
    private String intentionStr, contactStr, informationStr;
    private int intentionInt, contactInt, informationInt;
    Bundle bundle;
    String customerName;
    String customerPhone;
    /**
     * Set only by the date picker; save parses it back with the same yyyy-MM-dd pattern.
     */
    String followDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getBundle runs before init, so the customer name and phone are in place before any
        // listener can lead to save.
        getBundle();
        init();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_add_detail_customer;
    }

    private void getBundle() {
        // Without extras, customerName and customerPhone stay null and are sent as null.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            customerName = bundle.getString("name");
            customerPhone = bundle.getString("phone");
        }
    }

    private void init() {
        intentionSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Message 1001 is handled by the handler below, which hides the soft keyboard so
                // it does not cover the picker.
                Message msg = new Message();
                msg.what = 1001;
                handler.sendMessage(msg);
                // Each click rebuilds the list from resources and opens a fresh picker.
                List<String> list = Arrays.asList(getResources().getStringArray(R.array.intentionArr));
                PickerViewSelect.OptionsGoodsType(AddCustomerDetailActivity.this, "", false, list, new PickerViewSelect.PickerViewTypeListener() {
                    @Override
                    public void ReturuString(int options, String value) {
                        intentionInt = options;
                        intentionStr = value;
                        // An empty or null value shows the text 异常, but intentionStr still holds
                        // the raw value, so save still rejects it.
                        intentionSpinner.setText(MyTextUtil.isNullOrEmpty(value) ? "异常" : value);
                    }
                });
            }
        });
        contactSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 1001;
                handler.sendMessage(msg);
                List<String> list = Arrays.asList(getResources().getStringArray(R.array.contactArr));
                PickerViewSelect.OptionsGoodsType(AddCustomerDetailActivity.this, "", false, list, new PickerViewSelect.PickerViewTypeListener() {
                    @Override
                    public void ReturuString(int options, String value) {
                        contactInt = options;
                        contactStr = value;
                        contactSpinner.setText(MyTextUtil.isNullOrEmpty(value) ? "异常" : value);
                    }
                });
            }
        });
        informationSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 1001;
                handler.sendMessage(msg);
                List<String> list = Arrays.asList(getResources().getStringArray(R.array.informationArr));
                PickerViewSelect.OptionsGoodsType(AddCustomerDetailActivity.this, "", false, list, new PickerViewSelect.PickerViewTypeListener() {
                    @Override
                    public void ReturuString(int options, String value) {
                        informationInt = options;
                        informationStr = value;
                        informationSpinner.setText(MyTextUtil.isNullOrEmpty(value) ? "异常" : value);
                    }
                });
            }
        });
    }

    /**
     * 下次跟进时间
     */
    public void DatePickerTime() {
        Message msg = new Message();
        msg.what = 1001;
        handler.sendMessage(msg);
        // The picker opens at the current date and time.
        Calendar calendarStartDate = Calendar.getInstance();
        PickerViewSelect.OptionsTime(AddCustomerDetailActivity.this, "下次跟进时间", calendarStartDate, false, new PickerViewSelect.PrckerViewTimeListener() {
            @Override
            public void ReturuTime(Date date) {
                // followDate is read back from the label, so it matches the displayed text
                // exactly.
                followTime.setText(DateUtils.dateToString(date, "yyyy-MM-dd"));
                followDate = followTime.getText().toString();
            }
        });
    }

    @OnClick({R.id.back, R.id.followTime, R.id.add_customer})
    public void onViewClicked(View view) {
        // One handler serves the three views bound in the ViewBinder and tells them apart by view
        // id.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.followTime:
                DatePickerTime();
                break;
            case R.id.add_customer:
                save();
                break;
        }
    }

    public void save() {
        addressStr = address.getText().toString().trim();
        purchasIntentionStr = purchasIntention.getText().toString().trim();
        remarkStr = remark.getText().toString().trim();
        // The checks run in this order and only the first failure is reported; for the two text
        // fields, the field's hint text doubles as the toast message.
        if (MyTextUtil.isEdNull(addressStr, address)) {
            ToastUtils.showLong(address.getHint().toString());
        } else if (MyTextUtil.isEdNull(purchasIntentionStr, purchasIntention)) {
            ToastUtils.showLong(purchasIntention.getHint().toString());
        } else if (MyTextUtil.isNullOrEmpty(intentionStr) || intentionStr.equals("请选择")) {
            ToastUtils.showLong("请选择有望客级");
        } else if (MyTextUtil.isNullOrEmpty(contactStr) || contactStr.equals("请选择")) {
            ToastUtils.showLong("请选择接触方式");
        } else if (MyTextUtil.isNullOrEmpty(informationStr) || informationStr.equals("请选择")) {
            ToastUtils.showLong("请选择信息来源");
        } else if (MyTextUtil.isNullOrEmpty(followTime.getText().toString()) || followTime.getText().toString().equals(followTime.getHint().toString())) {
            ToastUtils.showLong("请选择下次跟进时间");
        } else {
            // The loading status started here is stopped in both onSuccess and onError.
            startLoadingStatus("正在提交数据，请稍后...");
            Map<String, String> map = new HashMap<>();
            NewCustom c = new NewCustom();
            c.setName(customerName);
            c.setPhone(customerPhone);
            c.setAddress(addressStr);
            c.setPurchasIntention(purchasIntentionStr);
            c.setIntentionGrade(intentionInt);
            c.setInformationType(informationInt);
            c.setContactType(contactInt);
            c.setRemark(remarkStr);
            // The date is sent as the millisecond value from getTime, parsed with the same pattern
            // the picker used to format it.
            c.setFollowTime(DateUtils.stringToDate(followDate, "yyyy-MM-dd").getTime());

            // The submitting user's phone goes as its own form field, and the customer travels as
            // one JSON string.
            map.put("userPhone", UserAccount.getInstance().getUser().getPhone());//用户手机号
            map.put("customer", JSON.toJSONString(c));
            Xutils.Post(AdminDao.ADD_CUSTOMER_DETAIL, map, new MyCallBack<org.json.JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    super.onSuccess(result);
                    stopLoadingStatus();
                    try {
                        // A code of 0 means success; RESULT_OK is set before finish, so the
                        // calling activity receives it.
                        if (result.getInt("code") == 0) {
                            ToastUtils.showLong("客户添加成功...");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showLong(result.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // On a request error, only the loading status is stopped; this override shows
                    // no message itself, and the form stays open for another try.
                    super.onError(ex, isOnCallback);
                    stopLoadingStatus();
                }
            });

        }
    }

    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1001) {
                InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(AddCustomerDetailActivity.this.getWindow().getDecorView().getWindowToken(), 0);
            }
            // Returning false lets the Handler's own handleMessage also run after this callback.
            return false;
        }
    });
}
