/*
 * Lets an admin turn a customer record, passed in as the serializable extra "newCustomer", into an
 * enterprise record. init copies that record into the form and leaves the enterprise fields blank.
 * The save button runs save, which checks the form, builds a new NewCustom and posts it to
 * AdminDao.CUSTOMER_TO_COMPANY. On a success code the new record is passed to CustomerFileActivity
 * and this screen closes. The system back key needs two presses within two seconds.
 */
package com.raltelin.copyright.ui.admin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.NewCustom;
import com.raltelin.copyright.dao.AdminDao;
import com.raltelin.copyright.ui.admin.newcustomer.CustomerFileActivity;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeEnterpriseActivity extends BaseActivity{
    @Bind(R.id.back)
    ImageButton back;
    @Bind(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @Bind(R.id.customer_name)
    EditText customerName;
    @Bind(R.id.customer_address)
    EditText customerAddress;
    @Bind(R.id.customer_person)
    EditText customerPerson;
    @Bind(R.id.customer_phone)
    EditText customerPhone;
    @Bind(R.id.policymakers)
    EditText policymakers;
    @Bind(R.id.policymakers_phone1)
    EditText policymakersPhone1;
    @Bind(R.id.policymakers_phone2)
    EditText policymakersPhone2;
    @Bind(R.id.care_point)
    EditText carePoint;
    @Bind(R.id.message_source)
    EditText messageSource;
    @Bind(R.id.touch_type)
    EditText touchType;
    @Bind(R.id.register_time)
    EditText registerTime;
    @Bind(R.id.message_remark)
    EditText messageRemark;
    @Bind(R.id.save_car_detail)
    Button saveCarDetail;

    /**
     * This is the record received from the intent. save reads its id and four display fields, so
     * init must have set it before save runs.
     */
    NewCustom newCustomer;

    /**
     * Holds the time in milliseconds of the last back-key press that was not followed by a second
     * one. It starts at 0, so the first press always falls outside the two-second window.
     */
    private long temptime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_change__enterprise_;
    }

    private void init(){
        if(getIntent()!=null){
           newCustomer =(NewCustom)getIntent().getSerializableExtra("newCustomer");
            customerName.setText("");
            customerAddress.setText(newCustomer.getAddress());
              customerPerson.setText("");
            customerPhone.setText("");
            policymakers.setText(newCustomer.getName());
            // The stored phone may hold two numbers joined by a comma. For example,
            // "13800000000,13900000000" fills both phone fields, while a single number gives a
            // one-element array and fills only the first field.
            String[] phones = newCustomer.getPhone().split(",");
            if(phones!=null&&phones.length>1){
                policymakersPhone1.setText(phones[0]);
                policymakersPhone2.setText(phones[1]);
            }else{
                policymakersPhone1.setText(phones[0]);
            }
             carePoint.setText("");
            // These four fields only display values. save reads the source, contact type, register
            // time and remark from newCustomer, not from these views.
            messageSource.setText(newCustomer.getInformationTypeStr());
            touchType.setText(newCustomer.getContactTypeStr());
            registerTime.setText(newCustomer.getRegisterTimeStr());
            messageRemark.setText(newCustomer.getRemark());

        }
    }

    @OnClick({R.id.back, R.id.save_car_detail})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.save_car_detail:
                save();
                break;
        }
    }

    //保存数据
    private void save(){
        // A name equal to the field's hint text is rejected just like an empty one.
        if(MyTextUtil.isNullOrEmpty(customerName.getText().toString().trim())||customerName.getText().toString().trim().equals(customerName.getHint().toString().trim())){
            ToastUtils.showShort("请输入企业名称");
            return;
        }

        if(MyTextUtil.isNullOrEmpty(customerPerson.getText().toString().trim())||customerPerson.getText().toString().trim().equals(customerPerson.getHint().toString().trim())){
            ToastUtils.showShort("请输入企业法人");
            return;
        }
        // Only length is checked here: the trimmed first number must be exactly 11 characters. The
        // second number is checked the same way, but only when it is not empty.
        if(policymakersPhone1.getText().toString().trim().length()!=11){
            ToastUtils.showShort("请输入11位手机号");
            return;
        }
        String phones2 = policymakersPhone2.getText().toString().trim();
        if(!MyTextUtil.isNullOrEmpty(phones2)){
            if(policymakersPhone2.getText().toString().trim().length()!=11){
                ToastUtils.showShort("请输入11位手机号");
                return;
            }
        }
        final NewCustom newCustom = new NewCustom();
        // The id comes from the original record, the text fields below come from the form, and the
        // last four fields come from the original record again.
        newCustom.setId(newCustomer.getId());
        newCustom.setName(customerName.getText().toString().trim());
        newCustom.setAddress(customerAddress.getText().toString().trim());
        newCustom.setCompanyAdmin(customerPerson.getText().toString().trim());
        newCustom.setAdminPhone(customerPhone.getText().toString().trim());
        newCustom.setCompanyUser(policymakers.getText().toString().trim());
        // Builds the first number alone, or both numbers joined by a comma, which is the same
        // format init splits.
        String Phone2Num = policymakersPhone2.getText().toString().trim();
        String phones;
        if(MyTextUtil.isNullOrEmpty(Phone2Num)){
            phones = policymakersPhone1.getText().toString().trim();
        }else{
            phones = policymakersPhone1.getText().toString().trim() + "," +
                    policymakersPhone2.getText().toString().trim();
        }

        newCustom.setPhone(phones);
        newCustom.setFocus(carePoint.getText().toString().trim());

        newCustom.setInformationType(newCustomer.getInformationType());
        newCustom.setContactType(newCustomer.getContactType());
        newCustom.setRegisterTime(newCustomer.getRegisterTime());
        newCustom.setRemark(newCustomer.getRemark());

        Map<String,String> map = new HashMap<>();
        // The joined phone string is sent as its own parameter and also inside the record's JSON.
        map.put("phone",phones);
        map.put("custom", JSON.toJSONString(newCustom));
        startLoadingStatus("正在保存中，请稍后...");
        Xutils.Post(AdminDao.CUSTOMER_TO_COMPANY, map, new MyCallBack<JSONObject>(){
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                // The loading indicator is stopped before the response is parsed, so it also goes
                // away when code or msg is missing and the JSONException is only printed.
                stopLoadingStatus();
                try {
                    // On code 0, the saved record (not the original one) goes to
                    // CustomerFileActivity under "newCustomer1", and this screen finishes. Any
                    // other code shows the server's msg and keeps the form open.
                    if(result.getInt("code")==0){
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(ChangeEnterpriseActivity.this, CustomerFileActivity.class);
                        bundle.putSerializable("newCustomer1", newCustom);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        ToastUtils.showShort("保存成功");
                        finish();
                    }else{
                        ToastUtils.showShort(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A network error only clears the loading indicator. No message is shown, and the
                // form keeps what was typed.
                stopLoadingStatus();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A press more than 2000 ms after the recorded one stops any loading indicator, shows a
        // hint and records the time. A second press within 2000 ms, for example 1500 ms later,
        // closes the activity.
        if(System.currentTimeMillis()-temptime>2000){
            stopLoadingStatus();
            Toast.makeText(ChangeEnterpriseActivity.this, "请再按一次返回退出", Toast.LENGTH_SHORT).show();
            temptime = System.currentTimeMillis();
        }else {
            this.finish();
            super.onBackPressed();
        }
    }
}
