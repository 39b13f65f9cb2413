/*
 * Collects a destination address, a chosen branch, and sender and receiver contact details, packs
 * them into an IntentData and opens GoodAndPriceActivity. onCreate binds the views, registers for
 * EventBus strings and, if the device has Bluetooth, runs initData. initData fills a branch list
 * from the cache and caps both mobile fields at 12 characters. All clicks go through onClick; a
 * customer lookup goes to the presenter and returns in onSuccessCustomMsg as a dialog. witchTv
 * carries which side asked for the lookup until a dialog row is tapped, and that tap fills that
 * side's fields and customer object.
 */
package com.raltelin.copyright.ui.phoneCreatOrder;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.beans.PhoneCreateUser;
import com.raltelin.copyright.mvp.mybase.BaseActivity;
import com.raltelin.copyright.mvp.myview.AddressMsgView;
import com.raltelin.copyright.mvp.presenter.AddressMsgPresenter;
import com.raltelin.copyright.ui.phoneCreatOrder.OrderService.IntentData;
import com.raltelin.copyright.ui.phoneCreatOrder.OrderService.MyUser;
import com.raltelin.copyright.ui.phoneCreatOrder.OrderService.NetPoint;
import com.raltelin.copyright.ui.phoneCreatOrder.OrderService.PHCustom;
import com.raltelin.copyright.utils.ACache;
import com.raltelin.copyright.utils.Adapter.BaseAdapter;
import com.raltelin.copyright.utils.Adapter.BaseHolder;
import com.raltelin.copyright.utils.JsonUitl;
import com.raltelin.copyright.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import static com.raltelin.copyright.utils.MyTextUtil.isNullOrEmpty;

/**
 * AddressMsgPresenter receives this activity in createPresenter, and its results arrive through
 * the AddressMsgView methods below.
 */
public class AddressMsgActivity extends BaseActivity<AddressMsgPresenter> implements AddressMsgView {

    @Bind(R.id.tv_next)
    TextView tvNext;
    @Bind(R.id.back)
    ImageButton back;
    @Bind(R.id.et_net_point)
    TextView etNetPoint;
    @Bind(R.id.et_address)
    EditText etAddress;
    @Bind(R.id.tv_show_receiver_msg)
    TextView tvShowReceiverMsg;
    @Bind(R.id.et_receiver_phone)
    EditText etReceiverPhone;
    @Bind(R.id.et_receiver_telephone)
    EditText etReceiverTelephone;
    @Bind(R.id.et_receiver_name)
    EditText etReceiverName;
    @Bind(R.id.et_receiver_address)
    EditText etReceiverAddress;
    @Bind(R.id.et_receive_company_name)
    EditText etCompanyName;
    @Bind(R.id.tv_send_msg)
    TextView tvSendMsg;
    @Bind(R.id.et_sender_phone)
    EditText etSenderPhone;
    @Bind(R.id.et_sender_telephone)
    EditText etSenderTelephone;
    @Bind(R.id.et_sender_name)
    EditText etSenderName;
    @Bind(R.id.v_xline8)
    View vXline8;
    @Bind(R.id.et_sender_address)
    EditText etSenderAddress;
    @Bind(R.id.et_sender_company_name)
    EditText etSenderCompanyName;
    @Bind(R.id.tv_clear)
    TextView tvClear;
    @Bind(R.id.rl_net_point)
    RecyclerView rlNetPoint;
    @Bind(R.id.tv_find_custom1)
    TextView tvFindCustom1;
    @Bind(R.id.tv_find_custom2)
    TextView tvFindCustom2;

    /**
     * Branch list as read from the cache in initData. Its text is what the drop-down click checks
     * before showing the list.
     */
    JSONArray jsonArray;
    List<NetPoint> netPoints;
    MyAdapter adapter;
    LinearLayoutManager netPointManager;
    /**
     * The branch whose row was tapped last. clear() resets it, and nextStep refuses to continue
     * while it is null, even if etNetPoint has text.
     */
    NetPoint choose;
    PhoneCreateUser user;
    /**
     * Each is either the customer picked from the lookup dialog or one that nextStep built from
     * the fields; clear() drops both so nextStep starts fresh.
     */
    PHCustom sendCustom, receiveCustom;
    /**
     * Which side the pending lookup is for. It stays -1 until the first lookup starts, and -1
     * matches neither case in the dialog row handler.
     */
    int witchTv = -1;

    /**
     * These are declared final with constant values, so they are compile-time constants and can
     * serve as case labels in the dialog row switch.
     */
    final int RECEIVE = 0;
    final int SEND = 1;

    @Override
    protected AddressMsgPresenter createPresenter() {
        return new AddressMsgPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_msg);
        // Binding must come before initData, which reads rlNetPoint and the phone fields. The
        // registration here is undone in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // A null adapter means the device has no Bluetooth at all, so the screen closes without
        // running initData. When Bluetooth is only switched off, the system enable prompt starts
        // with request code 2, and initData runs at once without waiting for the answer.
        BluetoothAdapter myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (myBluetoothAdapter == null) {
            ToastUtils.showLong("请打开蓝牙并连接打印机！！！");
            finish();
        } else {
            if (!myBluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, 2);
            }
            initData();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every String posted to the default bus, on the posting thread. Only the
     * CloseOtherPhoneActivity text closes this screen; all others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void EventBus(String message) {
        if (message.equals(getResources().getString(R.string.CloseOtherPhoneActivity))) {
            finish();
        }
    }

    private void initData() {
        user = MyUser.phoneCreateUser();

        // netPoints is parsed from the cached array's JSON text and handed straight to the branch
        // adapter. The list is shown by the drop-down click and hidden again when a row is tapped.
        jsonArray = ACache.get().getAsJSONArray(this.getString(R.string.PHONENETPOINT));
        netPoints = JsonUitl.stringToList(jsonArray.toString(), NetPoint.class);
        adapter = new MyAdapter(netPoints);
        netPointManager = new LinearLayoutManager(this);
        netPointManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlNetPoint.setLayoutManager(netPointManager);
        rlNetPoint.setAdapter(adapter);

        sendPhoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isNullOrEmpty(s.toString().trim())) {
                    // Lengths are measured on the trimmed text, so surrounding spaces never count.
                    // Entering 13 digits replaces the text with its first 12 and moves the cursor
                    // to the end. That setText fires this watcher again, but the new length is 12,
                    // so it stops there.
                    if (s.toString().trim().length() > 12) {
                        etSenderPhone.setText(s.toString().trim().substring(0, 12));
                        etSenderPhone.setSelection(etSenderPhone.getText().toString().trim().length());
                        ToastUtils.showShort("最多输入12位");
                    }
                }
            }
        };

        // Same 12-character cap as the sender watcher, applied to the receiver's mobile field.
        receivePhoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isNullOrEmpty(s.toString().trim())) {
                    if (s.toString().trim().length() > 12) {
                        etReceiverPhone.setText(s.toString().trim().substring(0, 12));
                        etReceiverPhone.setSelection(etReceiverPhone.getText().toString().trim().length());
                        ToastUtils.showShort("最多输入12位");
                    }
                }
            }
        };

        etSenderPhone.addTextChangedListener(sendPhoneWatcher);
        etReceiverPhone.addTextChangedListener(receivePhoneWatcher);
    }

    /**
     * Listeners are attached by the ViewBinder, which sends all six views here; the view id
     * decides the action.
     */
    @OnClick({R.id.back, R.id.v_drop_down, R.id.tv_find_custom1, R.id.tv_find_custom2, R.id.tv_clear, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.v_drop_down:
                // Only the array's text is checked. When it is non-empty, the branch list is shown
                // and any loading indicator is stopped.
                if (isNullOrEmpty(jsonArray.toString())) {
                    ToastUtils.showLong("获取网点信息失败");
                } else {
                    rlNetPoint.setVisibility(View.VISIBLE);
                    stopLoadingStatus();
                }
                break;
            case R.id.tv_find_custom1:
                // Only the mobile field is used as the search key; the telephone field is not
                // consulted. witchTv is set so that the dialog which follows fills the receiver
                // side.
                if (isNullOrEmpty(etReceiverPhone.getText().toString().trim())) {
                    ToastUtils.showShort(this.getString(R.string.INPUT_CONTENT_SEARCH));
                } else {
                    startLoadingStatus(getString(R.string.SEARCHING));
                    presenter.getCustomMsg(etReceiverPhone.getText().toString().trim());
                    witchTv = RECEIVE;
                }
                break;
            case R.id.tv_find_custom2:
                // Mirror of the receiver lookup, keyed on the sender's mobile field and marking
                // the result for the sender side.
                if (isNullOrEmpty(etSenderPhone.getText().toString().trim())) {
                    ToastUtils.showShort(this.getString(R.string.INPUT_CONTENT_SEARCH));

                } else {
                    startLoadingStatus(getString(R.string.SEARCHING));
                    presenter.getCustomMsg(etSenderPhone.getText().toString().trim());
                    witchTv = SEND;
                }
                break;
            case R.id.tv_clear:
                clear();
                break;
            case R.id.tv_next:
                nextStep();
                break;
        }
    }

    /**
     * Resets the text fields and also drops choose, sendCustom and receiveCustom, so nextStep
     * works from the newly entered data.
     */
    private void clear() {
        choose = null;
        sendCustom = null;
        receiveCustom = null;
        etNetPoint.setText("");
        etAddress.setText("");

        etSenderAddress.setText("");
        etSenderName.setText("");
        etSenderTelephone.setText("");
        etSenderPhone.setText("");
        etSenderCompanyName.setText("");

        etReceiverName.setText("");
        etReceiverAddress.setText("");
        etReceiverPhone.setText("");
        etReceiverTelephone.setText("");
        etCompanyName.setText("");
    }

    /**
     * Checks, in order, that a branch row was tapped and that etNetPoint and etAddress hold text.
     * It then builds or refreshes both customers before handing everything to
     * GoodAndPriceActivity. The first failing check shows a toast and stops.
     */
    private void nextStep() {
        if (choose == null) {
            ToastUtils.showShort("请选择网点");
        } else if (isNullOrEmpty(etNetPoint.getText().toString().trim())) {
            ToastUtils.showLong(getResources().getString(R.string.pleasa_choose_net_point));
        } else if (isNullOrEmpty(etAddress.getText().toString().trim())) {
            ToastUtils.showLong(getResources().getString(R.string.please_input_address));
        } else {
            // A customer is created only when none is already set. A picked or previously built
            // customer is then refreshed from the fields, so later edits are read.
            if (receiveCustom == null) {
                // '&' evaluates both checks, and the toast appears only when both the mobile and
                // the telephone field are empty, so either one alone is enough. Receiver name and
                // address are not required.
                if (isNullOrEmpty(etReceiverPhone.getText().toString().trim())
                        & isNullOrEmpty(etReceiverTelephone.getText().toString().trim())) {
                    ToastUtils.showLong("请输入收货人手机号或固定电话");
                    return;
                } else {
                    receiveCustom = new PHCustom();
                }
            }
            receiveCustom.setPhone(etReceiverPhone.getText().toString().trim());
            receiveCustom.setPhone02(etReceiverTelephone.getText().toString().trim());
            receiveCustom.setAddress(etReceiverAddress.getText().toString().trim());
            receiveCustom.setContact(etReceiverName.getText().toString().trim());
            receiveCustom.setCompanyName(etCompanyName.getText().toString().trim());
            // These checks apply only while no sender customer exists. The sender then needs a
            // mobile or telephone number and also an address. Once a customer was picked or built,
            // blank fields are copied into it unchecked.
            if (sendCustom == null) {
                if (isNullOrEmpty(etSenderPhone.getText().toString().trim()) &
                        isNullOrEmpty(etSenderTelephone.getText().toString().trim())) {
                    ToastUtils.showLong("请输入发货人手机号或固定电话");
                    // receiveCustom may already have been built by this point; the next attempt
                    // reuses it and rereads the receiver fields.
                    return;
                } else if (isNullOrEmpty(etSenderAddress.getText().toString().trim())){
                    ToastUtils.showLong("请输入发货人地址");
                    return;
                }else {
                    sendCustom = new PHCustom();
                }
            }
            sendCustom.setPhone(etSenderPhone.getText().toString().trim());
            sendCustom.setPhone02(etSenderTelephone.getText().toString().trim());
            sendCustom.setAddress(etSenderAddress.getText().toString().trim());
            sendCustom.setContact(etSenderName.getText().toString().trim());
            sendCustom.setCompanyName(etSenderCompanyName.getText().toString().trim());

            // The bundle carries the trimmed destination address, both customers and the chosen
            // branch under the INTENTDATA key. This screen stays open behind the next one.
            IntentData intentData = new IntentData();
            intentData.setWhereAddress(etAddress.getText().toString().trim());
            intentData.setSendCus(sendCustom);
            intentData.setReceiceCus(receiveCustom);
            intentData.setNetPoint(choose);

            Intent intent = new Intent();
            intent.putExtra(this.getString(R.string.INTENTDATA), intentData);
            intent.setClass(this, GoodAndPriceActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onSuccessAddress() {

    }

    /**
     * Stops the searching indicator started in onClick, then lists the results in a dialog. The
     * row tapped there decides which side is filled.
     */
    @Override
    public void onSuccessCustomMsg(List<PHCustom> customList) {
        stopLoadingStatus();
        createDialog(customList);
    }

    @Override
    public void showErr() {

    }

    TextWatcher sendPhoneWatcher, receivePhoneWatcher, textWatcher;
    /**
     * The most recent customer dialog, kept so that a row tap can dismiss it.
     */
    SYDialog syDialog;

    /**
     * Builds and shows a new dialog on each call, at the top of the screen and at 90% of its
     * width. The dialog can be closed with back or by tapping outside it. Its rows are set up in
     * onBuildChildView once dialog_from_list is inflated.
     */
    private void createDialog(final List<PHCustom> netPoints) {
        syDialog = new SYDialog.Builder(this)
                .setDialogView(R.layout.dialog_from_list)
                .setScreenWidthP(0.9f)
                .setGravity(Gravity.TOP)
                .setCancelable(true)
                .setCancelableOutSide(true)       //是否可在外部点击取消
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog iDialog, View view, int layoutRes) {
                        RecyclerView rl = (RecyclerView) view.findViewById(R.id.rl_list);
                        MyAdapter1 adapter = new MyAdapter1(netPoints);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AddressMsgActivity.this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        rl.setLayoutManager(linearLayoutManager);
                        rl.setAdapter(adapter);
                    }
                }).show();
    }

    /**
     * Each row shows a branch name. Tapping it copies the name into etNetPoint, records the branch
     * in choose and hides the list; nextStep's first check depends on choose.
     */
    private class MyAdapter extends BaseAdapter<NetPoint> {

        public MyAdapter(List<NetPoint> data) {
            super(R.layout.item_net_point, data);
        }

        @Override
        protected void convert(BaseHolder holder, final NetPoint item) {
            super.convert(holder, item);
            holder.setText(R.id.tv_net_point, item.getBranchesName());
            holder.setOnClick(R.id.cl_net_point, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    etNetPoint.setText(item.getBranchesName());
                    choose = item;
                    rlNetPoint.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Reuses the branch row layout to show one customer per row.
     */
    private class MyAdapter1 extends BaseAdapter<PHCustom> {

        public MyAdapter1(List<PHCustom> data) {
            super(R.layout.item_net_point, data);
        }

        @Override
        protected void convert(BaseHolder holder, final PHCustom item) {
            super.convert(holder, item);
            // The row text joins the non-empty fields with '//' in the order phone, telephone,
            // contact, address, company, with no trailing separator after the company. For
            // example, phone p1 and contact c1 with the rest empty give p1//c1//.
            String s = "";
            if (!isNullOrEmpty(item.getPhone())) {
                s = item.getPhone() + "//";
            }
            if (!isNullOrEmpty(item.getPhone02())) {
                s += (item.getPhone02() + "//");
            }
            if (!isNullOrEmpty(item.getContact())) {
                s += (item.getContact() + "//");
            }
            if (!isNullOrEmpty(item.getAddress())) {
                s += (item.getAddress() + "//");
            }
            if (!isNullOrEmpty(item.getCompanyName())) {
                s += (item.getCompanyName());
            }
            holder.setText(R.id.tv_net_point, s);
            holder.setOnClick(R.id.tv_net_point, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // witchTv picks the side to fill, and the picked object itself becomes that
                    // side's customer, so nextStep later reuses and refreshes it instead of
                    // creating one.
                    switch (witchTv) {
                        case RECEIVE:
                            etReceiverName.setText(item.getContact());
                            etReceiverPhone.setText(item.getPhone());
                            etReceiverTelephone.setText(item.getPhone02());
                            etReceiverAddress.setText(item.getAddress());
                            etCompanyName.setText(item.getCompanyName());
                            receiveCustom = item;
                            break;
                        case SEND:
                            etSenderName.setText(item.getContact());
                            etSenderPhone.setText(item.getPhone());
                            etSenderTelephone.setText(item.getPhone02());
                            etSenderAddress.setText(item.getAddress());
                            etSenderCompanyName.setText(item.getCompanyName());
                            sendCustom = item;
                            break;
                    }

                    // Checked before dismissing, so a dialog that is no longer showing is left
                    // alone.
                    if (syDialog.getShowsDialog()) {
                        syDialog.dismiss();
                    }
                }
            });
        }
    }
}
