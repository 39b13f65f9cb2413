/*
 * Shows one owner follow-up visit record, either read-only or as an entry form, and submits new
 * entries. init reads the intent extras: when a CustomerReturn is supplied, every field is filled
 * from it and disabled and the save button is hidden; otherwise nothing is disabled and the
 * pickers for evaluation, urgency and next visit date fill their text views. post reads all
 * fields, checks the theme and next date, serialises a new CustomerReturn to JSON and sends it; a
 * zero response code closes the screen with RESULT_OK. A shared Handler hides the soft keyboard
 * before each picker opens.
 */
package com.raltelin.copyright.ui.admin;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.CustomerReturn;
import com.raltelin.copyright.dao.AdminDao;
import com.raltelin.copyright.utils.DateUtils;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.log.Rlog;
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

//回访详情
public class ReturnDetailActivity extends BaseActivity {

    @Bind(R.id.appraise)
    TextView appraise;
    @Bind(R.id.return_time)
    TextView returnTime;
    @Bind(R.id.satisfaction)
    EditText satisfaction;
    @Bind(R.id.no_satisfaction_reason)
    EditText noSatisfactionReason;
    @Bind(R.id.main_reason)
    EditText mainReason;
    @Bind(R.id.urgency_degree)
    TextView urgencyDegree;
    @Bind(R.id.improve_suggest)
    EditText improveSuggest;
    @Bind(R.id.solve_case)
    EditText solveCase;
    @Bind(R.id.next_time)
    TextView nextTime;
    @Bind(R.id.save)
    Button save;
    @Bind(R.id.theme)
    EditText theme;
    @Bind(R.id.return_time_lin)
    LinearLayout returnTimeLin;
    @Bind(R.id.view01)
    View view01;
    @Bind(R.id.view02)
    View view02;

    /**
     * Snapshot of the form values, taken at the start of post and read only there when the
     * outgoing record is built.
     */
    private String satisfact;//车主回访信息：满意度
    private String no_satisfact;//车主回访信息：不满意原因
    private String fault;//车主回访信息：主要故障问题
    private String emergency_degree;//车主回访信息：紧急程度
    private String suggestions_improvement;//车主回访信息：改进建议
    private String solving_situation;//车主回访信息：解决情况
    private String vehicle_evaluation;//车主回访信息：车辆评价
    private String visit_theme;//车主回访信息：主题

    /**
     * Set only by the date picker callback, so it stays null until a date is chosen, and post
     * rejects the save in that case.
     */
    private String next_time_st;//下次回访时间
    private CustomerReturn customerReturn;
    /**
     * Vehicle id as passed in the extras; post converts it with Integer.valueOf, so a new record
     * needs a decimal integer string here.
     */
    private String vehicleId;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_return_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Both extras are optional; with no extras bundle the screen opens in entry mode with
        // vehicleId still null.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            customerReturn = (CustomerReturn) bundle.getSerializable("CustomerReturn");
            vehicleId = bundle.getString("vehicleId");
        }
        // A supplied record switches the screen to view mode: the visit-time row and separators
        // are shown, save is hidden, and each field is disabled after being filled.
        if (customerReturn != null) {
            returnTimeLin.setVisibility(View.VISIBLE);
            view01.setVisibility(View.VISIBLE);
            view02.setVisibility(View.VISIBLE);
            save.setVisibility(View.INVISIBLE);

            appraise.setEnabled(false);
            appraise.setText(customerReturn.getVehicleEvaluation());
            // Clearing the hint when the stored value is empty keeps the layout placeholder from
            // appearing as if it were data in a read-only field.
            if (MyTextUtil.isNullOrEmpty(customerReturn.getVehicleEvaluation())) {
                appraise.setHint("");
            }

            satisfaction.setEnabled(false);
            satisfaction.setText(customerReturn.getSatisfact());
            if (MyTextUtil.isNullOrEmpty(customerReturn.getSatisfact())) {
                satisfaction.setHint("");
            }

            returnTime.setEnabled(false);
            returnTime.setText(customerReturn.getVisitTimeStr());

            noSatisfactionReason.setEnabled(false);
            noSatisfactionReason.setText(customerReturn.getNoSatisfact());
            if (MyTextUtil.isNullOrEmpty(customerReturn.getNoSatisfact())) {
                noSatisfactionReason.setHint("");
            }

            mainReason.setEnabled(false);
            mainReason.setText(customerReturn.getFault());
            if (MyTextUtil.isNullOrEmpty(customerReturn.getFault())) {
                mainReason.setHint("");
            }

            urgencyDegree.setEnabled(false);
            urgencyDegree.setText(customerReturn.getEmergencyDegree());
            if (MyTextUtil.isNullOrEmpty(customerReturn.getEmergencyDegree())) {
                urgencyDegree.setHint("");
            }

            improveSuggest.setEnabled(false);
            improveSuggest.setText(customerReturn.getSuggestionsImprovement());
            if (MyTextUtil.isNullOrEmpty(customerReturn.getSuggestionsImprovement())) {
                improveSuggest.setHint("");
            }

            solveCase.setEnabled(false);
            solveCase.setText(customerReturn.getSolvingSituation());
            if (MyTextUtil.isNullOrEmpty(customerReturn.getSolvingSituation())) {
                solveCase.setHint("");
            }

            theme.setEnabled(false);
            theme.setText(customerReturn.getVisitTheme());
            if (MyTextUtil.isNullOrEmpty(customerReturn.getVisitTheme())) {
                theme.setHint("");
            }
            nextTime.setEnabled(false);
            nextTime.setText(customerReturn.getNextVisitTimeStr());
            // Hides any keyboard opened for an EditText; the message is queued, so it is handled
            // after init returns.
            Message message = new Message();
            message.what = 1001;
            handler.sendMessage(message);
        }
        // Attached in both modes, but the disabled appraise view in view mode does not deliver
        // clicks.
        appraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 1001;
                handler.sendMessage(message);
                // Options come from the appraiseArr string array; if the picker returns null or an
                // empty string the view shows 异常, otherwise the chosen entry itself.
                List<String> data = Arrays.asList(getResources().getStringArray(R.array.appraiseArr));
                PickerViewSelect.OptionsGoodsType(ReturnDetailActivity.this, "", false, data, new PickerViewSelect.PickerViewTypeListener() {
                    @Override
                    public void ReturuString(int option1, final String brand) {
                        appraise.setText(MyTextUtil.isNullOrEmpty(brand) ? "异常" : brand);
                    }
                });
            }
        });
        urgencyDegree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 1001;
                handler.sendMessage(message);
                // Same picker flow as the evaluation field, backed by the urgency_degree array.
                List<String> data = Arrays.asList(getResources().getStringArray(R.array.urgency_degree));
                PickerViewSelect.OptionsGoodsType(ReturnDetailActivity.this, "", false, data, new PickerViewSelect.PickerViewTypeListener() {
                    @Override
                    public void ReturuString(int option1, final String brand) {
                        urgencyDegree.setText(MyTextUtil.isNullOrEmpty(brand) ? "异常" : brand);
                    }
                });
            }
        });
    }

    /**
     * All click routing for the bound buttons goes through the view id: save submits, followBack
     * closes without a result, and next_time opens the date picker.
     */
    @OnClick({R.id.followBack, R.id.return_time, R.id.next_time, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save: //添加
                post();
                break;
            case R.id.followBack:
                finish();
                break;
            case R.id.next_time://下次回访时间
                DatePickerTime();
                break;
        }
    }
    /**
     * Only message 1001 does anything: it hides the soft keyboard using the decor view's window
     * token. Returning false lets the Handler's own handleMessage run as well, which does nothing
     * here.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            InputMethodManager imm = (InputMethodManager) ReturnDetailActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);   //隐藏软键盘
            if (msg.what == 1001) {
                imm.hideSoftInputFromWindow(ReturnDetailActivity.this.getWindow().getDecorView().getWindowToken(), 0);
            }
            return false;
        }
    });

    /**
     * Opens the date picker, titled with the next visit label, from the current time. The chosen
     * date is formatted as yyyy-MM-dd, shown, and copied into next_time_st, which post later
     * parses back with the same pattern.
     */
    public void DatePickerTime() {
        Message message = new Message();
        message.what = 1001;
        handler.sendMessage(message);
        Calendar endDate = Calendar.getInstance();
        PickerViewSelect.OptionsTime(this, "下次回访时间", endDate, false, new PickerViewSelect.PrckerViewTimeListener() {
            @Override
            public void ReturuTime(Date date) {
                nextTime.setText(DateUtils.dateToString(date, "yyyy-MM-dd"));
                next_time_st = nextTime.getText().toString().trim();
            }
        });
    }

    private void post() {
        vehicle_evaluation = appraise.getText().toString();//车辆评价
        satisfact = satisfaction.getText().toString().trim();//满意度
        no_satisfact = noSatisfactionReason.getText().toString().trim();//不满意原因
        fault = mainReason.getText().toString().trim();
        emergency_degree = urgencyDegree.getText().toString().trim();
        suggestions_improvement = improveSuggest.getText().toString().trim();
        solving_situation = solveCase.getText().toString().trim();
        visit_theme = theme.getText().toString().trim();

        // A theme is required, and text equal to the field's hint counts as empty too; the layout
        // must give theme a hint for getHint().toString() to succeed.
        if (MyTextUtil.isNullOrEmpty(visit_theme) || visit_theme.equals(theme.getHint().toString().trim())) {
            ToastUtils.showLong("请输入主题");
            return;
        }

        // next_time_st is null until a date has been picked, so this check also rejects a save
        // made before the picker was used.
        if (MyTextUtil.isNullOrEmpty(next_time_st) || next_time_st.equals(nextTime.getHint().toString().trim())) {
            ToastUtils.showLong("请选择下次回访时间");
            return;
        }

        // A fresh record is built rather than reusing one from the intent; only the fields set
        // below are filled on it.
        customerReturn = new CustomerReturn();
        customerReturn.setVehicleId(Integer.valueOf(vehicleId));
        customerReturn.setVisitTheme(visit_theme);
        customerReturn.setVehicleEvaluation(vehicle_evaluation);
        customerReturn.setSatisfact(satisfact);
        customerReturn.setNoSatisfact(no_satisfact);
        customerReturn.setFault(fault);
        customerReturn.setEmergencyDegree(emergency_degree);
        customerReturn.setSuggestionsImprovement(suggestions_improvement);

        // The picked day travels as epoch milliseconds: the yyyy-MM-dd text is parsed back into a
        // Date and its getTime is taken.
        customerReturn.setNextVisitTime(DateUtils.stringToDate(next_time_st,"yyyy-MM-dd").getTime());
        customerReturn.setSolvingSituation(solving_situation);
       Map<String, String> params = new HashMap<>();
        // The whole record goes as one JSON string under the customerReturn form key.
        params.put("customerReturn", JSON.toJSONString(customerReturn));
        Rlog.d("------------",JSON.toJSONString(customerReturn));
        // The loading indicator is started before the request and stopped first in both the
        // success and the error callback.
        startLoadingStatus("正在添加回访详情，请稍后...");
        Xutils.Post(AdminDao.CUSTOMER_ADDCUSTOMERRETURNRECORD, params, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();
                try {
                    // code 0 means the record was stored, so the caller gets RESULT_OK and the
                    // screen closes. Any other code shows the server's msg and keeps the form open
                    // for another try.
                    if (result.getInt("code") == 0) {
                        ToastUtils.showLong("添加回访详情成功");
                        setResult(RESULT_OK);
                        finish();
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
                stopLoadingStatus();
            }
        });
    }
}
