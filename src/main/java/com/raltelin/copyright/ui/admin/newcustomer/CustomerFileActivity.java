/*
 * Shows one customer's file: it fetches the file from the server by phone number, then fills the
 * header, the company or personal details and a list of the customer's vehicles. init reads the
 * customer passed in the intent and starts the request through getDate or only. Their callbacks
 * parse the response into customerFile and call setdatas, which fills the text views and then
 * calls initListView to attach the vehicle adapter. customerFile is shared by setdatas, the list
 * rows and the add-vehicle button, and it stays null until a request succeeds. init runs from both
 * onCreate and onStart, so the file is fetched again each time the screen becomes visible.
 */
package com.raltelin.copyright.ui.admin.newcustomer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.CustomerFile;
import com.raltelin.copyright.beans.NewCustom;
import com.raltelin.copyright.beans.NewVehicle;
import com.raltelin.copyright.dao.AdminDao;
import com.raltelin.copyright.ui.admin.ReturnVisitActivity;
import com.raltelin.copyright.ui.admin.VhicleDetailsActivity;
import com.raltelin.copyright.utils.Adapter.CommonAdapter;
import com.raltelin.copyright.utils.Adapter.ViewHolder;
import com.raltelin.copyright.utils.GsonBeanFactory;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.log.Rlog;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;
import com.raltelin.copyright.views.MyScrollViewListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 客户档案
*
* */
public class CustomerFileActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageButton back;
    @Bind(R.id.sales_consultant)
    TextView salesConsultant;
    @Bind(R.id.create_time)
    TextView createTime;
    @Bind(R.id.customer_name)
    TextView customerName;
    @Bind(R.id.customer_address)
    TextView customerAddress;
    @Bind(R.id.phone_num)
    TextView phoneNum;
    @Bind(R.id.message_source)
    TextView messageSource;
    @Bind(R.id.touch_type)
    TextView touchType;
    @Bind(R.id.register_time)
    TextView registerTime;
    @Bind(R.id.message_remark)
    TextView messageRemark;
    /**
     * This is the vehicle list. Its adapter is replaced on every successful load.
     */
    @Bind(R.id.listView)
    MyScrollViewListView listView;
    @Bind(R.id.add_car_detail)
    Button addCarDetail;
    //企业
    @Bind(R.id.customer_person)
    TextView customerPerson;
    @Bind(R.id.customer_phone)
    TextView customerPhone;
    @Bind(R.id.policymakers)
    TextView policymakers;
    @Bind(R.id.policymakers_phone)
    TextView policymakersPhone;
    @Bind(R.id.care_point)
    TextView carePoint;
    @Bind(R.id.enter_lilayout)
    LinearLayout enterLilayout;
    @Bind(R.id.policymakers_phone1)
    TextView policymakersPhone1;
    @Bind(R.id.person_lilayout)
    LinearLayout personLilayout;

    /**
     * Rebuilt in initListView each time data arrives.
     */
    private MyAdapter myAdapter;
    /**
     * Holds the parsed server response. It is null until a fetch succeeds, and onViewClicked
     * checks for that before using it.
     */
    CustomerFile customerFile;
    Bundle bundle;
    NewCustom newCustom;
    /**
     * cusName is set in setdatas only for company customers, and both fields are overwritten in
     * onViewClicked just before being sent on.
     */
    String cusName;
    String cusPhoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_file_customer;
    }

    private void init() {
        // The extras decide which customer to load. With no extras nothing is requested and the
        // screen keeps its layout defaults.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            newCustom = (NewCustom) bundle.getSerializable("newCustomer");
            // Callers pass the customer under either newCustomer or newCustomer1. When the first
            // key is missing, control falls through to only, which reads the second.
            if (newCustom == null) {
                only();
            } else {
                getDate();
            }
        }
    }

    /**
     * Posts the customer's phone, converted to text, as customerPhone to the file-card endpoint,
     * and shows a loading indicator until the callback fires.
     */
    protected void getDate() {
        Map<String, String> map = new HashMap<>();
        map.put("customerPhone",String.valueOf(newCustom.getPhone()));
        startLoadingStatus("获取客户档案，请稍后....");
        Xutils.Post(AdminDao.CUSTOMER_GETFILECARD, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();
                try {
                    // A code of 0 means success. Any other code shows the server's msg text.
                    if (result.getInt("code") == 0) {
                        Rlog.json(result.toString());
                        // getJSONObject throws JSONException when object is missing or is not an
                        // object. That case therefore ends in the catch and its failure toast
                        // instead of skipping this block.
                        if (result.getJSONObject("object") != null) {
                            Rlog.d("-------CustomerFileActivity", result.toString());
                            customerFile = GsonBeanFactory.getBean(result.getJSONObject("object").toString(), CustomerFile.class);
                            setdatas();
                        }
                    } else {
                        ToastUtils.showShort(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("获取客户档案失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                stopLoadingStatus();
            }
        });
    }


    /**
     * Requires customerFile and its custom part to be set. It is called only from the success
     * callbacks.
     */
    public void setdatas() {
        Rlog.d("--------custom------", customerFile.getCustom().toString());
        salesConsultant.setText("销售顾问：" + customerFile.getCustom().getReceptionName());
        createTime.setText("建档时间：" + customerFile.getCustom().getRegisterTimeStr());
        String comUser = customerFile.getCustom().getCompanyUser();
        // A non-empty companyUser marks a company customer: the company group is shown and the
        // personal group hidden, and the reverse for a private customer. The fields set after the
        // if/else are common to both.
        if (!MyTextUtil.isNullOrEmpty(comUser)) {
            personLilayout.setVisibility(View.GONE);
            enterLilayout.setVisibility(View.VISIBLE);
            customerName.setText("企业名称：" + customerFile.getCustom().getName());
            customerAddress.setText("企业地址：" + customerFile.getCustom().getAddress());
            customerPerson.setText("企业法人：" + customerFile.getCustom().getCompanyAdmin());
            customerPhone.setText("企业电话：" + customerFile.getCustom().getAdminPhone());
            policymakers.setText("决策人：" + comUser);
            cusName = customerFile.getCustom().getName();
            cusPhoneNumber = customerFile.getCustom().getPhone();
            // The phone field holds comma-separated numbers. For example "a,b" puts phones[0]="a"
            // on the first line and phones[1]="b" on the second. A single number leaves the second
            // line as it was, and numbers after the second are not shown.
            String[] phones = customerFile.getCustom().getPhone().split(",");
            policymakersPhone.setText("决策人电话：" + phones[0]);
            if (phones.length != 1)
                policymakersPhone1.setText("决策人电话：" + phones[1]);
            carePoint.setText("关注点：" + customerFile.getCustom().getFocus());
        } else {
            personLilayout.setVisibility(View.VISIBLE);
            enterLilayout.setVisibility(View.GONE);
            customerName.setText("客户姓名：" + customerFile.getCustom().getName());
            customerAddress.setText("客户地址：" + customerFile.getCustom().getAddress());
            cusPhoneNumber = customerFile.getCustom().getPhone();
            String phones = customerFile.getCustom().getPhone();
            // Each comma becomes a line break plus the label, so "a,b" shows as two labelled lines
            // in one view.
            phoneNum.setText("手机号码：" + phones.replace(",", "\n手机号码："));
        }
        messageSource.setText("信息来源：" + customerFile.getCustom().getInformationTypeStr());
        touchType.setText("接触方式：" + customerFile.getCustom().getContactTypeStr());
        registerTime.setText("登记日期：" + customerFile.getCustom().getRegisterTimeStr());
        messageRemark.setText("备注信息：" + customerFile.getCustom().getRemark());

        // The list is built last because it reads the same customerFile.
        initListView();
    }

    private void initListView() {

        // Each load creates a new adapter over the current vehicle list. convert fills one row for
        // each NewVehicle.
        myAdapter = new MyAdapter(this, customerFile.getVehicles(), R.layout.item_car_message) {
            @Override
            public void convert(ViewHolder helper, final NewVehicle item) {
                Rlog.d("------------", item.toString());
                helper.setText(R.id.car_num, "车牌：" + item.getCarNumber());
                helper.setText(R.id.car_type, "车型：" + item.getPurchaseModel());
                // The whole vehicle is serialized under vhicleDetail, and the detail screen is
                // opened for a result with request code 1000.
                helper.setOnClickListener(R.id.car_detail, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("vhicleDetail", item);
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        intent.setClass(CustomerFileActivity.this, VhicleDetailsActivity.class);
                        startActivityForResult(intent, 1000);
                    }
                });
                helper.setOnClickListener(R.id.retuen_record, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // Only the vehicle id is passed, as a string.
                        bundle.putString("vehicleId", String.valueOf(item.getId()));
                        intent.putExtras(bundle);
                        intent.setClass(CustomerFileActivity.this, ReturnVisitActivity.class);
                        startActivity(intent);

                    }
                });
            }
        };
        listView.setAdapter(myAdapter);
    }

    @OnClick({R.id.back, R.id.add_car_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add_car_detail:
                Intent intent = new Intent();
                // Before a successful load there is no customer to attach a vehicle to, so the
                // button only shows the failure toast.
                if (customerFile == null) {
                    ToastUtils.showShort("获取客户档案失败");
                    break;
                }
                // Name and phone are read again from customerFile and sent with no vehicle. A
                // row's detail button, by contrast, sends an existing vehicle.
                cusName = customerFile.getCustom().getName();
                cusPhoneNumber = customerFile.getCustom().getPhone();
                intent.putExtra("cusName", cusName);
                intent.putExtra("cusPhoneNumber", cusPhoneNumber);
                intent.setClass(CustomerFileActivity.this, VhicleDetailsActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        init();
    }

    /**
     * Makes the same request as getDate, but reads the customer from the newCustomer1 extra. The
     * callback clears customerFile before assigning the newly parsed one.
     */
    public void only() {
        bundle = getIntent().getExtras();
        if (bundle != null) {
            newCustom = (NewCustom) bundle.getSerializable("newCustomer1");
            Map<String, String> map = new HashMap<>();
            map.put("customerPhone",String.valueOf(newCustom.getPhone()));
            startLoadingStatus("获取客户档案，请稍后....");
            Xutils.Post(AdminDao.CUSTOMER_GETFILECARD, map, new MyCallBack<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    super.onSuccess(result);
                    stopLoadingStatus();
                    try {
                        if (result.getInt("code") == 0) {
                            Rlog.json(result.toString());
                            if (result.getJSONObject("object") != null) {
                                customerFile = null;
                                customerFile = GsonBeanFactory.getBean(result.getJSONObject("object").toString(), CustomerFile.class);
                                setdatas();
                            }
                        } else {
                            ToastUtils.showShort(result.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShort("获取客户档案失败");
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

    /**
     * Abstract, so each use must supply convert. getView only delegates to CommonAdapter. The list
     * parameter is a raw type, so the vehicle element type is not checked at compile time.
     */
    private abstract class MyAdapter extends CommonAdapter<NewVehicle> {

        public MyAdapter(Context context, List mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }
    }
}
