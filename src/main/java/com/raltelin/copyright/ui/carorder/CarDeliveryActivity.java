/*
 * Shows a delivery form for one car order and either submits it to the server or deletes it there.
 * init reads the order id, and when the intent carries an existing delivery record, showData fills
 * and locks every field and hides the submit button. Otherwise the user fills the form, and
 * onCheckedChanged keeps three boolean flags in step with the radio groups. save checks the text,
 * copies everything into vehicleDeliver and calls sumbit to post it. Submit and delete each go
 * through a confirmation dialog, and a successful reply sets RESULT_OK and closes the screen.
 */
package com.raltelin.copyright.ui.carorder;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.CarOrder;
import com.raltelin.copyright.beans.VehicleDeliver;
import com.raltelin.copyright.dao.CarOrderDao;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.ObjectToMapUtils;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.UserAccount;
import com.raltelin.copyright.utils.log.Rlog;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;
import com.raltelin.copyright.views.DialogClickListener;
import com.raltelin.copyright.views.InfoDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CarDeliveryActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

        @Bind(R.id.edCarType)
        EditText edCarType;
        @Bind(R.id.edVANNumber)
        EditText edVANNumber;
        @Bind(R.id.edVinNumber)
        EditText edVinNumber;
        @Bind(R.id.edSDPing)
        EditText edSDPing;
        @Bind(R.id.edCarState)
        EditText edCarState;
        @Bind(R.id.edShiState)
        EditText edShiState;
        @Bind(R.id.HeGeState)
        RadioGroup HeGeState;
        @Bind(R.id.IsKaiPiao)
        RadioGroup IsKaiPiao;
        @Bind(R.id.RadioCarType)
        RadioGroup RadioCarType;
        @Bind(R.id.carDeliverSubmit)
        Button button;
        Intent intent;
        Bundle bundle;
        String CarTypeStr,VANNumberStr,edVinNumberStr,SDPingStr,CarStateStr,ShiStateStr;

        String orderId;

        /**
         * These flags follow the radio groups and change only in onCheckedChanged. save turns them
         * into the codes sent to the server, so for a group the user never touches it sends 0, 1
         * and 2 respectively.
         */
        boolean isHeGe = false;
        boolean isKaiPiaos = true;
        boolean isCarType =false;

        VehicleDeliver vehicleDeliver;
        InfoDialog infoDialog;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_car_delivery;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    /**
     * The extras are read before the check listeners are attached, so any radio checks made by
     * showData never reach the flags.
     */
    public void init(){
        bundle = getIntent().getExtras();
        if(bundle!=null){
            orderId = bundle.getString("orderId");
            CarOrder.DeliverInfo deliverInfo = (CarOrder.DeliverInfo) bundle.getSerializable("DeliverInfo");
            if(deliverInfo!=null){
                showData(deliverInfo);
            }
        }
        vehicleDeliver = new VehicleDeliver();
        HeGeState.setOnCheckedChangeListener(this);
        IsKaiPiao.setOnCheckedChangeListener(this);
        RadioCarType.setOnCheckedChangeListener(this);
    }

    /**
     * Hiding the submit button removes the only path to save. Delete and the details link stay
     * usable.
     */
    public void showData(CarOrder.DeliverInfo deliverInfo){
        button.setVisibility(View.GONE);

        setTextView(this.edCarType,deliverInfo.getVehicleFitType());
        setTextView(this.edVANNumber,deliverInfo.getVan());
        setTextView(this.edVinNumber,deliverInfo.getVin());
        setTextView(this.edSDPing,deliverInfo.getSd());
        setTextView(this.edCarState,deliverInfo.getVehicleState());
        setTextView(this.edShiState,deliverInfo.getObjectState());

        // Each state string must be a decimal integer, because Integer.parseInt throws
        // NumberFormatException on null or other text.
        setRadioButton(HeGeState,Integer.parseInt(deliverInfo.getQualifiedState()));
        setRadioButton(IsKaiPiao,Integer.parseInt(deliverInfo.getTicketState()));
        setRadioButton(RadioCarType,Integer.parseInt(deliverInfo.getVehicleType()));

    }

    /**
     * A null or empty value clears the hint as well as the text, so a locked field shows blank
     * rather than its prompt. The field is disabled either way.
     */
    public void setTextView(EditText edtext,String value){
        if(MyTextUtil.isNullOrEmpty(value)){
            edtext.setText("");
            edtext.setHint("");
        }else{
            edtext.setText(value);
        }
        edtext.setEnabled(false);
    }
    /**
     * All children are disabled first, so the user cannot change the shown choice. The casts below
     * expect at least two children that are RadioButtons.
     */
    public void setRadioButton(RadioGroup radioGroup,int state){
        for(int i=0;i<radioGroup.getChildCount();i++){
            radioGroup.getChildAt(i).setEnabled(false);
        }
        // Codes map back to positions the way save produces them: 1 checks the first button, and 0
        // or 2 checks the second. For example, a vehicle type of 2 selects the second car-type
        // button. Any other value leaves the group's check as it was.
        switch (state){
            case 1:
                ((RadioButton)radioGroup.getChildAt(0)).setChecked(true);
                break;
            case 0:
                ((RadioButton)radioGroup.getChildAt(1)).setChecked(true);
                break;
            case 2:
                ((RadioButton)radioGroup.getChildAt(1)).setChecked(true);
                break;
        }

    }

    /**
     * This one handler serves four views and dispatches on the view id.
     */
    @OnClick({R.id.iv_back,R.id.carDetail,R.id.carDeliverDelete,R.id.carDeliverSubmit})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.carDetail:
                this.intent = new Intent(this,CarOrderInformationActivity.class);
                // This replaces the bundle field that held the incoming extras. init has already
                // read them, so only the order id is passed on.
                bundle = new Bundle();
                bundle.putString("orderId", orderId);
                this.intent.putExtras(bundle);
                this.startActivity(this.intent);
                break;
            case R.id.carDeliverSubmit:
                // save runs only after the user confirms. Cancelling just dismisses the dialog and
                // leaves the form as it is.
                infoDialog = new InfoDialog(this, "提示", "您确认要交付该车辆吗？", new DialogClickListener() {
                    @Override
                    public void onOKClick(DialogInterface dialog, Object number) {
                        save();
                    }
                    @Override
                    public void onCancelClick(DialogInterface dialog) {
                        dialog.cancel();
                    }
                });
                infoDialog.show();
                break;
            case R.id.carDeliverDelete:
                infoDialog = new InfoDialog(this, "提示", "您确认要删除该车辆吗？", new DialogClickListener() {
                    @Override
                    public void onOKClick(DialogInterface dialog, Object number) {
                        delete();
                    }
                    @Override
                    public void onCancelClick(DialogInterface dialog) {
                        dialog.cancel();
                    }
                });
                infoDialog.show();
                break;
        }
    }


    /**
     * The four required fields are checked in order, and the first one isEdNull reports empty
     * stops the save, with that field's hint shown as the message. Values already copied into
     * vehicleDeliver from earlier fields stay there until the next attempt overwrites them.
     */
    public void save(){
        CarTypeStr = this.edCarType.getText().toString().trim();
        if(MyTextUtil.isEdNull(CarTypeStr,this.edCarType)){
            ToastUtils.showLong(this.edCarType.getHint().toString().trim());
            return;
        }
        vehicleDeliver.setVehicleFitType(CarTypeStr);

        VANNumberStr = this.edVANNumber.getText().toString().trim();
        if(MyTextUtil.isEdNull(VANNumberStr,this.edVANNumber)){
            ToastUtils.showLong(this.edVANNumber.getHint().toString().trim());
            return;
        }
        vehicleDeliver.setVan(VANNumberStr);

        edVinNumberStr = this.edVinNumber.getText().toString().trim();
        if(MyTextUtil.isEdNull(edVinNumberStr,this.edVinNumber)){
            ToastUtils.showLong(this.edVinNumber.getHint().toString().trim());
            return;
        }
        vehicleDeliver.setVin(edVinNumberStr);

        SDPingStr = this.edSDPing.getText().toString().trim();
        if(MyTextUtil.isEdNull(SDPingStr,this.edSDPing)){
            ToastUtils.showLong(this.edSDPing.getHint().toString().trim());
            return;
        }
        vehicleDeliver.setSd(SDPingStr);

        // The car state field and the field after it have no check, so empty strings are sent as
        // they are.
        CarStateStr = this.edCarState.getText().toString().trim();
        vehicleDeliver.setVehicleState(CarStateStr);

        ShiStateStr = this.edShiState.getText().toString().trim();
        vehicleDeliver.setObjectState(ShiStateStr);


        // For the first two flags, true gives 1 and false gives 0. The car type flag gives 1 or 2.
        // These match the codes setRadioButton reads back.
        vehicleDeliver.setQualifiedState(isHeGe==true?1:0);
        vehicleDeliver.setTicketState(isKaiPiaos==true?1:0);
        vehicleDeliver.setVehicleType(isCarType==true?1:2);
        sumbit();
    }

    /**
     * Posts vehicleDeliver together with the order id. Both callbacks stop the loading indicator
     * before the reply is looked at.
     */
    public void sumbit(){
        startLoadingStatus("正在提交您的交车信息，请稍后...");
        Map<String,String> map = ObjectToMapUtils.ObjectToMap(vehicleDeliver);
        // put replaces any orderId already in the map, so the value read in init is the one sent.
        map.put("orderId",orderId);
        Xutils.Post(CarOrderDao.CAR_BUSINESS_DELIVERVEHICLE, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                stopLoadingStatus();
                try {
                    // A code of 0 means success. Any other code shows the server's msg and keeps
                    // the screen open for another try. A reply without code or msg raises
                    // JSONException, which is only printed.
                    int code = jsonObject.getInt("code");
                    if(code==0){
                        Rlog.d("------交车成功");
                        ToastUtils.showLong("恭喜您交车成功...");
                        setResult(Activity.RESULT_OK);
                        finish();
                    }else{
                        ToastUtils.showLong(jsonObject.getString("msg").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                stopLoadingStatus();
            }
        });
    }


    /**
     * Sends the order id under the key id, with the current user's phone as operator. The reply is
     * handled the same way as in sumbit.
     */
    public void delete(){
        startLoadingStatus("正在删除车辆信息，请稍后...");
        Map<String,String> map = new HashMap<>();
        map.put("id",orderId);
        map.put("operator", UserAccount.getInstance().getUser().getPhone());
        Xutils.Post(CarOrderDao.CAR_BUSINESS_DELETE_VEHICLE, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                stopLoadingStatus();
                try {
                    int code = jsonObject.getInt("code");
                    if(code==0){
                        ToastUtils.showLong("恭喜您删除车辆信息成功...");
                        setResult(Activity.RESULT_OK);
                        finish();
                    }else{
                        ToastUtils.showLong(jsonObject.getString("msg").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                stopLoadingStatus();
            }
        });
    }

    /**
     * All three groups share this listener, and the switch looks only at the checked id, because
     * each button id belongs to a single group. Any other id, such as -1 when a group is cleared,
     * leaves the flags unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {

        switch (i){
            case R.id.HeGeStateOne:
                isHeGe = true;
                break;
            case R.id.HeGeStateTwo:
                isHeGe = false;
                break;
            case R.id.IsKaiPiaoOne:
                isKaiPiaos = true;
                break;
            case R.id.IsKaiPiaoTwo:
                isKaiPiaos = false;
                break;
            case R.id.RadioCarTypeOne:
                isCarType = true;
                break;
            case R.id.RadioCarTypeTwo:
                isCarType = false;
                break;
        }
    }
}
