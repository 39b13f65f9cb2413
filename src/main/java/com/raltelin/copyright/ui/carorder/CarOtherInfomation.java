/*
 * Shows the extra details of a car order (three dates, guarantor and spouse data, affiliated
 * company and a remark) either as a read-only summary or as an editable form that is posted to the
 * server. onCreate takes a VehicleBusiness and the isShowAndSubmit flag from the intent extras.
 * When the flag is false, showData fills every view from the object, disables them and hides the
 * submit button. In form mode, tapping a date field records which one in selectTime and opens a
 * picker whose callback writes the chosen date back into that field. Submit runs save, which
 * copies the trimmed view texts into vehicleBusiness and asks for confirmation; only confirming
 * leads to sumbit, which posts the data and finishes with result -1 on a zero response code.
 */
package com.raltelin.copyright.ui.carorder;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.VehicleBusiness;
import com.raltelin.copyright.dao.CarOrderDao;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.ObjectToMapUtils;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.UserAccount;
import com.raltelin.copyright.utils.log.Rlog;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;
import com.raltelin.copyright.views.DatePickerDialog;
import com.raltelin.copyright.views.DialogClickListener;
import com.raltelin.copyright.views.InfoDialog;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订车其他信息
 */
public class CarOtherInfomation extends BaseActivity {

    /**
     * Layout whose ids the bound fields and the onClick cases refer to.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_car_other_infomation;
    }

    @Bind(R.id.edRegisteredTime)
    TextView edRegisteredTime;
    @Bind(R.id.edBaoXianTime)
    TextView edBaoXianTime;
    @Bind(R.id.edChuKuTime)
    TextView edChuKuTime;
    @Bind(R.id.edBaoName)
    EditText edBaoName;
    @Bind(R.id.edBaoID)
    EditText edBaoID;
    @Bind(R.id.edBaoQiName)
    EditText edBaoQiName;
    @Bind(R.id.edBaoQiID)
    EditText edBaoQiID;
    @Bind(R.id.edBaoPhone)
    EditText edBaoPhone;
    @Bind(R.id.edGuanGoSiName)
    EditText edGuanGoSiName;
    @Bind(R.id.edGuanGoSiPhone)
    EditText edGuanGoSiPhone;
    @Bind(R.id.edRemark)
    EditText edRemark;
    @Bind(R.id.orderCarOtherInformationSbmit)
    Button submitButton;

    /**
     * Order data received from the caller; showData reads from it, and save writes the form values
     * into this same object before sumbit sends it.
     */
    VehicleBusiness vehicleBusiness;

    /**
     * Extras of the starting intent; when the caller passed none, vehicleBusiness stays null and
     * isShowAndSubmit stays false, but showData is not called, so the form opens empty and
     * editable.
     */
    Bundle bundle;
    // 是否显示并可以提交数据
    boolean isShowAndSubmit;
    // 当前选择的日期类型：0 上户日期，1 保险日期，2 出库日期
    int selectTime;

    // 上户日期
    String RegisteredTimeStr;
    // 保险日期
    String BaoXianTimeStr;
    // 出库日期
    String ChuKuTimeStr;
    // 担保人姓名
    String BaoNameStr;
    // 担保人ID
    String BaoIDStr;
    // 担保配偶姓名
    String BaoQiNameStr;
    // 担保配偶ID
    String BaoQiIDStr;
    // 担保人电话
    String BaoPhoneStr;
    // 挂靠公司名字
    String GuanGoSiNameStr;
    // 挂靠电话
    String GuanGoSiPhoneStr;
    // 备注
    String RemarkStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bundle = this.getIntent().getExtras();
        if (bundle != null) {
            vehicleBusiness = (VehicleBusiness) bundle.getSerializable("vehicleBusiness");
            // getBoolean yields false when the key is absent, so a caller that omits the flag gets
            // the read-only view.
            isShowAndSubmit = bundle.getBoolean("isShowAndSubmit");
            if (!isShowAndSubmit) {
                // 进行数据展示工作
                showData(vehicleBusiness);
            }
        }

    }

    /**
     * 将数据呈现给用户
     */
    public void showData(VehicleBusiness vehicleBusiness) {
        // Hiding the button removes the only path to save and sumbit in read-only mode.
        submitButton.setVisibility(View.GONE);

        // 设置上户日期
        setTextTime(edRegisteredTime, vehicleBusiness.getBuildDate());
        // 设置保险日期
        setTextTime(edBaoXianTime, vehicleBusiness.getInsuranceDate());
        // 设置出库日期
        setTextTime(edChuKuTime, vehicleBusiness.getOutDate());

        // 设置担保人姓名
        setTextView(edBaoName, vehicleBusiness.getGuarantor());
        // 设置担保人ID
        setTextView(edBaoID, vehicleBusiness.getGuarantorCard());
        // 设置担保配偶姓名
        setTextView(edBaoQiName, vehicleBusiness.getGuarantorWife());
        // 设置担保配偶ID
        setTextView(edBaoQiID, vehicleBusiness.getGuarantorWifeCard());
        // 设置担保人电话
        setTextView(edBaoPhone, vehicleBusiness.getGuarantorPhone());
        // 设置挂靠公司名字
        setTextView(edGuanGoSiName, vehicleBusiness.getLinkedCompany());
        // 设置挂靠公司电话
        setTextView(edGuanGoSiPhone, vehicleBusiness.getLinkedPhone());
        // 设置备注
        setTextView(edRemark, vehicleBusiness.getRemark());
    }

    /**
     * 设置输入框显示内容并禁止编辑
     */
    public void setTextView(EditText edtext, String str) {
        // An empty value also clears the hint, so a read-only field shows blank instead of the
        // layout's hint; the field is disabled in both branches.
        if (MyTextUtil.isNullOrEmpty(str)) {
            edtext.setText("");
            edtext.setHint("");
        } else {
            edtext.setText(str);
        }
        edtext.setEnabled(false);
    }

    /**
     * 设置日期控件显示内容并禁止点击
     */
    public void setTextTime(TextView text, String str) {
        // Same rule as setTextView; disabling the date view also stops its clicks from reaching
        // onClick, so no picker can open in read-only mode.
        if (MyTextUtil.isNullOrEmpty(str)) {
            text.setText("");
            text.setHint("");
        } else {
            text.setText(str);
        }
        text.setEnabled(false);
    }


    /**
     * 点击事件
     */
    @OnClick({R.id.iv_back, R.id.edRegisteredTime, R.id.edBaoXianTime, R.id.edChuKuTime, R.id.orderCarOtherInformationSbmit})
    public void onClick(View view) {
        // Each date field stores its index in selectTime before the picker opens, because the
        // shared picker callback uses that index to know which view to fill.
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.orderCarOtherInformationSbmit:
                save();
                break;
            case R.id.edRegisteredTime:
                selectTime = 0;
                DatePickerTime("上户日期");
                break;
            case R.id.edBaoXianTime:
                selectTime = 1;
                DatePickerTime("保险日期");
                break;
            case R.id.edChuKuTime:
                selectTime = 2;
                DatePickerTime("出库日期");
                break;
        }
    }

    /**
     * 弹出日期选择框
     */
    public void DatePickerTime(String title) {
        // 获取当前时间
        final Calendar c = Calendar.getInstance();
        // The picker starts on today's date taken from c; the callback reads selectTime when a
        // date is set, not when the dialog opens.
        new DatePickerDialog(CarOtherInfomation.this, title, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(int year, int monthOfYear, int dayOfMonth) {

                // monthOfYear follows Calendar's zero-based months, hence the +1, and single
                // digits are left-padded, so month 0 and day 5 become "01" and "05" and the text
                // reads year-01-05.
                String month = String.valueOf(monthOfYear + 1);
                String day = String.valueOf(dayOfMonth);

                if (month.length() == 1) {
                    month = "0" + month;
                }
                if (day.length() == 1) {
                    day = "0" + day;
                }
                String time = year + "-" + month + "-" + day;
                // A selectTime other than 0, 1 or 2 leaves all three fields unchanged.
                switch (selectTime) {
                    case 0:
                        edRegisteredTime.setText(time);
                        break;
                    case 1:
                        edBaoXianTime.setText(time);
                        break;
                    case 2:
                        edChuKuTime.setText(time);
                        break;
                }

            }
            // 设置初始日期
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), true).show();

    }
    /**
     * 保存到订车信息中去
     */
    public void save() {
        RegisteredTimeStr = edRegisteredTime.getText().toString().trim();
        // Text that is empty or equal to the view's hint counts as not chosen and is stored as an
        // empty string, so text matching the hint is never sent as a date.
        if (!(MyTextUtil.isNullOrEmpty(RegisteredTimeStr) || RegisteredTimeStr.equals(edRegisteredTime.getHint().toString().trim()))) {
            vehicleBusiness.setBuildDate(RegisteredTimeStr);
        }else {
            vehicleBusiness.setBuildDate("");
        }

        BaoXianTimeStr = edBaoXianTime.getText().toString().trim();
        if (!(MyTextUtil.isNullOrEmpty(BaoXianTimeStr) || BaoXianTimeStr.equals(edBaoXianTime.getHint().toString().trim()))) {
            vehicleBusiness.setInsuranceDate(BaoXianTimeStr);
        }else {
            vehicleBusiness.setInsuranceDate("");
        }

        ChuKuTimeStr = edChuKuTime.getText().toString().trim();
        if (!(MyTextUtil.isNullOrEmpty(ChuKuTimeStr) || ChuKuTimeStr.equals(edChuKuTime.getHint().toString().trim()))) {
            vehicleBusiness.setOutDate(ChuKuTimeStr);
        }else{
            vehicleBusiness.setOutDate("");
        }


        // The free-text fields are copied trimmed with no such check, so a blank field is sent as
        // an empty string.
        BaoNameStr = edBaoName.getText().toString().trim();
        vehicleBusiness.setGuarantor(BaoNameStr);

        BaoIDStr = edBaoID.getText().toString().trim();
        vehicleBusiness.setGuarantorCard(BaoIDStr);

        BaoQiNameStr = edBaoQiName.getText().toString().trim();
        vehicleBusiness.setGuarantorWife(BaoQiNameStr);

        BaoQiIDStr = edBaoQiID.getText().toString().trim();
        vehicleBusiness.setGuarantorWifeCard(BaoQiIDStr);

        BaoPhoneStr = edBaoPhone.getText().toString().trim();
        vehicleBusiness.setGuarantorPhone(BaoPhoneStr);

        GuanGoSiNameStr = edGuanGoSiName.getText().toString().trim();
        vehicleBusiness.setLinkedCompany(GuanGoSiNameStr);

        GuanGoSiPhoneStr = edGuanGoSiPhone.getText().toString().trim();
        vehicleBusiness.setLinkedPhone(GuanGoSiPhoneStr);

        RemarkStr = edRemark.getText().toString().trim();
        vehicleBusiness.setRemark(RemarkStr);

        // vehicleBusiness is updated before the user answers; cancelling only closes the dialog
        // and leaves those values in the object for the next save.
        InfoDialog dialog = new InfoDialog(this, "提示", "是否填写信息完成？", new DialogClickListener() {
            @Override
            public void onOKClick(DialogInterface dialog, Object data) {
                sumbit();
            }

            @Override
            public void onCancelClick(DialogInterface dialog) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /*
    订车
     */
    public void sumbit() {
        // Both callbacks stop the loading status, so it does not stay up after a response or a
        // network error.
        startLoadingStatus("正在提交您的订车信息，请稍后...");
        // The map built from vehicleBusiness is extended with operator, set to the logged-in
        // user's phone.
        Map<String, String> map = ObjectToMapUtils.ObjectToMap(vehicleBusiness);
        map.put("operator", UserAccount.getInstance().getUser().getPhone());
        Xutils.Post(CarOrderDao.CAR_BUSINESS_ORDERVEHICLE, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();
                try {
                    int code = result.getInt("code");
                    // Code 0 means success: result -1, the value of Activity.RESULT_OK, tells the
                    // caller that the order went through before the screen closes; any other code
                    // shows the server's msg and keeps the form open for another try.
                    if (code == 0) {
                        Rlog.d("------订车成功");
                        ToastUtils.showLong("恭喜您订车成功...");
                        setResult(-1);
                        CarOtherInfomation.this.finish();
                    } else {
                        ToastUtils.showLong(result.getString("msg").toString());
                    }
                } catch (JSONException e) {
                    // A response without code or msg is only printed; the loading status was
                    // already stopped above, so the user stays on the form.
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
