/*
 * Collects a defeat analysis (free text plus a brand) for the customer passed in the launching
 * intent and uploads it as one JSON form field. The save button runs save, which checks both
 * inputs in order, builds a DfeatAnalysis, posts it, and finishes with RESULT_OK when the result
 * code is zero. The back button also finishes with RESULT_OK, so a caller that refreshes on that
 * code refreshes either way.
 */
package com.raltelin.copyright.ui.admin.newcustomer;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.base.BaseBean;
import com.raltelin.copyright.beans.NewCustom;
import com.raltelin.copyright.dao.AdminDao;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DefeatDetailActivity extends BaseActivity {


    @Bind(R.id.cus_follow_con1)
    EditText cus_follow_con1;
    /**
     * content and brand hold the trimmed text read at the last save, and customer is read again
     * from the intent extras on each save.
     */
    String content;
    @Bind(R.id.defeat_brand_edit)
    EditText defeat_brand_edit;
    String brand;
    NewCustom customer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    protected int getLayoutResource() {
        return R.layout.activity_detail_defeat;
    }

    @OnClick({R.id.costomer_back, R.id.customer_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.costomer_back:
                // -1 is Activity.RESULT_OK, so leaving by back reports the same result as a
                // successful upload.
                setResult(-1);
                finish();
                break;
            case R.id.customer_save:
                save();
                break;
        }
    }
    private void save() {
        // The customer comes from the extra keyed "NewCustomer" and must be present, since its
        // phone is read below.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            customer = (NewCustom) bundle.getSerializable("NewCustomer");
        content = cus_follow_con1.getText().toString().trim();
        // The analysis text is checked first. If MyTextUtil.isEdNull reports it empty, the field's
        // hint is shown as the message and the brand is never examined.
        if (MyTextUtil.isEdNull(content, cus_follow_con1)){
            ToastUtils.showLong(cus_follow_con1.getHint().toString());
        }else {
            brand = defeat_brand_edit.getText().toString().trim();
            if (MyTextUtil.isEdNull(brand, defeat_brand_edit)){
                ToastUtils.showLong(defeat_brand_edit.getHint().toString());
            }else {
                Map<String,String> map = new HashMap<>();
                DfeatAnalysis dfeat = new DfeatAnalysis();
                dfeat.setCustomerPhone(customer.getPhone());
                dfeat.setDefeatBrand(brand);
                dfeat.setDefeatAnalysis(content);

                // fastjson serialises the bean through its getters, so the server receives all
                // three values as a single JSON string under the defeatAnalysis key rather than as
                // separate parameters.
                map.put("defeatAnalysis", JSON.toJSONString(dfeat));
                startLoadingStatus("正在上传战败分析，请稍后...");
                Xutils.Post(AdminDao.CUSTOMER_ADD_ALLCUSTOMER_PROGRESS, map, new MyCallBack<JSONObject>(){
                    @Override
                    public void onSuccess(JSONObject result) {
                        super.onSuccess(result);
                        stopLoadingStatus();
                        try {
                            // A code of 0 means success. Any other code shows the server's msg and
                            // keeps the screen open for another try. A missing key only prints the
                            // stack trace, after the loading indicator has already been stopped.
                            if (result.getInt("code") == 0){
                                ToastUtils.showLong("战败分析上传成功，请在后台系统查看。");
                                setResult(-1);
                                finish();
                            }else {
                                ToastUtils.showLong(result.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        // On a network failure the indicator is stopped and nothing else is shown,
                        // so the inputs stay filled and save can be pressed again.
                        stopLoadingStatus();
                    }
                });
            }
        }
    }


    /**
     * Request body for the upload, whose property names become the JSON keys sent to the server.
     */
    class DfeatAnalysis extends BaseBean {
        private String customerPhone ;
        private String defeatBrand ;
        private String defeatAnalysis;

        public String getCustomerPhone() {
            return customerPhone;
        }

        public void setCustomerPhone(String customerPhone) {
            this.customerPhone = customerPhone;
        }

        public String getDefeatBrand() {
            return defeatBrand;
        }

        public void setDefeatBrand(String defeatBrand) {
            this.defeatBrand = defeatBrand;
        }

        public String getDefeatAnalysis() {
            return defeatAnalysis;
        }

        public void setDefeatAnalysis(String defeatAnalysis) {
            this.defeatAnalysis = defeatAnalysis;
        }
    }
}
