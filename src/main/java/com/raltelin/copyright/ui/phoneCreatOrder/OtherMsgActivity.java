/*
 * Screen that collects remarks and, when a transfer amount is due, the sender's bank account,
 * before moving the order on. It receives an IntentData from its starting Intent, fills the bank
 * fields from the sender customer, and on Next copies the remark and bank fields back and starts
 * PhoneOrderDetailActivity with the same object. It also listens on the default EventBus for a
 * String matching CloseOtherPhoneActivity and then finishes, registering in onCreate and
 * unregistering in onDestroy.
 */
package com.raltelin.copyright.ui.phoneCreatOrder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.ui.phoneCreatOrder.OrderService.IntentData;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherMsgActivity extends Activity {

    @Bind(R.id.tv_next)
    TextView tvNext;
    @Bind(R.id.back)
    ImageButton back;
    @Bind(R.id.et_cus_num)
    EditText etCusNum;
    @Bind(R.id.et_use_name)
    EditText etUseName;
    @Bind(R.id.et_bank_name)
    EditText etBankName;
    @Bind(R.id.et_bank_num)
    TextView etBankNum;
    @Bind(R.id.tv_turn_money)
    TextView tvTurnMoney;
    @Bind(R.id.et_ticket_remark)
    EditText etTicketRemark;
    @Bind(R.id.et_remark)
    EditText etRemark;
    /**
     * Set in initData from the starting Intent; onClick reads it without a null check.
     */
    IntentData intentData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up each bound view by id and
        // throws if one is missing.
        setContentView(R.layout.activity_other_msg);
        ButterKnife.bind(this);
        // Registered before any close event can arrive and matched by unregister in onDestroy, so
        // the bus holds no reference once the activity is destroyed.
        EventBus.getDefault().register(this);
        initData();
        // Shown on every creation, even when initData has already called finish because no data
        // arrived.
        ToastUtils.showLong("请打开蓝牙并连接打印机！！！");
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING runs this on the thread that posted the event; every String event reaches this
     * method, and only one equal to the CloseOtherPhoneActivity resource closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void EventBus(String string) {
        //关闭当前页面
        if (string.equals(getResources().getString(R.string.CloseOtherPhoneActivity))) {
            finish();
        }
    }
    private void initData() {
        // getSerializableExtra returns null when the extra is absent, and the cast throws
        // ClassCastException if it holds another type.
        intentData = (IntentData) getIntent().getSerializableExtra(getResources().getString(R.string.INTENTDATA));
        if (intentData == null) {
            finish();
            return;
        }
        // getSendCus never returns null, so these lines run even with no sender set, showing
        // whatever a new PHCustom returns.
        etUseName.setText(intentData.getSendCus().getBankUserName());
        etBankName.setText(intentData.getSendCus().getBankName());
        etBankNum.setText(intentData.getSendCus().getBankNo());
        // Appending "" turns the Integer into text; a null amount would display as "null".
        tvTurnMoney.setText(intentData.getZhuanZhangMoney() + "");
    }

    @OnClick({R.id.tv_next, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                //存数据

                if (!MyTextUtil.isNullOrEmpty(etTicketRemark.getText().toString().trim())){
                    intentData.setTicketRemark(etTicketRemark.getText().toString().trim());
                }
                //备注
                if (!MyTextUtil.isNullOrEmpty(etRemark.getText().toString().trim())){
                    intentData.setRemark(etRemark.getText().toString().trim());
                }
                // Bank details are required only when the transfer amount is above 0; with 0, the
                // default, the three bank fields are neither checked nor copied.
                if (intentData.getZhuanZhangMoney() > 0) {
                    // Each check returns after a toast, so the remarks above may already be
                    // written into intentData while no screen is started.
                    if (MyTextUtil.isNullOrEmpty(etUseName.getText().toString().trim())) {
                        ToastUtils.showShort("请输入开户人姓名！！！");
                        return;
                    }
                    if (MyTextUtil.isNullOrEmpty(etBankName.getText().toString().trim())) {
                        ToastUtils.showShort("请输入开户行！！！");
                        return;
                    }
                    if (MyTextUtil.isNullOrEmpty(etBankNum.getText().toString().trim())) {
                        ToastUtils.showShort("请输入银行卡号！！！");
                        return;
                    }
                    // These writes go to the object getSendCus returns; when IntentData falls back
                    // to a new PHCustom, that object is not stored in intentData.
                    intentData.getSendCus().setBankUserName(etUseName.getText().toString().trim());
                    intentData.getSendCus().setBankName(etBankName.getText().toString().trim());
                    intentData.getSendCus().setBankNo(etBankNum.getText().toString().trim());
                }

                // Passed again unconditionally; IntentData.setRemark leaves the earlier remark in
                // place for any text its check flags.
                intentData.setRemark(etRemark.getText().toString().trim());

                Intent intent = new Intent();
                // The same intentData instance, with the updates above, is sent on under the key
                // it was read from; this screen stays open behind the next one until back or the
                // close event finishes it.
                intent.putExtra(getString(R.string.INTENTDATA), intentData);
                intent.setClass(this, PhoneOrderDetailActivity.class);
                startActivity(intent);

                break;
            case R.id.back:
                finish();
                break;
        }
    }

}
