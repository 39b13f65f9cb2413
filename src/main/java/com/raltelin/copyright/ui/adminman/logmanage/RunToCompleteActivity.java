/*
 * Lets the user complete one log entry. It takes a LogRun from the intent, shows its details, and
 * collects an actual completion date, a result and an optional remark. subit checks the date and
 * result, then posts the form with state "2" through OkHttp3Utils. On code 0 it posts two strings
 * on EventBus, the second of which makes LogRuningFrament reload page 1, and then closes.
 * timeChoose stores the picked date as epoch milliseconds in actuaTime, which is sent as realTime.
 */
package com.raltelin.copyright.ui.adminman.logmanage;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.MyBaseActivity;
import com.raltelin.copyright.beans.LogRun;
import com.raltelin.copyright.utils.DateUtils;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.OkHttp3Utils;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.views.PickerViewSelect;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RunToCompleteActivity extends MyBaseActivity {
    @Bind(R.id.tv_fill_log)
    TextView tvFillLog;
    @Bind(R.id.tv_finish)
    TextView tvFinish;
    @Bind(R.id.tv_work_content)
    TextView tvWorkContent;
    @Bind(R.id.tv_work_participants)
    TextView tvWorkParticipants;
    @Bind(R.id.tv_target_time)
    TextView tvTargetTime;
    @Bind(R.id.tv_actual_time)
    TextView tvActualTime;
    @Bind(R.id.cl_run_to_com)
    ConstraintLayout clRunToCom;
    @Bind(R.id.ed_remark)
    EditText edRemark;
    @Bind(R.id.ll_remark)
    LinearLayout llRemark;
    @Bind(R.id.btn_subit)
    Button btnSubit;
    @Bind(R.id.tv_work_item)
    TextView tvWorkItem;
    @Bind(R.id.et_result)
    EditText etResult;

    /**
     * The entry passed by LogRuningFrament under "RunLog"; its id identifies the record being
     * completed in subit.
     */
    LogRun run;

    /**
     * Epoch milliseconds of the picked date, 0 until timeChoose runs. subit will not send while
     * tvActualTime is empty, and only timeChoose fills that view.
     */
    long actuaTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the activity's whole lifetime and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        run = (LogRun) getIntent().getSerializableExtra("RunLog");
        // The detail views are filled only when the extra is present. targetDate is epoch
        // milliseconds, shown as yyyy-MM-dd.
        if (!MyTextUtil.isNullOrEmpty(run)) {
            tvWorkItem.setText(run.getJobItemName());
            tvWorkContent.setText(run.getContent());
            tvWorkParticipants.setText(run.getParticipants());
            tvTargetTime.setText(DateUtils.DateToStringDay("yyyy-MM-dd", new Date(run.getTargetDate())));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_run_to_complete;
    }

    @OnClick({R.id.tv_finish, R.id.btn_subit, R.id.tv_actual_time, R.id.tv_actual_time1})
    public void onClick(View view) {

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        switch (view.getId()) {
            case R.id.tv_finish:
                finish();
                break;
            case R.id.btn_subit:
                subit();
                break;
            // Both date views hide the soft keyboard first so it does not cover the picker.
            case R.id.tv_actual_time1:
                //隐藏软键盘
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                timeChoose();
                break;
            case R.id.tv_actual_time:
                //隐藏软键盘
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                timeChoose();
                break;
        }

    }

    private void subit() {
        // The date is checked before the result, so only the first missing field is reported. The
        // remark is optional and is sent as an empty string when blank.
        if (MyTextUtil.isNullOrEmpty(tvActualTime.getText().toString().trim())) {
            ToastUtils.showShort("请选择实际完成时间");
            return;
        }
        if (MyTextUtil.isNullOrEmpty(etResult.getText().toString().trim())) {
            ToastUtils.showShort("请输入执行结果");
            return;
        }
        Map<String, String> subitThis = new HashMap<>();
        subitThis.put("id", "" + run.getId());
        subitThis.put("doResult", etResult.getText().toString().trim());
        subitThis.put("realTime", "" + actuaTime);
        subitThis.put("state", "2");
        // submitTime is the device clock at submit, independent of the chosen realTime.
        subitThis.put("submitTime", "" + System.currentTimeMillis());
        subitThis.put("remark", edRemark.getText().toString().trim());

        // The loading state lasts until one of the two callbacks stops it.
        startLoadingStatus("正在提交数据，请稍后");

        OkHttp3Utils.doPost("http://api.example/user/dayRecord", subitThis, new okhttp3.Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                stopLoadingStatus();
                if (response != null) {
                    try {
                        String mess = response.body().string();
                        JSONObject jsonObject = new JSONObject(mess);
                        int code = jsonObject.getInt("code");
                        // Code 0 means success; any other code shows the server's msg text and
                        // keeps the screen open.
                        if (code == 0) {
                            EventBus.getDefault().post("任务已完成");
                            // LogRuningFrament listens for this string to reset to page 1 and
                            // reload its list.
                            EventBus.getDefault().post("新日志创建成功");
                            finish();
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShort("服务器异常，请稍后再试！" + e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showShort("服务器异常，请稍后再试！" + e.getMessage());
                stopLoadingStatus();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String s) {
        // A reference comparison that still matches the literal posted in subit, because identical
        // string literals are interned to one object.
        if (s == "任务已完成") {
            ToastUtils.showShort("任务已完成");
        }

    }


    /**
     * The picker opens at the current date, and the callback stores the choice in milliseconds and
     * shows it as yyyy-MM-dd.
     */
    private void timeChoose() {
        Calendar startDatecal = Calendar.getInstance();
        PickerViewSelect.OptionsTime(RunToCompleteActivity.this, "实际完成时间", startDatecal, false, new PickerViewSelect.PrckerViewTimeListener() {
            @Override
            public void ReturuTime(Date date) {
                actuaTime = date.getTime();
                tvActualTime.setText(DateUtils.dateToString(date, "yyyy-MM-dd"));
            }
        });
    }
}
