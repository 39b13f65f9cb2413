/*
 * Shows one vehicle's details in eighteen text fields, either read-only or for entry, depending on
 * the isShowAndSubmit flag in the launching intent. onCreate reads the passed VehicleBusiness and
 * the flag. In display mode, showData fills and disables every field, and submit forwards the
 * object unchanged to CarOtherInfomation. In entry mode, submit runs save, which checks four
 * required fields, copies all text into the object and starts CarOtherInfomation for a result. A
 * RESULT_OK coming back is passed on to this activity's caller, and then this activity closes.
 */
package com.raltelin.copyright.ui.carorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.VehicleBusiness;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.log.Rlog;

/**
 * 车辆的详细信息
 */

public class CarDetailedInfomationActivity extends BaseActivity {


    /**
     * Each String field holds the trimmed text of the EditText declared below it. It is captured
     * only when save runs and is not read elsewhere in this class.
     */
    String carTypeStr;
    @Bind(R.id.edCarType)
    EditText edCarType;
    String carColorStr;
    @Bind(R.id.edCarColor)
    EditText edCarColor;
    String carFaDongTypeStr;
    @Bind(R.id.edCarFaDongType)
    EditText edCarFaDongType;
    String bianSuTypeStr;
    @Bind(R.id.edBianSuType)
    EditText edBianSuType;
    String cheQiaoStr;
    @Bind(R.id.edCheQiao)
    EditText edCheQiao;
    String peiZhiStr;
    @Bind(R.id.edPeiZhi)
    EditText edPeiZhi;
    String priceStr;
    @Bind(R.id.edPrice)
    EditText edPrice;
    String carNumberStr;
    @Bind(R.id.edCarNumber)
    EditText edCarNumber;
    String carNumberOrderNoStr;
    @Bind(R.id.edCarNumberOrderNo)
    EditText edCarNumberOrderNo;
    String carDiPanNumberStr;
    @Bind(R.id.edCarDiPanNumber)
    EditText edCarDiPanNumber;
    String carChePaiNumberStr;
    @Bind(R.id.edCarChePaiNumber)
    EditText edCarChePaiNumber;
    String guaPeiZhiStr;
    @Bind(R.id.edGuanPeiZhi)
    EditText edGuanPeiZhi;
    String guaQiTaPeiZhiStr;
    @Bind(R.id.edGuanQiTaPeiZhi)
    EditText edGuanQiTaPeiZhi;
    String guaPriceStr;
    @Bind(R.id.edGuanPrice)
    EditText edGuanPrice;
    String guaNumberStr;
    @Bind(R.id.edGuanNumber)
    EditText edGuanNumber;
    String guaNumberOrderNoStr;
    @Bind(R.id.edGuanNumberOrderNo)
    EditText edGuanNumberOrderNo;
    String guaDiPanHaoStr;
    @Bind(R.id.edGuanDiPanHao)
    EditText edGuanDiPanHao;
    String guaChePaiStr;
    @Bind(R.id.edGuaChePai)
    EditText edGuaChePai;

    /**
     * Arrives through the intent and is changed in place by save before being sent on; it stays
     * null if the activity starts without extras.
     */
    VehicleBusiness vehicleBusiness;
    /**
     * Bundle.getBoolean yields false when the key is absent, so a launch without this flag opens
     * the read-only display mode.
     */
    boolean isShowAndSubmit;
    /**
     * Kept from onCreate; onClick and save each build their own local Bundle of the same name for
     * the outgoing intent.
     */
    Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bundle = getIntent().getExtras();
        if (bundle != null) {
            vehicleBusiness = (VehicleBusiness) bundle.getSerializable("vehicleBusiness");
            isShowAndSubmit = bundle.getBoolean("isShowAndSubmit");
            Rlog.d("------isShowAndSubmit == " + isShowAndSubmit);
            // Entry mode leaves the fields and their hints as the layout sets them, and save later
            // shows those hints as error messages.
            if (!isShowAndSubmit) {
                showData(vehicleBusiness);
            }
        }


    }

    /**
     * 显示的数据
     */
    public void showData(VehicleBusiness VB) {
        // Needs a non-null VehicleBusiness. Price and amount are turned into text by string
        // concatenation; every other value is passed as its getter returns it.
        setTextView(edCarType, VB.getVehicleType());
        setTextView(edCarColor, VB.getColor());
        setTextView(edCarFaDongType, VB.getEngineType());
        setTextView(edBianSuType, VB.getSpeedChanging());
        setTextView(edCheQiao, VB.getVehicleBridge());
        setTextView(edPeiZhi, VB.getOtherConfig());
        setTextView(edPrice, "" + VB.getPrice());
        setTextView(edCarNumber, "" + VB.getAmount());
        setTextView(edCarNumberOrderNo, VB.getOrderNo());
        setTextView(edCarDiPanNumber, VB.getChassisNumber());
        setTextView(edCarChePaiNumber, VB.getVehicleNumber());
        setTextView(edGuanPeiZhi, VB.getTrailerConfig());
        setTextView(edGuanQiTaPeiZhi, VB.getTrailerOtherConfig());
        setTextView(edGuanPrice, VB.getTrailerPrice());
        setTextView(edGuanNumber, VB.getTrailerAmount());
        setTextView(edGuanNumberOrderNo, VB.getTrailerOrderNo());
        setTextView(edGuanDiPanHao, VB.getTrailerChassisNumber());
        setTextView(edGuaChePai, VB.getTrailerNumber());
    }

    /**
     * Writes one value into a field and locks it. For a value that MyTextUtil.isNullOrEmpty
     * rejects, both text and hint are cleared, so the disabled field shows nothing instead of its
     * entry prompt. For example, a vehicle with no trailer chassis number leaves that field blank.
     * The field is disabled either way, which is what makes display mode read-only.
     */
    public void setTextView(EditText edtext, String value) {
        if (MyTextUtil.isNullOrEmpty(value)) {
            edtext.setText("");
            edtext.setHint("");
        } else {
            edtext.setText(value);
        }

        edtext.setEnabled(false);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_car_detailed_infomation;
    }


    @OnClick({R.id.iv_back, R.id.orderCarDetailInformationSbmit})
    public void onClick(View view) {
        // Only the two ids bound in the annotation are handled; any other id matches no case and
        // does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.orderCarDetailInformationSbmit:
                // In display mode the object goes on with startActivity rather than for a result,
                // so onActivityResult is never reached from that path.
                if (isShowAndSubmit) {
                    save();
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(this, CarOtherInfomation.class);
                    bundle.putBoolean("isShowAndSubmit", isShowAndSubmit);
                    bundle.putSerializable("vehicleBusiness", vehicleBusiness);
                    intent.putExtras(bundle);
                    this.startActivity(intent);
                }

                break;
        }
    }

    /**
     * 保存第一步数据
     */
    public void save() {
        // Fields are read in screen order and written into vehicleBusiness as they pass. Only
        // type, colour, engine type and amount are required. The first of these that
        // MyTextUtil.isEdNull rejects stops save, while the fields already read stay written to
        // the object. For example, filling in type and colour but not engine type stores those two
        // and returns. All other fields are copied as typed, even when empty.
        carTypeStr = edCarType.getText().toString().trim();
        if (MyTextUtil.isEdNull(carTypeStr, edCarType)) {
            // The hint doubles as the error message, so each of the four required fields needs a
            // hint in the layout.
            ToastUtils.showLong(edCarType.getHint().toString().trim());
            return;
        } else {
            vehicleBusiness.setVehicleType(carTypeStr);
        }

        carColorStr = edCarColor.getText().toString().trim();
        if (MyTextUtil.isEdNull(carColorStr, edCarColor)) {
            ToastUtils.showLong(edCarColor.getHint().toString().trim());
            return;
        } else {
            vehicleBusiness.setColor(carColorStr);
        }
        carFaDongTypeStr = edCarFaDongType.getText().toString().trim();
        if (MyTextUtil.isEdNull(carFaDongTypeStr, edCarFaDongType)) {
            ToastUtils.showLong(edCarFaDongType.getHint().toString().trim());
            return;
        } else {
            vehicleBusiness.setEngineType(carFaDongTypeStr);
        }
        bianSuTypeStr = edBianSuType.getText().toString().trim();
        vehicleBusiness.setSpeedChanging(bianSuTypeStr);

        cheQiaoStr = edCheQiao.getText().toString().trim();
        vehicleBusiness.setVehicleBridge(cheQiaoStr);
        peiZhiStr = edPeiZhi.getText().toString().trim();
        vehicleBusiness.setOtherConfig(peiZhiStr);
        priceStr = edPrice.getText().toString().trim();
        vehicleBusiness.setPrice(priceStr);
        carNumberStr = edCarNumber.getText().toString().trim();
        if (MyTextUtil.isEdNull(carNumberStr, edCarNumber)) {
            ToastUtils.showLong(edCarNumber.getHint().toString().trim());
            return;
        } else {
            vehicleBusiness.setAmount(carNumberStr);
        }

        carNumberOrderNoStr = edCarNumberOrderNo.getText().toString().trim();
        vehicleBusiness.setOrderNo(carNumberOrderNoStr);
        carDiPanNumberStr = edCarDiPanNumber.getText().toString().trim();
        vehicleBusiness.setChassisNumber(carDiPanNumberStr);
        carChePaiNumberStr = edCarChePaiNumber.getText().toString().trim();
        vehicleBusiness.setVehicleNumber(carChePaiNumberStr);
        guaPeiZhiStr = edGuanPeiZhi.getText().toString().trim();
        vehicleBusiness.setTrailerConfig(guaPeiZhiStr);
        guaQiTaPeiZhiStr = edGuanQiTaPeiZhi.getText().toString().trim();
        vehicleBusiness.setTrailerOtherConfig(guaQiTaPeiZhiStr);
        guaPriceStr = edGuanPrice.getText().toString().trim();
        vehicleBusiness.setTrailerPrice(guaPriceStr);
        guaNumberStr = edGuanNumber.getText().toString().trim();
        vehicleBusiness.setTrailerAmount(guaNumberStr);
        guaNumberOrderNoStr = edGuanNumberOrderNo.getText().toString().trim();
        vehicleBusiness.setTrailerOrderNo(guaNumberOrderNoStr);
        guaDiPanHaoStr = edGuanDiPanHao.getText().toString().trim();
        vehicleBusiness.setTrailerChassisNumber(guaDiPanHaoStr);
        guaChePaiStr = edGuaChePai.getText().toString().trim();
        vehicleBusiness.setTrailerNumber(guaChePaiStr);

        // isShowAndSubmit is always true here because save is reached only in entry mode, and the
        // object now carries every field's text.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(this, CarOtherInfomation.class);
        bundle.putBoolean("isShowAndSubmit", isShowAndSubmit);
        bundle.putSerializable("vehicleBusiness", vehicleBusiness);
        intent.putExtras(bundle);

        // Request code 1000 is not checked in onActivityResult, which looks only at the result
        // code.
        startActivityForResult(intent,1000);

    }

    /**
     * Any child result of RESULT_OK closes this screen and reports RESULT_OK to its own caller.
     * Other result codes, such as the cancel sent when the user backs out, leave this form open
     * for further editing.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode== Activity.RESULT_OK)
        {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
