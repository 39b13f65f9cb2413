/*
 * Lets an admin register a new customer, either as a person with a name and phone or as a company
 * with only a name, and posts it to the server. A radio group switches which input section is
 * visible, and the buttons route through onViewClicked to save for persons and to addCompany for
 * companies. Each request builds a form map that includes the logged-in user's phone, shows a
 * loading state and reads the JSON reply's code: 0 opens a transfer screen for an existing
 * customer, 210 opens a detail form, and any other code shows the server message. When a detail
 * form returns RESULT_OK, onActivityResult posts a refresh event and closes this screen.
 */
package com.raltelin.copyright.ui.admin.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.NewCustom;
import com.raltelin.copyright.dao.AdminDao;
import com.raltelin.copyright.ui.admin.newcustomer.AddCompCustomerDetailActivity;
import com.raltelin.copyright.ui.admin.newcustomer.AddCustomerDetailActivity;
import com.raltelin.copyright.ui.admin.newcustomer.IntentOrBackDetailActivity;
import com.raltelin.copyright.ui.admin.newcustomer.TranCompanyActivitiy;
import com.raltelin.copyright.utils.GsonBeanFactory;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.UserAccount;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddCustomerActivity extends BaseActivity {
    @Bind(R.id.addCustomerName)
    EditText addCustomerName;
    @Bind(R.id.addCustomerPhone)
    EditText addCustomerPhone;
    @Bind(R.id.click_person)
    RadioButton clickPerson;
    @Bind(R.id.click_company)
    RadioButton clickCompany;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.show_red_per)
    TextView showRedPer;
    @Bind(R.id.show_red_comp)
    TextView showRedComp;
    @Bind(R.id.company_name)
    EditText companyName;
    @Bind(R.id.add_company_customer)
    Button addCompanyCustomer;
    @Bind(R.id.add_company)
    LinearLayout addCompany;
    @Bind(R.id.add_customer)
    Button addCustomer;
    @Bind(R.id.content)
    LinearLayout content;
    /**
     * Hold the trimmed person inputs from the latest save call so the asynchronous callback can
     * pass them on to the detail screen.
     */
    String name,phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The listener is set right after super.onCreate, so radioGroup must already be bound by
        // then or this line throws.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                // Choosing person shows the person marker, hides the company section and shows the
                // person fields; any other checked id, i.e. company, does the reverse. GONE
                // removes a hidden section from the layout, while the markers use INVISIBLE so
                // their space is kept.
                if (checkedId == R.id.click_person) {
                    showRedPer.setVisibility(View.VISIBLE);
                    showRedComp.setVisibility(View.INVISIBLE);
                    addCompany.setVisibility(View.GONE);
                    content.setVisibility(View.VISIBLE);
                } else {
                    showRedPer.setVisibility(View.INVISIBLE);
                    showRedComp.setVisibility(View.VISIBLE);
                    addCompany.setVisibility(View.VISIBLE);
                    content.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_add_customer;
    }

    /**
     * One handler serves three buttons: the switch on view id finishes the screen, submits the
     * company or submits the person, and any other id does nothing.
     */
    @OnClick({R.id.back, R.id.add_company_customer, R.id.add_customer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add_company_customer:
                addCompany();
                break;
            case R.id.add_customer:
                save();
                break;
        }
    }

    private void addCompany() {
        // A name that is empty or only whitespace trims to empty, so the field's hint is shown as
        // the error and nothing is posted.
        final String companyName1 = companyName.getText().toString().trim();
        if (MyTextUtil.isNullOrEmpty(companyName1)) {
            ToastUtils.showLong(companyName.getHint().toString());
        } else {
            startLoadingStatus("正在提交数据，请稍后...");
            Map<String, String> map = new HashMap<>();

            map.put("userPhone", UserAccount.getInstance().getUser().getPhone());

            map.put("name", companyName1);

            // The loading state started above is stopped in each branch of onSuccess, in the JSON
            // error path and in onError, so it does not stay on after a reply.
            Xutils.Post(AdminDao.ADD_COMPANY_CUSTOMER, map, new MyCallBack<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    super.onSuccess(result);
                    try {
                        // Code 0 means the company already exists: the returned object is parsed
                        // into a NewCustom and passed with TAG 1 to the transfer screen, the
                        // list-refresh event is posted and this screen closes.
                        if (result.getInt("code") == 0) {
                            NewCustom newCustom = GsonBeanFactory.getBean(result.getJSONObject("object").toString(), NewCustom.class);
                            ToastUtils.showLong("系统中存在该客户，申请转移后该客户会自动显示在您的客户列表...");
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.setClass(AddCustomerActivity.this, TranCompanyActivitiy.class);
                            bundle.putInt("TAG", 1);
                            bundle.putSerializable("newCustomer", newCustom);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            EventBus.getDefault().post("添加客户完成，通知刷新意向客户列表");
                            stopLoadingStatus();
                            finish();
                        } else if (result.getInt("code") == 210) {
                            ToastUtils.showLong(result.getString("msg"));
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.setClass(AddCustomerActivity.this, AddCompCustomerDetailActivity.class);
                            bundle.putString("name", companyName1);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 1000);
                            stopLoadingStatus();
                        } else {
                            ToastUtils.showLong(result.getString("msg"));
                            stopLoadingStatus();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        stopLoadingStatus();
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

    public void save() {
        name = addCustomerName.getText().toString().trim();
        phone = addCustomerPhone.getText().toString().trim();
        // Length is checked first, so an empty phone also gets the 11-digit message. For example,
        // "1381234567" (10 characters) stops here, while an 11-character entry moves on to the
        // name check.
        if (phone.length()!=11){
          ToastUtils.showShort("请输入11位手机号码");
        }else if (MyTextUtil.isEdNull(name, addCustomerName)) {
            ToastUtils.showLong(addCustomerName.getHint().toString());
        } else if (MyTextUtil.isEdNull(phone, addCustomerPhone)) {
            ToastUtils.showLong(addCustomerPhone.getHint().toString());
        } else {
            startLoadingStatus("正在提交数据，请稍后...");
            Map<String, String> map = new HashMap<>();
            map.put("userPhone", UserAccount.getInstance().getUser().getPhone());
            map.put("name", name);
            map.put("phone", phone);
            Xutils.Post(AdminDao.ADD_CUSTOMER, map, new MyCallBack<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    super.onSuccess(result);
                    // Unlike addCompany, the loading state is stopped once before the code is
                    // examined, which covers every branch including a JSON error.
                    stopLoadingStatus();
                    try {
                        if (result.getInt("code") == 0) {
                            NewCustom newCustom = GsonBeanFactory.getBean(result.getJSONObject("object").toString(), NewCustom.class);
                            ToastUtils.showLong("系统中存在该客户，申请转移后该客户会自动显示在您的客户列表...");
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.setClass(AddCustomerActivity.this, IntentOrBackDetailActivity.class);
                            bundle.putInt("TAG", 1);
                            bundle.putSerializable("newCustomer", newCustom);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            EventBus.getDefault().post("添加客户完成，通知刷新意向客户列表");
                            finish();
                        } else if (result.getInt("code") == 210) {
                            ToastUtils.showLong(result.getString("msg"));
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            // For code 210 the detail form receives both the name and the phone,
                            // as captured in the fields when the user submitted.
                            intent.setClass(AddCustomerActivity.this, AddCustomerDetailActivity.class);
                            bundle.putString("name", name);
                            bundle.putString("phone", phone);
                            intent.putExtras(bundle);
                            AddCustomerActivity.this.startActivityForResult(intent, 1000);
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
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is tested. Both detail forms use request 1000, so RESULT_OK from either
        // one posts the refresh event and closes this screen, while a cancelled form leaves it
        // open.
        if (resultCode == RESULT_OK) {
            EventBus.getDefault().post("添加客户完成，通知刷新意向客户列表");
            finish();
        }
    }
}
