/*
 * Shows one vehicle record with its partners, or collects a new vehicle and its partners for a
 * customer and posts them to the server. init chooses the mode from the intent: with no
 * cusPhoneNumber extra it reads a NewVehicle from the vhicleDetail extra, fills every field
 * read-only, hides the save button and fetches the partners; otherwise it fills in the customer's
 * name and phone, sets ADD to 5 and leaves the form editable. Partner names in listName feed the
 * grid adapter, and the matching Custom records sit at the same index in partnerList. Saving
 * checks the form in getVhicleDetail, builds a new NewVehicle and sends it together with
 * partnerList as one JSON string.
 */
package com.raltelin.copyright.ui.admin;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.Custom;
import com.raltelin.copyright.beans.NewVehicle;
import com.raltelin.copyright.beans.VehicleAndCustoms;
import com.raltelin.copyright.dao.AdminDao;
import com.raltelin.copyright.utils.Adapter.BaseAdapter;
import com.raltelin.copyright.utils.Adapter.BaseHolder;
import com.raltelin.copyright.utils.DateUtils;
import com.raltelin.copyright.utils.GsonBeanFactory;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.dialog.CustomDialog;
import com.raltelin.copyright.utils.log.Rlog;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;
import com.raltelin.copyright.views.PickerViewSelect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VhicleDetailsActivity extends BaseActivity {

    @Bind(R.id.followBack)
    ImageButton followBack;
    @Bind(R.id.person_or_comp)
    EditText personOrComp;
    @Bind(R.id.contact_information)
    EditText contactInformation;
    @Bind(R.id.buying_mode)
    TextView buyingMode;
    @Bind(R.id.lend_name)
    EditText lendName;
    @Bind(R.id.lend_phone_num)
    EditText lendPhoneNum;
    @Bind(R.id.showRec)
    TextView showRec;
    @Bind(R.id.partner_rec)
    RecyclerView partnerRec;
    @Bind(R.id.add_partner)
    TextView addPartner;
    @Bind(R.id.look_detail)
    LinearLayout lookDetail;
    @Bind(R.id.showRec_Line)
    RelativeLayout showRecLine;
    @Bind(R.id.license_plate)
    EditText licensePlate;
    @Bind(R.id.car_type)
    EditText carType;
    @Bind(R.id.car_color)
    EditText carColor;
    @Bind(R.id.dealers)
    EditText dealers;
    @Bind(R.id.create_time)
    TextView createTime;
    @Bind(R.id.car_big_type)
    EditText carBigType;
    @Bind(R.id.drive_type)
    EditText driveType;
    @Bind(R.id.public_car_type)
    EditText publicCarType;
    @Bind(R.id.vpn_number)
    EditText vpnNumber;
    @Bind(R.id.chassis_num)
    EditText chassisNum;
    @Bind(R.id.drive_room)
    EditText driveRoom;
    @Bind(R.id.engine_plant)
    EditText enginePlant;
    @Bind(R.id.engine_type)
    EditText engineType;
    @Bind(R.id.horse_power)
    EditText horsePower;
    @Bind(R.id.transmission)
    EditText transmission;
    @Bind(R.id.speed_ratio)
    EditText speedRatio;
    @Bind(R.id.save_car_detail)
    Button saveCarDetail;
    /**
     * Purchase-mode code sent with a new vehicle: it stays 0 until a picker choice is made, then
     * becomes the picked index plus one, so the first entry gives 1.
     */
    private int payType = 0;
    MyHomeAdapter myHomeAdapter;
    /**
     * Names shown in the partner grid; each adapter is built on this same list object, and
     * refreshRecyclr builds a new one after names are added.
     */
    List<String> listName = new ArrayList<>();
    /**
     * Partner records kept index-aligned with listName; a tapped grid cell reads the record at its
     * position, and the whole list is sent as the customs on save.
     */
    List<Custom> partnerList = new ArrayList<>();
    StaggeredGridLayoutManager manager;
    /**
     * In view mode this is the record from the intent, whose id drives the partner fetch; in add
     * mode getVhicleDetail replaces it with a new object before every save.
     */
    private NewVehicle vehicle;
    /**
     * Mode flag: init sets it to 5 for add mode and leaves it at 0 for view mode; refreshRecyclr
     * reads it to decide which partner controls stay visible.
     */
    private int ADD = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init reads and writes the bound view fields, so the layout and the binding must already
        // be in place when it runs.
        init();

    }
    /**
     * In add mode this only resets the label text; in view mode it hides the partner row and the
     * detail block when there are no names, and otherwise hides the add button. Each call builds a
     * new three-column vertical staggered grid and a new adapter over listName.
     */
    private void refreshRecyclr() {
        if (ADD == 5) {
            showRec.setText("合伙人：");
        } else {
            if (listName.isEmpty()) {
                showRecLine.setVisibility(View.GONE);
                lookDetail.setVisibility(View.GONE);
            } else {
                addPartner.setVisibility(View.GONE);
            }
        }
        // Three columns per row: five partners fill one row and two cells of the next.
        manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        myHomeAdapter = new MyHomeAdapter(listName);
        partnerRec.setLayoutManager(manager);
        partnerRec.setAdapter(myHomeAdapter);
    }

    /**
     * 获取车辆的合伙人
     */
    private void getListData() {
        Map<String, String> map = new HashMap<>();
        // The server looks up the partners by vehicle id; only view mode has a vehicle with an id,
        // and only that branch of init calls this.
        map.put("id", vehicle.getId() + "");
        startLoadingStatus("获取车辆详情，请稍后....");
        Xutils.Post(AdminDao.CUSTOM_GET_ALLVEHICLE, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();
                try {
                    // Code 0 means success; any other code shows the server's msg text in a toast.
                    if (result.getInt("code") == 0) {
                        Rlog.json(result.toString());
                        // A customs value whose text is exactly "[]" means no partners: the lists
                        // stay empty and refreshRecyclr then hides the partner widgets.
                        if (!result.getJSONObject("object").getString("customs").toString().equals("[]")) {
                            // partnerList is replaced by the parsed list and the names are
                            // appended in the same order, so index i in both lists refers to the
                            // same partner.
                            partnerList = GsonBeanFactory.getBeanList(result.getJSONObject("object").getJSONArray("customs").toString(), Custom.class);
                            for (int i = 0; i < partnerList.size(); i++) {
                                listName.add(partnerList.get(i).getName());
                            }
                        }
                        // Called for both empty and non-empty results, so the empty case still
                        // hides the partner row.
                        refreshRecyclr();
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
                // Only ends the loading state; the grid is left without an adapter.
                stopLoadingStatus();
            }
        });

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.content_vhicle_details;
    }

    private void init() {
        Intent intent = getIntent();
        String cus_name = intent.getStringExtra("cusName");
        String cu_phone = intent.getStringExtra("cusPhoneNumber");
        // An absent or empty phone extra selects view mode; a caller adding a vehicle for a
        // customer passes both cusName and cusPhoneNumber.
        if (MyTextUtil.isNullOrEmpty(cu_phone)) {
            // The form opens read-only, so the keyboard is kept hidden by the window's default
            // state and by a toggle right away.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            //查看车辆详情
            vehicle = (NewVehicle) getIntent().getExtras().getSerializable("vhicleDetail");
            setText(personOrComp, vehicle.getPurchaser());
            setText(contactInformation, vehicle.getCustomerPhone());
            buyingMode.setText(vehicle.getPurchaseModeStr());
            // Removing the listener the binder set means tapping the purchase mode or, further
            // down, the date does nothing in view mode, so the stored values can't be changed.
            buyingMode.setOnClickListener(null);

            setText(lendName, vehicle.getLenderName());
            setText(lendPhoneNum, vehicle.getLenderPhone());
            setText(licensePlate, vehicle.getCarNumber());
            setText(carType, vehicle.getPurchaseModel());
            setText(carColor, vehicle.getColour());
            setText(dealers, vehicle.getDealer());
            createTime.setText(vehicle.getCreatedStr());
            createTime.setOnClickListener(null);

            setText(carBigType, vehicle.getCartType());
            setText(driveType, vehicle.getDrivingForm());
            setText(publicCarType, vehicle.getInternalModel());
            setText(vpnNumber, vehicle.getVanNumber());
            setText(chassisNum, vehicle.getChassisNumber());
            setText(driveRoom, vehicle.getCab());
            setText(enginePlant, vehicle.getEngineManufacturer());
            setText(engineType, vehicle.getEngineModel());
            setText(horsePower, vehicle.getHorsepower());
            setText(transmission, vehicle.getTransmissionCase());
            setText(speedRatio, vehicle.getSpeedRatio());
            // No save button in view mode; the partner fetch that follows is the only request this
            // mode makes.
            saveCarDetail.setVisibility(View.GONE);
            getListData();
        } else {
            // Placeholder record for add mode; getVhicleDetail builds a new one when saving.
            vehicle = new NewVehicle();
            personOrComp.setText(cus_name);
            contactInformation.setText(cu_phone);
            vehicle.setPurchaser(cus_name);
            vehicle.setCustomerPhone(cu_phone);
            // Name and phone come from the caller and are locked; on save, getVhicleDetail sends
            // the intent extras, not the text in these boxes.
            personOrComp.setEnabled(false);
            contactInformation.setEnabled(false);
            showRec.setText("合伙人：点击请添加合伙人");
            // With this set, refreshRecyclr never hides the add controls as partners are added.
            ADD = 5;
        }
    }

    /**
     * 设置各个文本框
     */
    private void setText(EditText edxtView, String value) {
        // A null or empty value is shown as a fixed placeholder text, and the box is made
        // unfocusable so it works as a display rather than an input.
        String text = MyTextUtil.isNullOrEmpty(value) ? "没有该信息" : value;
        edxtView.setFocusable(false);
        edxtView.setText(text);
    }

    /**
     * Returns the trimmed text, or an empty string when the box is empty or still holds exactly
     * its hint text; for example, a box whose text equals its hint is sent as empty.
     */
    private String fieldText(EditText edxtView) {
        String s = edxtView.getText().toString().trim();
        if (MyTextUtil.isNullOrEmpty(s) || s.equals(edxtView.getHint().toString().trim())) {
            s = "";
        }
        return s;
    }

    /**
     * Single entry for all six tappable views; the binder sends each of them here, and the switch
     * picks the action by view id.
     */
    @OnClick({R.id.save_car_detail,R.id.followBack, R.id.create_time, R.id.buying_mode, R.id.showRec, R.id.add_partner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save_car_detail:
                getVhicleDetail();
                break;
            case R.id.create_time:
                DatePickerTime("请选择开票时间", createTime);
                break;
            case R.id.followBack:
                finish();
                break;
            case R.id.buying_mode:
                // Installs a new click listener on the view that opens the purchase-mode picker,
                // and opens it for this first tap too.
                selectPayType(buyingMode);
                break;
            case R.id.showRec:
                // The label and the add button both open an empty partner form; addPartnerDialog
                // treats 1000 as "new partner" rather than as a list index.
                addPartnerDialog(1000);
                break;
            case R.id.add_partner:
                addPartnerDialog(1000);
                break;
        }
    }

    /**
     * The partner dialog that is open at the moment; the shared button listener and savePartner
     * both read this field, so they always act on the latest dialog built.
     */
    Dialog dialog;
    /**
     * 添加合伙人对话框
     */
    private void addPartnerDialog(int partnerId) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        dialog = builder.cancelTouchout(false)
                .view(R.layout.diolog_add_partner)
                .style(R.style.Dialog)
                .heightpx(2)
                .addViewOnclick(R.id.btn_cancel, listener)
                .addViewOnclick(R.id.btn_sure, listener)
                .build();
        dialog.show();
        if (partnerId != 1000) {
            EditText parnterName = (EditText) dialog.findViewById(R.id.partner_name);
            parnterName.setFocusable(false);
            EditText parnterphone = (EditText) dialog.findViewById(R.id.partner_phone);
            parnterphone.setFocusable(false);
            EditText parnterRemark = (EditText) dialog.findViewById(R.id.partner_remark);
            parnterRemark.setFocusable(false);
            Button sureBtn = (Button) dialog.findViewById(R.id.btn_sure);
            sureBtn.setVisibility(View.GONE);
            parnterName.setText(partnerList.get(partnerId).getName());
            parnterphone.setText(partnerList.get(partnerId).getPhone());
            String remakr = partnerList.get(partnerId).getRemark();
            if (MyTextUtil.isNullOrEmpty(remakr)) {
                // A null or empty remark is shown as a blank box instead of being passed to
                // setText.
                parnterRemark.setText("");
            } else {
                parnterRemark.setText(remakr);
            }
        }
    }

    /**
     * Shared by both dialog buttons: cancel only closes the dialog, while confirm validates the
     * input and adds the partner, leaving the dialog open if validation fails.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_cancel:
                    dialog.dismiss();
                    break;
                case R.id.btn_sure:
                    savePartner();
                    break;
            }
        }
    };

    /**
     * 保存新增的合伙人
     */
    private void savePartner() {
        Custom partner = new Custom();
        if (listName == null) {
            listName = new ArrayList<>();
        }
        EditText parnterName = (EditText) dialog.findViewById(R.id.partner_name);
        EditText parnterphone = (EditText) dialog.findViewById(R.id.partner_phone);
        EditText parnterRemark = (EditText) dialog.findViewById(R.id.partner_remark);
        String phone = parnterphone.getText().toString().trim();
        String name = parnterName.getText().toString().trim();
        String remark = parnterRemark.getText().toString().trim();
        // The name must be non-empty and the phone exactly 11 characters after trimming; a
        // 10-digit number is rejected with a toast and the dialog stays open. The characters
        // themselves are not checked.
        if (MyTextUtil.isNullOrEmpty(name)) {
            ToastUtils.showShort("请输入合伙人姓名");
        } else if (phone.length() != 11) {
            ToastUtils.showShort("请输入11位手机号");
        } else {
            // The name and the record are appended together so grid positions keep matching
            // partnerList indexes.
            listName.add(name);
            partner.setName(name);
            partner.setPhone(phone);
            partner.setRemark(remark);
            // The new partner exists only in memory until the vehicle is saved; saveCarDetail
            // sends it as part of partnerList.
            partnerList.add(partner);
            dialog.dismiss();
            if (partnerRec.getVisibility() == View.GONE){
                partnerRec.setVisibility(View.VISIBLE);
            }
            // Rebuilds the grid so the new name appears.
            refreshRecyclr();

        }
    }

    /**
     * 付款方式
     */
    public void selectPayType(final TextView textView) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> contactStrings = Arrays.asList(getResources().getStringArray(R.array.payTypeArr));
                PickerViewSelect.OptionsGoodsType(VhicleDetailsActivity.this, "", false, contactStrings, new PickerViewSelect.PickerViewTypeListener() {
                    @Override
                    public void ReturuString(int p, String string) {
                        // The picker index counts from zero and the stored code from one: the
                        // second entry gives payType 2.
                        payType = p + 1;
                        // A fallback label is shown if the picker returns an empty string.
                        textView.setText(MyTextUtil.isNullOrEmpty(string) ? "异常" : string);
                    }
                });
            }
        });
        textView.performClick();
    }

    /**
     * 获取车辆信息
     */
    private void getVhicleDetail() {
        Intent intent = getIntent();
        String cus_name = intent.getStringExtra("cusName");
        String cu_phone = intent.getStringExtra("cusPhoneNumber");
        // Each attempt starts from a new record, so init's placeholder is dropped and purchaser
        // and phone are taken from the intent extras again.
        vehicle = new NewVehicle();
        if (MyTextUtil.isNullOrEmpty(carType.getText().toString().trim()) || carType.getText().toString().trim().equals(carType.getHint().toString().trim())) {
            ToastUtils.showShort("请输入车型");
        } else if (MyTextUtil.isNullOrEmpty(createTime.getText().toString().trim()) || createTime.getText().toString().trim().equals(String.valueOf(createTime.getHint()).trim())) {
            ToastUtils.showShort("请选择开票时间");
        } else {
            personOrComp.setEnabled(false);
            contactInformation.setEnabled(false);
            vehicle.setPurchaser(cus_name);
            vehicle.setCustomerPhone(cu_phone);
            // Sent as 0 when no purchase mode was picked.
            vehicle.setPurchaseMode(payType);
            vehicle.setLenderName(fieldText(lendName));
            vehicle.setLenderPhone(fieldText(lendPhoneNum));
            vehicle.setCarNumber(fieldText(licensePlate));
            vehicle.setPurchaseModel(fieldText(carType));
            vehicle.setColour(fieldText(carColor));
            vehicle.setDealer(fieldText(dealers));
            if (!MyTextUtil.isNullOrEmpty(createTime.getText().toString().trim())) {
                // The date text is parsed with the same yyyy-MM-dd pattern that DatePickerTime
                // writes, and stored as epoch milliseconds.
                vehicle.setCreated(DateUtils.stringToDate(createTime.getText().toString().trim(), "yyyy-MM-dd").getTime());

            }
            vehicle.setCartType(fieldText(carBigType));
            vehicle.setDrivingForm(fieldText(driveType));
            vehicle.setInternalModel(fieldText(publicCarType));
            vehicle.setVanNumber(fieldText(vpnNumber));
            vehicle.setChassisNumber(fieldText(chassisNum));
            vehicle.setCab(fieldText(driveRoom));
            vehicle.setEngineManufacturer(fieldText(enginePlant));
            vehicle.setEngineModel(fieldText(engineType));
            vehicle.setHorsepower(fieldText(horsePower));
            vehicle.setTransmissionCase(fieldText(transmission));
            vehicle.setSpeedRatio(fieldText(speedRatio));
            saveCarDetail();
        }
    }

    /**
     * 提交保存车辆信息
     */
    private void saveCarDetail() {
        Map<String, String> map = new HashMap<>();
        VehicleAndCustoms v = new VehicleAndCustoms();
        v.setVehicle(vehicle);
        // Includes every partner added through the dialog; in add mode the dialog is the only
        // source of partnerList.
        v.setCustoms(partnerList);
        map.put("map", JSON.toJSONString(v));
        startLoadingStatus("正在保存车辆信息，请稍后....");
        Xutils.Post(AdminDao.CUSTOMER_ADDVEHICLE, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();
                try {
                    if (result.getInt("code") == 0) {
                        ToastUtils.showShort("保存成功");
                        VhicleDetailsActivity.this.setResult(RESULT_OK);
                        VhicleDetailsActivity.this.finish();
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

    private static final int CLSOE_SOFT = 1001;
    /**
     * Created along with the activity, so it runs on the main thread; returning false lets the
     * Handler's own handleMessage run after this callback.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            Rlog.d("-------mag.what == "+msg.what);
            if (msg.what == CLSOE_SOFT) {
                // Uses the decor view's window token, so the keyboard is hidden no matter which
                // field has focus.
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
            return false;
        }
    });

    /**
     * 日期选择框
     */
    public void DatePickerTime(String hint, final TextView showTime) {
        Message message = new Message();
        message.what = CLSOE_SOFT;
        handler.sendMessage(message);
        // The current moment is passed to the picker as its end date.
        Calendar endDate = Calendar.getInstance();
        PickerViewSelect.OptionsTime(VhicleDetailsActivity.this, hint, endDate, false, new PickerViewSelect.PrckerViewTimeListener() {
            @Override
            public void ReturuTime(Date date) {
                showTime.setText(DateUtils.dateToString(date, "yyyy-MM-dd"));
            }
        });
    }

    /**
     * Shows each partner name in a grid cell; tapping a cell opens the read-only partner dialog
     * for that cell's position in partnerList.
     */
    public class MyHomeAdapter extends BaseAdapter<String> {

        public MyHomeAdapter(List<String> list) {
            super(R.layout.main_recyclerview_item, list);
        }

        @Override
        protected void convert(final BaseHolder holder, String item) {
            holder.setText(R.id.item_tv_title, item);
            TextView partner = (TextView) holder.getView(R.id.item_tv_title);
            partner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the cell is tapped, not when it is bound, so it
                    // matches the cell's current place in the list.
                    addPartnerDialog(holder.getAdapterPosition());
                }
            });
        }
    }
}
