/*
 * Shows a phone-created shipping order passed in as an IntentData extra, and on OK submits it and
 * opens the printing screen. onCreate binds the views, fills each label by appending the order's
 * values to the layout text, and registers for EventBus strings that can close the screen.
 * Pressing OK first requires a Bluetooth adapter and a paired device. It then converts the sender,
 * receiver, goods list, a Finance object and a Waybill object to org.json values and hands all
 * five to the presenter's createOrder. The presenter answers through onSuccessCreate, which opens
 * BluePrintActivity with the returned PrintMsg.
 */
package com.raltelin.copyright.ui.phoneCreatOrder;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.raltelin.copyright.R;
import com.raltelin.copyright.mvp.mybase.BaseActivity;
import com.raltelin.copyright.mvp.myview.PhoneOrderDetailView;
import com.raltelin.copyright.mvp.presenter.PhoneOrderDetailPresenter;
import com.raltelin.copyright.ui.phoneCreatOrder.OrderService.Finance;
import com.raltelin.copyright.ui.phoneCreatOrder.OrderService.GoodsMsg;
import com.raltelin.copyright.ui.phoneCreatOrder.OrderService.IntentData;
import com.raltelin.copyright.ui.phoneCreatOrder.OrderService.MyUser;
import com.raltelin.copyright.ui.phoneCreatOrder.OrderService.PrintMsg;
import com.raltelin.copyright.ui.phoneCreatOrder.OrderService.Waybill;
import com.raltelin.copyright.utils.Adapter.BaseAdapter;
import com.raltelin.copyright.utils.Adapter.BaseHolder;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.ToastUtils;

import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhoneOrderDetailActivity extends BaseActivity<PhoneOrderDetailPresenter> implements PhoneOrderDetailView {

    @Bind(R.id.tv_ok)
    TextView tvOk;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.back)
    ImageButton back;
    @Bind(R.id.tv_net_point)
    TextView tvNetPoint;
    @Bind(R.id.tv_good_address)
    TextView tvGoodAddress;
    @Bind(R.id.tv_received_phone)
    TextView tvReceivedPhone;
    @Bind(R.id.tv_received_telephone)
    TextView tvReceivedTelephone;
    @Bind(R.id.et_receiver_name)
    TextView etReceiverName;
    @Bind(R.id.et_receiver_address)
    TextView etReceiverAddress;
    @Bind(R.id.et_receive_company_name)
    TextView etReceiveCompanyName;
    @Bind(R.id.ll_send_msg)
    LinearLayout llSendMsg;
    @Bind(R.id.et_sender_phone)
    TextView etSenderPhone;
    @Bind(R.id.et_sender_telephone)
    TextView etSenderTelephone;
    @Bind(R.id.et_sender_name)
    TextView etSenderName;
    @Bind(R.id.et_sender_address)
    TextView etSenderAddress;
    @Bind(R.id.et_sender_company_name)
    TextView etSenderCompanyName;
    @Bind(R.id.rl_goods_msg)
    RecyclerView rlGoodsMsg;
    @Bind(R.id.tv_all_num)
    TextView tvAllNum;
    @Bind(R.id.tv_sun_weight)
    TextView tvSunWeight;
    @Bind(R.id.tv_sun_volume)
    TextView tvSunVolume;
    @Bind(R.id.tv_xian_fu)
    TextView tvXianFu;
    @Bind(R.id.tv_ti_fu)
    TextView tvTiFu;
    @Bind(R.id.tv_ti_huo_fee)
    TextView tvTiHuoFee;
    @Bind(R.id.tv_hui_fu)
    TextView tvHuiFu;
    @Bind(R.id.tv_dian_fu)
    TextView tvDianFu;
    @Bind(R.id.tv_song_fee)
    TextView tvSongFee;
    @Bind(R.id.tv_dai_fu)
    TextView tvDaiFu;
    @Bind(R.id.tv_dai_shou_fee)
    TextView tvDaiShouFee;
    @Bind(R.id.tv_ying_shou)
    TextView tvYingShou;
    @Bind(R.id.tv_bao_jia)
    TextView tvBaoJia;
    @Bind(R.id.tv_bao_jia_fee)
    TextView tvBaoJiaFee;
    @Bind(R.id.tv_xian_shou)
    TextView tvXianShou;
    @Bind(R.id.tl_all_money)
    TableLayout tlAllMoney;
    @Bind(R.id.et_cus_num)
    TextView etCusNum;
    @Bind(R.id.et_use_name)
    TextView etUseName;
    @Bind(R.id.et_bank_name)
    TextView etBankName;
    @Bind(R.id.et_bank_num)
    TextView etBankNum;
    @Bind(R.id.tv_zhuan_money)
    TextView tvZhuanMoney;
    @Bind(R.id.et_ticket_remark)
    TextView etTicketRemark;
    @Bind(R.id.ll_customer_msg)
    LinearLayout llCustomerMsg;
    @Bind(R.id.tv_type_money)
    TextView tvTypeMoney;
    @Bind(R.id.tv_type_pay)
    TextView tvTypePay;
    @Bind(R.id.tv_type_send)
    TextView tvTypeSend;
    @Bind(R.id.tv_lao_wu_fee)
    TextView tvLaoWuFee;


    /**
     * Set once in initData and read again in onClick. onClick relies on initData having finished
     * the activity when the extra was missing.
     */
    IntentData intentData;

    @Override
    protected PhoneOrderDetailPresenter createPresenter() {
        return new PhoneOrderDetailPresenter(this);
    }

    /**
     * Order matters here. setContentView must come before ButterKnife.bind so the views exist, and
     * bind must come before initData, which writes into those fields. Registration still runs when
     * initData has called finish, and the unregister in onDestroy balances it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_order_detail);
        ButterKnife.bind(this);
        initData();
        EventBus.getDefault().register(this);
    }

    /**
     * Assigned by ListBluetoothDevice and reused by onClick right after that call, so onClick must
     * not read it earlier.
     */
    BluetoothAdapter myBluetoothAdapter;

    /**
     * Returns true only when a default Bluetooth adapter exists and at least one device is bonded;
     * otherwise it shows a toast and returns false. When the adapter is off, it launches the
     * system enable request with request code 2. It does not wait for the answer and goes straight
     * on to the bonded-device check.
     */
    public boolean ListBluetoothDevice() {

        myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        boolean aBoolean = false;
        // A device without Bluetooth hardware gives null here. Returning false at this point keeps
        // getBondedDevices from being called on null.
        if (myBluetoothAdapter == null) {
            ToastUtils.showLong("没有找到蓝牙适配器");
            return aBoolean;
        } else {
            if (!myBluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, 2);
            }
        }
        Set<BluetoothDevice> pairedDevices = myBluetoothAdapter.getBondedDevices();
        // An empty bonded set means nothing is paired, so the user is prompted to pair a printer
        // and false is returned.
        if (pairedDevices.size() <= 0) {
            ToastUtils.showLong("请蓝牙连接配对打印机");

        }else {aBoolean=true;}
        return aBoolean;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the default bus stops delivering to, and
        // referencing, this destroyed activity.
        EventBus.getDefault().unregister(this);//反注册EventBus
    }

    /**
     * Receives every String posted on the default EventBus, on the posting thread. Only the
     * CloseOtherPhoneActivity resource string finishes this screen; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void EventBus(String mString) {

        if (mString.equals(getResources().getString(R.string.CloseOtherPhoneActivity))) {
            finish();
        }
    }


    /**
     * Each label keeps its layout text as a prefix: the current text is trimmed and the value
     * appended. For example, a label "Name: " with contact "A" becomes "Name:A". Running this
     * twice would append every value a second time.
     */
    private void initData() {

        // The key is the INTENTDATA string resource, so the launching screen must use the same
        // resource when putting the extra.
        intentData = (IntentData) getIntent().getSerializableExtra(getResources().getString(R.string.INTENTDATA));
        // Without order data there is nothing to show or submit, so the screen closes before any
        // view is touched.
        if (intentData == null) {
            finish();
            return;
        }

        // getNetPoint, getReceiceCus and getSendCus are dereferenced without checks, so the caller
        // must fill all three. A null String value is appended as the text "null".
        tvNetPoint.setText(tvNetPoint.getText().toString().trim() + intentData.getNetPoint().getBranchesName());
        tvGoodAddress.setText(tvGoodAddress.getText().toString().trim() + intentData.getWhereAddress());
        tvReceivedTelephone.setText(tvReceivedTelephone.getText().toString().trim() + intentData.getReceiceCus().getPhone02());
        etReceiverName.setText(etReceiverName.getText().toString().trim() + intentData.getReceiceCus().getContact());
        etReceiverAddress.setText(etReceiverAddress.getText().toString().trim() + intentData.getReceiceCus().getAddress());
        tvReceivedPhone.setText(tvReceivedPhone.getText().toString().trim() + intentData.getReceiceCus().getPhone());
        etReceiveCompanyName.setText(etReceiveCompanyName.getText().toString().trim() + intentData.getReceiceCus().getCompanyName());

        etSenderTelephone.setText(etSenderTelephone.getText().toString().trim() + intentData.getSendCus().getPhone02());
        etSenderName.setText(etSenderName.getText().toString().trim() + intentData.getSendCus().getContact());
        etSenderAddress.setText(etSenderAddress.getText().toString().trim() + intentData.getSendCus().getAddress());
        etSenderPhone.setText(etSenderPhone.getText().toString().trim() + intentData.getSendCus().getPhone());
        etSenderCompanyName.setText(etSenderCompanyName.getText().toString().trim() + intentData.getSendCus().getCompanyName());

        // The goods list goes straight into MyAdapter, which shows one row per GoodsMsg in a
        // vertical list.
        MyAdapter adapter = new MyAdapter(intentData.getGoodsMsgList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlGoodsMsg.setLayoutManager(linearLayoutManager);
        rlGoodsMsg.setAdapter(adapter);

        // Concatenating with "" produces a String, so the text overload of setText is used. A bare
        // int would instead be read as a resource id.
        tvSunWeight.setText(intentData.getSunWeight() + "");
        tvSunVolume.setText(intentData.getSumVolume());
        tvAllNum.setText(intentData.getSumNumbers() + "");

        tvTypeMoney.setText(tvTypeMoney.getText().toString().trim() + intentData.getTypeMoneyString());
        tvTypePay.setText(tvTypePay.getText().toString().trim() + intentData.getTypePayString());
        tvTypeSend.setText(tvTypeSend.getText().toString().trim() + intentData.getSendTypeString());
        tvTiFu.setText(tvTiFu.getText().toString().trim() + intentData.getTifu());
        tvXianFu.setText(tvXianFu.getText().toString().trim() + intentData.getXianfu());
        tvTiHuoFee.setText(tvTiHuoFee.getText().toString().trim() + intentData.getTihuofee());
        tvHuiFu.setText(tvHuiFu.getText().toString().trim() + intentData.getHuifu());
        tvDianFu.setText(tvDianFu.getText().toString().trim() + intentData.getDianfu());
        tvSongFee.setText(tvSongFee.getText().toString().trim() + intentData.getSonghuofee());
        tvDaiFu.setText(tvDaiFu.getText().toString().trim() + intentData.getDaishou());
        tvDaiShouFee.setText(tvDaiShouFee.getText().toString().trim() + intentData.getDaishoufee());
        tvYingShou.setText(tvYingShou.getText().toString().trim() + intentData.getYinghshou());
        tvBaoJia.setText(tvBaoJia.getText().toString().trim() + intentData.getBaojia());
        tvBaoJiaFee.setText(tvBaoJiaFee.getText().toString().trim() + intentData.getBaijiafee());
        tvXianShou.setText(tvXianShou.getText().toString().trim() + intentData.getXianshou());
        tvLaoWuFee.setText(tvLaoWuFee.getText().toString().trim() + intentData.getLaowufee());

        // The sender's id and bank details fill the payment section, and the id is shown even when
        // it is 0.
        etCusNum.setText(etCusNum.getText().toString().trim() + intentData.getSendCus().getId());
        etUseName.setText(etUseName.getText().toString().trim() + intentData.getSendCus().getBankUserName());
        etBankName.setText(etBankName.getText().toString().trim() + intentData.getSendCus().getBankName());
        etBankNum.setText(etBankNum.getText().toString().trim() + intentData.getSendCus().getBankNo());
        etTicketRemark.setText(etTicketRemark.getText().toString().trim() + intentData.getTicketRemark());
        tvZhuanMoney.setText(tvZhuanMoney.getText().toString().trim() + intentData.getZhuanZhangMoney());

    }

    @OnClick(R.id.back)
    public void onClick1() {
        // Leaves without submitting or printing anything.
        finish();

    }

    @OnClick(R.id.tv_ok)
    public void onClick() {

        if (ListBluetoothDevice()) {
            // myBluetoothAdapter is non-null on this branch because ListBluetoothDevice just set
            // it. If Bluetooth is still off, the enable request is launched again and submission
            // carries on without waiting.
            if (!myBluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, 2);
            }
        }else {
            return;
        }
        // The loading state started here is cleared in onSuccessCreate.
        startLoadingStatus("提交信息中...");

        // Each JSON part starts as null and stays null if its conversion throws, so null is what
        // reaches createOrder in that case.
        JSONObject fromCustomer = null,targetCustomer=null;
        JSONArray goodsArray = null;
        JSONObject financeJson = null;
        JSONObject waybill = null;

        try {
            // fastjson writes the bean to a string, which org.json then parses back into the
            // JSONObject type the presenter takes.
            fromCustomer = new JSONObject(JSON.toJSONString(intentData.getSendCus()));
            // An id of 0 is treated as no id. The key is removed rather than sent as 0; the
            // receiver below is handled the same way.
            if (intentData.getSendCus().getId()==0){
                fromCustomer.remove("id");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
             targetCustomer = new JSONObject(JSON.toJSONString(intentData.getReceiceCus()));
            if (intentData.getReceiceCus().getId()==0){
                targetCustomer.remove("id");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The goods list becomes a JSONArray holding one object per GoodsMsg, in list order.
            goodsArray = new JSONArray(JSON.toJSONString(intentData.getGoodsMsgList()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Finance copies the fee and payment fields from intentData one by one, some under new
        // names: tihuofee becomes pickfee and laowufee becomes servicecharge.
        Finance finance = new Finance();
        finance.setXianfu(intentData.getXianfu());
        finance.setTifu(intentData.getTifu());
        finance.setHuifu(intentData.getHuifu());
        finance.setDianfu(intentData.getDianfu());
        finance.setDaishou(intentData.getDaishou());
        finance.setBaojia(intentData.getBaojia());
        finance.setBaojiafee(intentData.getBaijiafee());
        finance.setDaishoufee(intentData.getDaishoufee());
        finance.setPickfee(intentData.getTihuofee());
        finance.setDeliveryfee(intentData.getSonghuofee());
        finance.setPriceMethod(intentData.getTypeMoneyString());
        finance.setPaytype(intentData.getTypePayString());
        finance.setDeliveryfee(intentData.getSonghuofee());
        finance.setTransferCount(intentData.getZhuanZhangMoney());
        finance.setServicecharge(intentData.getLaowufee());
        finance.setYingshou(intentData.getYinghshou());
        finance.setXianshou(intentData.getXianshou());
        try {
            financeJson = new JSONObject(JSON.toJSONString(finance));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The waybill takes its origin branch, manager name and manager id from
        // MyUser.phoneCreateUser(), and its destination from the chosen net point.
        Waybill mWaybill = new Waybill();
        // Every order submitted here gets waybill type 4 and the fixed pick type string set below.
        mWaybill.setWaybillType(4);
        mWaybill.setFrom(MyUser.phoneCreateUser().getBranchesName());
        mWaybill.setTarget(intentData.getNetPoint().getBranchesName());
        mWaybill.setPaytype(intentData.getTypePayString());
        mWaybill.setPickType("提货");
        mWaybill.setDeliveryType(intentData.getSendTypeString());

        mWaybill.setManagerName(MyUser.phoneCreateUser().getUserName());
        mWaybill.setRemark(intentData.getRemark());
        mWaybill.setManager(MyUser.phoneCreateUser().getUserId());
        // The ticket remark from intentData is sent as the waybill number, and the where-address
        // goes into twoStateLine.
        mWaybill.setWaybillNo(intentData.getTicketRemark());
        mWaybill.setTwoStateLine(intentData.getWhereAddress());
        try {
            waybill = new JSONObject(JSON.toJSONString(mWaybill));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The five parts are passed in this order. A successful create comes back through
        // onSuccessCreate.
        presenter.createOrder(fromCustomer,targetCustomer,goodsArray,financeJson,waybill);
    }

    @Override
    public void showErr() {

    }

    @Override
    public void onSuccessCreate(PrintMsg printMsg) {
        stopLoadingStatus();
        Intent intent = new Intent();
        intent.putExtra("PrintMsg", printMsg);
        intent.setClass(this, BluePrintActivity.class);
        startActivity(intent);
    }

    /**
     * Row binder for the goods list. Each field is written only when it has a value; otherwise the
     * row keeps its layout text.
     */
    private class MyAdapter extends BaseAdapter<GoodsMsg> {

        public MyAdapter(List<GoodsMsg> list) {
            super(R.layout.item_goods_msg, list);
        }

        @Override
        protected void convert(BaseHolder holder, GoodsMsg item) {
            super.convert(holder, item);

            // Null or empty names and packs are skipped, leaving the row's own text for those
            // views.
            if (!MyTextUtil.isNullOrEmpty(item.getStockName())) {
                holder.setText(R.id.et_stock_name, item.getStockName());
            }
            if (!MyTextUtil.isNullOrEmpty(item.getPack())) {
                holder.setText(R.id.et_pack, item.getPack());
            }
            // Weight and volume are compared as text, so only a value whose string form is exactly
            // "0.0" counts as empty. For example, 0.5 is shown as "0.5", while 0.0 leaves the view
            // untouched.
            if (!(item.getWeight() + "").equals("0.0")) {
                holder.setText(R.id.et_weight, item.getWeight() + "");
            }
            if (!(item.getVolume() + "").equals("0.0")) {
                holder.setText(R.id.et_volume, item.getVolume() + "");
            }
            // A count of 0 is left blank in the row. Any other count, negatives included, is shown
            // as written.
            if (item.getNumbers() != 0) {
                holder.setText(R.id.et_number, item.getNumbers() + "");
            }
        }
    }
}
