/*
 * Shows a vehicle order form in one of two modes, chosen by the intent extras. With extras
 * carrying "orderId", getData posts the id, showData fills and disables the form, and submit then
 * opens CarDetailedInfomationActivity with the loaded object. With no extras, customers are read
 * from the ACache entry "getAllCustomer", and the name and phone fields get watchers that filter
 * them into a popup. In that mode submit runs save, which validates the form, builds a
 * VehicleBusiness and starts the detail screen for a result. isShowAndSubmit is the state both
 * paths share: it is true until showData clears it.
 */
package com.raltelin.copyright.ui.carorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.app.App;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.Customer;
import com.raltelin.copyright.beans.VehicleBusiness;
import com.raltelin.copyright.dao.CarOrderDao;
import com.raltelin.copyright.utils.ACache;
import com.raltelin.copyright.utils.GsonBeanFactory;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.NetworkUtils;
import com.raltelin.copyright.utils.Pinyin4jUtil;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.log.Rlog;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;
import com.raltelin.copyright.views.CarOderCucstomerPopwindow;
import com.raltelin.copyright.views.DatePickerDialog;
import com.raltelin.copyright.views.LoadingMaskView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：车辆信息申请页面(新建车辆订单)
 */
public class CarOrderInformationActivity extends BaseActivity {

    @Bind(R.id.edName)
    EditText edName;
    @Bind(R.id.edPhone)
    EditText edPhone;
    @Bind(R.id.edPayType)
    EditText edPayType;
    @Bind(R.id.edFinancialInstitutions)
    EditText edFinancialInstitutions;
    /**
     * These are TextViews filled only by the date picker; their clicks reach onClick.
     */
    @Bind(R.id.edStartTime)
    TextView edStartTime;
    @Bind(R.id.edTagtTime)
    TextView edTagtTime;
    @Bind(R.id.edMoney)
    EditText edMoney;
    @Bind(R.id.loadingMaskView)
    LoadingMaskView loadingMaskView;

    /**
     * Read only from the extras; when it is null, getData is never called.
     */
    String orderId;
    /**
     * Trimmed snapshots of the form, taken by save on each submit.
     */
    String NameStr, PhoneStr, PayTypeStr, FinanStr, StartStr, TagetStr, MoneyStr;
    VehicleBusiness vehicleBusiness;
    /**
     * True for a new order; showData sets it false so submit opens the details view instead of
     * running save.
     */
    boolean isShowAndSubmit = true;
    /**
     * Remembers which date field opened the picker (true for start, false for delivery) for
     * onDateSet to read.
     */
    boolean isTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
            if (orderId != null) {
                getData();
                // The request is already sent at this point; the mask shows a failure message when
                // offline, otherwise loading until the callback replaces it.
                if (loadingMaskView != null) {
                    // Tapping the mask image repeats the request.
                    loadingMaskView.setOnImageButtonClick(new LoadingMaskView.ImageButtonClick() {
                        @Override
                        public void onImageButtonClicked() {
                            getData();
                        }
                    });
                    if (!NetworkUtils.isNetworkAvailable(this)) {
                        loadingMaskView.setFailureState("网络连接异常", "请打开网络连接后点击图标重试");
                    } else {
                        loadingMaskView.setLoadingState();
                    }
                }
            }
        } else {
            //获取客户的信息
            getAllCustomer();
            // The cached customers are loaded first, so the watchers have data to search.
            init(edName, CarOderCucstomerPopwindow.NAME);
            init(edPhone, CarOderCucstomerPopwindow.PHONE);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_car_order_information;
    }


    List<Customer> allCustomer = new ArrayList<>();//所有客户集合
    /**
     * Holds the same customers after getAllCustomer adds pinyin and keeps only the first phone
     * number; this is the list that is searched.
     */
    List<Customer> new_allCustomer = new ArrayList<>();//所有客户拼音集合
    /**
     * A reused buffer of matches, shared by both watchers and handed to the popup.
     */
    List<Customer> list = new ArrayList<>();
    /**
     * One popup serves both fields; its tag is fixed when it is created.
     */
    CarOderCucstomerPopwindow popwindow;//车辆订单客户信息(姓名,电话)筛选

    public void init(EditText editText, String tag) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                list.clear();
                // The keyword is lowercased so it can match the pinyin, which getAllCustomer
                // stores in lowercase.
                String keyword = s.toString().trim();
                keyword = keyword.toLowerCase();
                // An empty keyword leaves list empty, so setPopwindow dismisses the popup.
                if (!TextUtils.isEmpty(keyword)) {
                    for (int i = 0; i < new_allCustomer.size(); i++) {
                        // In name mode a customer matches on a substring of the name or the
                        // pinyin; in phone mode, on a substring of the phone.
                        if (tag.equals(CarOderCucstomerPopwindow.NAME)) { //按姓名查询
                            if (new_allCustomer.get(i).getName().contains(keyword) || new_allCustomer.get(i).getPinyin().contains(keyword)) {
                                list.add(new_allCustomer.get(i));
                            }
                        } else { //按电话查询
                            if (new_allCustomer.get(i).getPhone().contains(keyword)) {
                                list.add(new_allCustomer.get(i));
                            }
                        }
                    }
                }
                //显示匹配到的数据
                setPopwindow(list, tag, editText);
            }
        });
    }

    /**
     * While the popup is showing it is reused: it closes on zero matches, otherwise it is shown at
     * view, and then its adapter is refreshed. Otherwise a new popup is created with this field's
     * tag.
     */
    public void setPopwindow(List<Customer> list, final String tag, EditText view) {
        if (popwindow != null && popwindow.isShowing()) {
            if (list.size() == 0) popwindow.dismissPopupWindow();
            else popwindow.showPopupWindow(view);
            popwindow.setMyAdapter(list);
        } else {
            popwindow = new CarOderCucstomerPopwindow(this, tag, list, new CarOderCucstomerPopwindow.CallBackCustomer() {
                @Override
                public void getCustomer(Customer customer) {
                    // These setText calls fire both watchers, which may show the popup again, so
                    // it is dismissed last.
                    edName.setText(customer.getName());
                    edPhone.setText(customer.getPhone());
                    edName.setSelection(customer.getName().length());
                    edPhone.setSelection(customer.getPhone().length());
                    popwindow.dismissPopupWindow();
                }
            });
            if (list.size() == 0) popwindow.dismissPopupWindow();
            else popwindow.showPopupWindow(view);
        }
    }

    /**
     * 根据订单Id查询订单详情
     */
    public void getData() {
        // The request body carries only the order id.
        Map<String, String> map = new HashMap<>();
        map.put("id", orderId);
        Xutils.Post(CarOrderDao.CAR_BUSINESS_GETORDERDETAIL, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                try {
                    // A code of 0 means success; any other code shows the server's "msg" on the
                    // mask.
                    if (result.getInt("code") == 0) {
                        if (loadingMaskView != null) loadingMaskView.setSuccessState();
                        // A null parse result leaves the form empty, and isShowAndSubmit stays
                        // true.
                        vehicleBusiness = GsonBeanFactory.getBean(result.getJSONObject("object").toString(), VehicleBusiness.class);
                        if (vehicleBusiness != null)
                            showData(vehicleBusiness);
                    } else {
                        if (loadingMaskView != null)
                            loadingMaskView.setFailureState("加载失败", result.getString("msg").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Network or callback errors show the exception message on the mask.
                if (loadingMaskView != null)
                    loadingMaskView.setFailureState("加载失败", ex.getMessage());
            }
        });
    }

    /**
     * 获得订单详情之后显示数据
     */
    public void showData(VehicleBusiness vehicleBusiness) {
        // Cleared before the fields are filled, so from here on submit opens the details view
        // instead of running save.
        isShowAndSubmit = false;
        setTextView(edName, vehicleBusiness.getName());
        setTextView(edPhone, vehicleBusiness.getPhone());
        setTextView(edPayType, vehicleBusiness.getPayType());
        setTextView(edFinancialInstitutions, vehicleBusiness.getBank());
        setTextView(edMoney, vehicleBusiness.getFrontMoney());
        setTextTime(edStartTime, vehicleBusiness.getOrderDate());//订车时间
        setTextTime(edTagtTime, vehicleBusiness.getDeliverDate());//交车时间
    }


    /**
     * An empty value also clears the hint so no placeholder appears; the field is disabled either
     * way, which makes the form read-only.
     */
    public void setTextView(EditText edtext, String str) {
        if (MyTextUtil.isNullOrEmpty(str)) {
            edtext.setText("");
            edtext.setHint("");
        } else {
            edtext.setText(str);
        }
        edtext.setEnabled(false);
    }

    /**
     * Same as setTextView, but for the two date TextViews.
     */
    public void setTextTime(TextView textTime, String str) {
        if (MyTextUtil.isNullOrEmpty(str)) {
            textTime.setText("");
            textTime.setHint("");
        } else {
            textTime.setText(str);
        }
        textTime.setEnabled(false);
    }

    @OnClick({R.id.iv_back, R.id.edStartTime, R.id.edTagtTime, R.id.orderCarInformationSbmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.edStartTime:
                isTime = true;
                DatePickerTime("订车日期");

                break;
            case R.id.edTagtTime:
                isTime = false;
                DatePickerTime("交车日期");
                break;
            case R.id.orderCarInformationSbmit:  //提交资料进行创建订单
                // Only a new order, with the flag still true, is validated and built by save.
                if (isShowAndSubmit) {
                    save();
                } else {
                    // View mode passes the flag as false along with the loaded object, and expects
                    // no result back.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(this, CarDetailedInfomationActivity.class);
                    bundle.putBoolean("isShowAndSubmit",isShowAndSubmit);
                    bundle.putSerializable("vehicleBusiness", vehicleBusiness);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
        }
    }


    /**
     * Opens a dialog on today's date and writes the chosen date as year-MM-dd into the field
     * selected by isTime.
     */
    public void DatePickerTime(String title) {
        final Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, title,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, as Calendar.MONTH is, hence +1; for example,
                        // month 2 and day 5 become "03" and "05".
                        String Monthstr = String.valueOf(monthOfYear + 1);
                        String Daystr = String.valueOf(dayOfMonth);
                        if (Monthstr.length() == 1) {
                            Monthstr = "0" + Monthstr;
                        }
                        if (Daystr.length() == 1) {
                            Daystr = "0" + Daystr;
                        }
                        String time = year + "-" + Monthstr + "-" + Daystr;
                        if (isTime) {
                            edStartTime.setText(time);
                        } else {
                            edTagtTime.setText(time);
                        }
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), true);
        dialog.show();
    }

    /**
     * Checks the fields in order and stops with a toast at the first required one that is empty or
     * equal to its hint. Name, phone, payment type, order date and deposit are required; bank and
     * delivery date are not. vehicleBusiness is replaced by a new object on every call, even when
     * validation fails.
     */
    public void save() {
        vehicleBusiness = new VehicleBusiness();

        NameStr = edName.getText().toString().trim();
        PhoneStr = edPhone.getText().toString().trim();
        PayTypeStr = edPayType.getText().toString().trim();
        FinanStr = edFinancialInstitutions.getText().toString().trim();
        StartStr = edStartTime.getText().toString().trim();
        TagetStr = edTagtTime.getText().toString().trim();
        MoneyStr = edMoney.getText().toString().trim();

        if (MyTextUtil.isNullOrEmpty(NameStr) || NameStr.equals(edName.getHint().toString().trim())) {
            ToastUtils.showLong("请输入车主姓名");
            return;
        } else {
            vehicleBusiness.setName(NameStr);
        }
        if (MyTextUtil.isNullOrEmpty(PhoneStr) || PhoneStr.equals(edPhone.getHint().toString().trim())) {
            ToastUtils.showLong("请输入车主联系电话");
            return;
        } else {
            vehicleBusiness.setPhone(PhoneStr);
        }

        if (MyTextUtil.isNullOrEmpty(PayTypeStr) || PayTypeStr.equals(edPayType.getHint().toString().trim())) {
            ToastUtils.showLong("请输入客户的付款方式");
            return;
        } else {
            vehicleBusiness.setPayType(PayTypeStr);
        }
        // The bank is copied without any check and may be empty.
        vehicleBusiness.setBank(FinanStr);
        if (MyTextUtil.isNullOrEmpty(StartStr) || StartStr.equals(edStartTime.getHint().toString().trim())) {
            ToastUtils.showLong("请选择客户的订车日期");
            return;
        } else {
            vehicleBusiness.setOrderDate(StartStr);
        }

        // A missing delivery date is stored as an empty string instead of stopping the submit.
        if (MyTextUtil.isNullOrEmpty(TagetStr) || TagetStr.equals(edTagtTime.getHint().toString().trim())) {
            vehicleBusiness.setDeliverDate("");
        } else {
            vehicleBusiness.setDeliverDate(TagetStr);
        }
        if (MyTextUtil.isNullOrEmpty(MoneyStr) || MoneyStr.equals(edMoney.getHint().toString().trim())) {
            ToastUtils.showLong("请输入客户的定金额");
            return;
        } else {
            vehicleBusiness.setFrontMoney(MoneyStr);
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(this, CarDetailedInfomationActivity.class);
        bundle.putBoolean("isShowAndSubmit",isShowAndSubmit);
        bundle.putSerializable("vehicleBusiness", vehicleBusiness);
        intent.putExtras(bundle);
        // onActivityResult does not check request code 1000; it acts on RESULT_OK alone.
        startActivityForResult(intent, 1000);

    }

    /**
     * Rebuilds new_allCustomer from the cache. When there is no cache entry the lists are left
     * untouched, so the watchers find no matches.
     */
    public void getAllCustomer() {
        JSONObject jsonObject = ACache.get(App.getContext()).getAsJSONObject("getAllCustomer");
        if (jsonObject != null) {
            try {
                allCustomer = GsonBeanFactory.getBeanList(jsonObject.getJSONArray("object").toString(), Customer.class);
                this.new_allCustomer.clear();
                if (allCustomer.size() != 0) {
                    for (Customer customer : allCustomer) {
                        // The search key is the lowercased full pinyin followed by the lowercased
                        // result of getPinYinHeadChar.
                        customer.setPinyin(Pinyin4jUtil.getPinYin(customer.getName().toLowerCase()) + Pinyin4jUtil.getPinYinHeadChar(customer.getName()).toLowerCase());
                        // A comma-separated phone keeps only its first number, so "a,b" becomes
                        // "a"; a single number is left unchanged.
                        String[] p = customer.getPhone().split(",");
                        if (p.length > 1) {
                            customer.setPhone(p[0]);
                        }
                        new_allCustomer.add(customer);
                    }
                }
                Rlog.d("----new allCustomer == " + new_allCustomer.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Rlog.d("-------示例所有客户的值  ==  jsonObject == null");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
