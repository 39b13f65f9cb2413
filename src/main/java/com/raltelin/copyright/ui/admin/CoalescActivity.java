/*
 * Merges two customer records. The first record's id and the second record in full arrive as
 * intent extras. The form shows the second record's details, with the extra "first" in the first
 * phone field. The save button posts both ids to AdminDao.CUSTOMER_COMBINE. A success code closes
 * the screen, a failure code shows the server's msg, and a network error shows a fixed notice.
 */
package com.raltelin.copyright.ui.admin;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.NewCustom;
import com.raltelin.copyright.dao.AdminDao;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CoalescActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageButton back;
    @Bind(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @Bind(R.id.cus_name)
    EditText cusName;
    @Bind(R.id.cus_address)
    EditText cusAddress;
    @Bind(R.id.cus_phone1)
    EditText cusPhone1;
    @Bind(R.id.cus_phone2)
    EditText cusPhone2;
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
     * Bundle.getInt returns 0 here when the "id" extra is absent.
     */
    int fistrId;//第一个选中的客户信息
    NewCustom customerFile;//第二个选中的的客户信息


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_coalesc;
    }

    private void init(){
        Bundle b = getIntent().getExtras();
        if(b!=null){
            // The extras are read only when the intent carries a bundle. Otherwise the fields stay
            // empty and fistrId stays 0.
            fistrId = b.getInt("id");
            cusPhone1.setText(b.getString("first"));
            customerFile=(NewCustom) b.getSerializable("customerFile");
            cusName.setText(customerFile.getName());
            cusAddress.setText(customerFile.getAddress());
            cusPhone2.setText(customerFile.getPhone());
            messageSource.setText(customerFile.getInformationTypeStr());
            touchType.setText(customerFile.getContactTypeStr());
            registerTime.setText(customerFile.getRegisterTimeStr());
            messageRemark.setText(customerFile.getRemark());

        }
    }
    @OnClick({R.id.back, R.id.save_car_detail})
    public void onclcik(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.save_car_detail:
                saveAndupdate();
                break;
        }
     }

    /**
     * 保存就把数据通过接口传过去、并且返回给前一个界面
     */
    private void saveAndupdate(){
        Map<String,String> map = new HashMap<>();
        // Only the two ids are sent, and none of the text shown in the form is part of the
        // request.
        map.put("id",String.valueOf(fistrId));
        map.put("combineId",String.valueOf(customerFile.getId()));
        startLoadingStatus("获正在保存中，请稍后....");
        Xutils.Post(AdminDao.CUSTOMER_COMBINE, map, new MyCallBack<JSONObject>(){
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();
                try {
                    // Code 0 shows a success message and finishes, which returns to the previous
                    // screen. Any other code shows the server's msg and keeps this screen open for
                    // another try.
                    if(result.getInt("code")==0){
                        ToastUtils.showShort("合并信息成功");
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
                // Unlike ChangeEnterpriseActivity, a network error here shows a fixed notice
                // before it clears the loading indicator.
                ToastUtils.showShort("数据发生异常，请稍后再试...");
                stopLoadingStatus();
            }
        });
    }
    @Override
    protected void startLoadingStatus(String msg) {
        // Every one-argument loading call from this activity goes to the two-argument version,
        // with false as the second argument.
        startLoadingStatus(msg, false);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
