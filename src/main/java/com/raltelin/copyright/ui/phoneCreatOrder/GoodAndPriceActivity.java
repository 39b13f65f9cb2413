/*
 * Collects goods rows and payment amounts for a phone-created order, computes totals and fees as
 * the user types, validates them and forwards the filled IntentData to OtherMsgActivity. onCreate
 * binds views, registers with EventBus and calls initData, which builds a RecyclerView of four
 * blank GoodsMsg rows, three spinners and two TextWatchers. Focus on a row field records the
 * active row and field in onClickItem and etId, and the shared GoogsMsg watcher writes edits back
 * to that row and refreshes column totals. Edits in the money fields run sumYingAndXian, which
 * fills the fee and total views and the fields onClick later copies into IntentData.
 */
package com.raltelin.copyright.ui.phoneCreatOrder;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.myenum.PayType;
import com.raltelin.copyright.ui.phoneCreatOrder.OrderService.GoodsMsg;
import com.raltelin.copyright.ui.phoneCreatOrder.OrderService.IntentData;
import com.raltelin.copyright.utils.Adapter.BaseAdapter;
import com.raltelin.copyright.utils.Adapter.BaseHolder;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodAndPriceActivity extends Activity {

    @Bind(R.id.tv_next)
    TextView tvNext;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.back)
    ImageButton back;
    @Bind(R.id.tv_show_1)
    TextView tvShow1;
    @Bind(R.id.rl_goods_msg)
    RecyclerView rlGoodsMsg;
    @Bind(R.id.tv_now_pay)
    TextView tvNowPay;
    @Bind(R.id.tv_sum_num)
    TextView tvSumNum;
    @Bind(R.id.tv_sun_weight)
    TextView tvSunWeight;
    @Bind(R.id.tv_sun_volume)
    TextView tvSunVolume;
    LinearLayoutManager linearLayoutManager;
    MyAdapter adapter;
    IntentData intentData;
    //货物信息
    List<GoodsMsg> goodsMsgList;
    GoodsMsg lastGoodMsg;
    List<String> stockNameList;
    List<String> packNameList;
    SYDialog syDialog;
    /**
     * Number of blank rows created in initData; createDialog increments it whenever it appends a
     * row.
     */
    int goodsMsgListSum = 4;
    /**
     * Adapter position of the row whose field last gained focus or whose picker was opened; it
     * stays -1 until then. Both the row watcher and the picker index goodsMsgList with it.
     */
    int onClickItem = -1;
    /**
     * Which field of that row is active: an edit-text id when set by focus, or v_stock / v_pack
     * when set by a picker. This is how GoogsMsg and MyAdapter1 tell the two sources apart.
     */
    int etId = -1;
    /**
     * One listener shared by all three spinners; it switches on the spinner's id.
     */
    AdapterView.OnItemSelectedListener onItemClickListener;
    //支付方式
    private List<String> priceTypeList;
    private ArrayAdapter<String> priceTypeSpinner;
    @Bind(R.id.sp_denominated_type)
    Spinner spDenominatedType;
    private List<String> payTypeList;
    private ArrayAdapter<String> payTypeSpinner;
    @Bind(R.id.sp_pay_type)
    Spinner spPayType;
    private List<String> sendTypeList;
    private ArrayAdapter<String> sendTypeSpinner;
    @Bind(R.id.sp_send_goods_type)
    Spinner spSendGoodsType;
    @Bind(R.id.et_xian_pay)
    EditText etXianPay;
    @Bind(R.id.et_hui_pay)
    EditText etHuiPay;
    @Bind(R.id.et_dai_shou)
    EditText etDaiShou;
    @Bind(R.id.et_bao_jia)
    EditText etBaoJia;
    @Bind(R.id.et_ti_huo_fee)
    EditText etTiHuoFee;
    @Bind(R.id.tv_ying_shou)
    TextView tvYingShou;
    @Bind(R.id.et_ti_pay)
    EditText etTiPay;
    @Bind(R.id.et_dian_pay)
    EditText etDianPay;
    @Bind(R.id.tv_dai_shou_fee)
    TextView tvDaiShouFee;
    @Bind(R.id.et_bao_jia_fee)
    EditText etBaoJiaFee;
    @Bind(R.id.et_song_huo_fee)
    EditText etSongHuoFee;
    @Bind(R.id.tv_xian_shou)
    TextView tvXianShou;
    /**
     * Recomputes the money totals whenever any of the eight money fields it is attached to
     * changes.
     */
    TextWatcher textWatcher;
    /**
     * Label last chosen on spPayType. Entry 0 of payTypeList is the placeholder prompt, so that
     * value means no payment type has been chosen.
     */
    private String typePayS;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Holds etXianPay, etHuiPay, etTiPay and etDianPay once onStart's posted runnables have run;
     * setMyFocusable walks it to lock or unlock these fields.
     */
    private List<EditText> editTextList;
    @Bind(R.id.et_lao_wu_fee)
    EditText etLaoWuFee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_good_and_price);
        // ButterKnife.bind must run before initData, because initData dereferences the bound views
        // right away.
        ButterKnife.bind(this);
        // Matched by the unregister in onDestroy, so the subscriber below is live only between
        // those two calls.
        EventBus.getDefault().register(this);
        initData();
        ToastUtils.showLong("请打开蓝牙并连接打印机！！！");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //订阅事件
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void EventBus(String message) {
        // Another screen of the order flow can post the CloseOtherPhoneActivity string to close
        // this activity; every other string is ignored. POSTING mode runs this on the thread that
        // posted.
        if (message.equals(getResources().getString(R.string.CloseOtherPhoneActivity))) {
            finish();
        }


    }

    private void initData() {


        // IntentData built by the previous screen, stored under the INTENTDATA key; this screen
        // fills in more of it and passes it on.
        intentData = (IntentData) getIntent().getSerializableExtra(getResources().getString(R.string.INTENTDATA));
        if (intentData == null) {
            finish();
        }
        // These arrays feed the picker dialogs for a row's stock name and pack fields.
        stockNameList = Arrays.asList(getResources().getStringArray(R.array.stockNameList));
        packNameList = Arrays.asList(getResources().getStringArray(R.array.packNameList));


        /**
         * 加载货物信息
         */

        goodsMsgList = new ArrayList<>();
        // Filled in onClick with the rows that pass validation; it is kept apart from goodsMsgList
        // so that dropping blank rows does not change the adapter's list.
        goodsMsgListChoose = new ArrayList<>();
        // The adapter keeps this same list object, so rows added to goodsMsgList later appear
        // after notifyDataSetChanged.
        adapter = new MyAdapter(goodsMsgList);
        linearLayoutManager = new LinearLayoutManager(GoodAndPriceActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlGoodsMsg.setLayoutManager(linearLayoutManager);
        rlGoodsMsg.setAdapter(adapter);
        for (int i = 0; i < goodsMsgListSum; i++) {
            lastGoodMsg = new GoodsMsg();
            goodsMsgList.add(lastGoodMsg);
        }
        adapter.notifyDataSetChanged();

        /**
         * 初始化支付方式
         */

        priceTypeList = Arrays.asList(getResources().getStringArray(R.array.PriceType));
        payTypeList = Arrays.asList(getResources().getStringArray(R.array.PayType));
        sendTypeList = Arrays.asList(getResources().getStringArray(R.array.SendGoodType));

        // Each spinner shows its resource array. onClick treats entry 0 of each array as the
        // unchosen prompt.
        priceTypeSpinner = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, priceTypeList);
        priceTypeSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spDenominatedType.setAdapter(priceTypeSpinner);
        payTypeSpinner = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, payTypeList);
        payTypeSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spPayType.setAdapter(payTypeSpinner);
        sendTypeSpinner = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, sendTypeList);
        sendTypeSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSendGoodsType.setAdapter(sendTypeSpinner);

        onItemClickListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (parent.getId()) {
                    case R.id.sp_denominated_type: {
                        intentData.setTypeMoneyString(priceTypeList.get(position));
                    }
                    break;
                    case R.id.sp_pay_type: {
                        intentData.setTypePayString(payTypeList.get(position));
                        // choosePayType runs first because it may lock and empty other amount
                        // fields, and the recalculation must see what remains.
                        choosePayType(payTypeList.get(position));
                        typePayS = payTypeList.get(position);
                        // Selecting the placeholder at index 0 skips the recalculation, so the
                        // totals from an earlier choice stay on screen.
                        if (!typePayS.equals(payTypeList.get(0))) {
                            sumYingAndXian(typePayS);
                        }
                    }
                    break;
                    case R.id.sp_send_goods_type: {
                        intentData.setSendTypeString(sendTypeList.get(position));

                    }
                    break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
        spDenominatedType.setOnItemSelectedListener(onItemClickListener);
        spPayType.setOnItemSelectedListener(onItemClickListener);
        spSendGoodsType.setOnItemSelectedListener(onItemClickListener);

        editTextList = new ArrayList<>();
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Runs on every keystroke in a money field and recalculates with the payment type
                // held in typePayS.
                if (!typePayS.equals(payTypeList.get(0))) {
                    sumYingAndXian(typePayS);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        };
        // 把输入写回当前聚焦的货物行
        GoogsMsg = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes the text into the focused row. Number, weight and volume go through
                // parseOrZero, so empty text stores 0, and then refresh their column total. When a
                // picker set etId to v_stock or v_pack, no case matches and the edit is not
                // written here.
                switch (etId) {
                    case R.id.et_stock_name: {
                        goodsMsgList.get(onClickItem).setStockName(s.toString());
                    }
                    break;
                    case R.id.et_pack: {
                        goodsMsgList.get(onClickItem).setPack(s.toString());
                    }
                    break;
                    case R.id.et_number: {
                        goodsMsgList.get(onClickItem).setNumbers(parseOrZero(s.toString()));
                        sumAllNumber(R.id.et_number);
                    }
                    break;
                    case R.id.et_weight: {
                        goodsMsgList.get(onClickItem).setWeight(parseOrZero(s.toString()));
                        sumAllNumber(R.id.et_weight);
                    }
                    break;
                    case R.id.et_volume: {
                        goodsMsgList.get(onClickItem).setVolume(parseOrZero(s.toString()));
                        sumAllNumber(R.id.et_volume);
                    }
                    break;
                }
            }
        };
        // etBaoJiaFee has no watcher, so the insured fee that sumYingAndXian writes into it does
        // not start the calculation again.
        etXianPay.addTextChangedListener(textWatcher);
        etTiPay.addTextChangedListener(textWatcher);
        etHuiPay.addTextChangedListener(textWatcher);
        etDianPay.addTextChangedListener(textWatcher);
        etDaiShou.addTextChangedListener(textWatcher);
        etBaoJia.addTextChangedListener(textWatcher);
        etSongHuoFee.addTextChangedListener(textWatcher);
        etTiHuoFee.addTextChangedListener(textWatcher);
        // View.OnScrollChangeListener exists only from API 23, so older devices skip clearing
        // focus on scroll.
        if (Build.VERSION.SDK_INT >= 23) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    // isAddListen is the row field that last gained focus; clearing its focus on
                    // scroll takes the cursor away from rows as they move.
                    if (isAddListen != null) {
                        isAddListen.clearFocus();
                    }
                }
            });
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Sets the same scroll listener again when the activity returns from being stopped,
        // replacing the one from initData.
        if (Build.VERSION.SDK_INT >= 23) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    if (isAddListen != null) {
                        isAddListen.clearFocus();
                    }
                }
            });
        }
    }


    /**
     * Set by MyAdapter.convert to the stock-name field of the last row in the list.
     */
    EditText changRlHeight;

    @OnClick({R.id.tv_next, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back: {
                finish();
            }
            break;
            case R.id.tv_next: {
                if (isAddListen != null) {
                    isAddListen.clearFocus();
                }
                // Each check rejects a missing value or the index-0 prompt and breaks out of the
                // switch, so the screen stays open with a toast.
                if (MyTextUtil.isNullOrEmpty(intentData.getTypeMoneyString()) | intentData.getTypeMoneyString().equals(priceTypeList.get(0))) {
                    ToastUtils.showShort("请选择" + priceTypeList.get(0));
                    break;
                }
                if (MyTextUtil.isNullOrEmpty(intentData.getTypePayString()) | intentData.getTypePayString().equals(payTypeList.get(0))) {
                    ToastUtils.showShort("请选择" + payTypeList.get(0));
                    break;
                }

                if (MyTextUtil.isNullOrEmpty(intentData.getSendTypeString()) | intentData.getSendTypeString().equals(sendTypeList.get(0))) {
                    ToastUtils.showShort("请选择" + sendTypeList.get(0));
                    break;
                }
                // Since | binds tighter than &&, this reads as: type is entry 1, and the pickup
                // amount is empty or "0". Entries 2 and 3 require etXianPay and etHuiPay in the
                // same way.
                if (intentData.getTypePayString().equals(payTypeList.get(1)) && MyTextUtil.isNullOrEmpty(etTiPay.getText().toString().trim().trim()) | etTiPay.getText().toString().trim().trim().equals("0")) {
                    ToastUtils.showShort("请输入提付金额");
                    break;
                }
                if (intentData.getTypePayString().equals(payTypeList.get(2)) && MyTextUtil.isNullOrEmpty(etXianPay.getText().toString().trim().trim()) | etXianPay.getText().toString().trim().trim().equals("0")) {
                    ToastUtils.showShort("请输入现付金额");
                    break;
                }
                if (intentData.getTypePayString().equals(payTypeList.get(3)) && MyTextUtil.isNullOrEmpty(etHuiPay.getText().toString().trim().trim()) | etHuiPay.getText().toString().trim().trim().equals("0")) {
                    ToastUtils.showShort("请输入回付金额");
                    break;
                }

                // The insured value must be entered for every payment type; "0" is accepted here.
                if (MyTextUtil.isNullOrEmpty(etBaoJia.getText().toString().trim().trim())) {
                    ToastUtils.showShort("请输入保价金额");
                    break;
                }


                // Validates a copy so that removing blank rows leaves the on-screen rows intact.
                goodsMsgListChoose.clear();
                goodsMsgListChoose.addAll(goodsMsgList);
                Iterator<GoodsMsg> msgIterator = goodsMsgListChoose.iterator();
                while (msgIterator.hasNext()) {
                    GoodsMsg goodsMsg = msgIterator.next();
                    // A row with a count needs a name and a pack, and a row with a name or pack
                    // needs a count. For example, name "A", empty pack and count 0 skips the first
                    // two checks and fails the third with the count toast.
                    if (!(goodsMsg.getNumbers() == 0) && MyTextUtil.isNullOrEmpty(goodsMsg.getStockName())) {
                        ToastUtils.showShort("请检查并输入品名！！！");
                        return;
                    }
                    if (!(goodsMsg.getNumbers() == 0) && MyTextUtil.isNullOrEmpty(goodsMsg.getPack())) {
                        ToastUtils.showShort("请检查并输入包装！！！");
                        return;
                    }
                    if (!MyTextUtil.isNullOrEmpty(goodsMsg.getStockName()) && goodsMsg.getNumbers() == 0) {
                        ToastUtils.showShort("请检查并输入件数！！！");
                        return;
                    }
                    if (!MyTextUtil.isNullOrEmpty(goodsMsg.getPack()) && goodsMsg.getNumbers() == 0) {
                        ToastUtils.showShort("请检查并输入件数！！！");
                        return;
                    }
                    // A row with no name, pack, count, volume or weight is dropped;
                    // Iterator.remove lets the list shrink while it is being walked.
                    if (MyTextUtil.isNullOrEmpty(goodsMsg.getStockName()) && MyTextUtil.isNullOrEmpty(goodsMsg.getPack())
                            && (goodsMsg.getVolume() == 0 && goodsMsg.getNumbers() == 0 && goodsMsg.getWeight() == 0)) {
                        msgIterator.remove();
                    }

                }
                // If every row was blank, nothing is left and there are no goods to send.
                if (goodsMsgListChoose.size() == 0) {
                    ToastUtils.showShort("请添加货物信息");
                    break;
                }

                if (!MyTextUtil.isNullOrEmpty(etLaoWuFee.getText().toString().trim())) {
                    intentData.setLaowufee(Integer.valueOf(etLaoWuFee.getText().toString().trim()));
                }
                intentData.setGoodsMsgList(goodsMsgListChoose);

                // These three are copied from the last sumYingAndXian run rather than recomputed
                // here.
                intentData.setSumXianShouNum(sumXianShouNum);
                intentData.setZhuanZhangMoney(zhuanZhangMoney);
                intentData.setSumYingShouNum(sumYingShouNum);
                // Each non-empty view or field is parsed into an int on intentData; an empty one
                // leaves the value intentData already held.
                if (!MyTextUtil.isNullOrEmpty(tvYingShou.getText().toString().trim())) {
                    intentData.setYinghshou(Integer.parseInt(tvYingShou.getText().toString().trim()));
                }
                if (!MyTextUtil.isNullOrEmpty(tvXianShou.getText().toString().trim())) {
                    intentData.setXianshou(Integer.parseInt(tvXianShou.getText().toString().trim()));
                }
                if (!MyTextUtil.isNullOrEmpty(etXianPay.getText().toString().trim())) {
                    intentData.setXianfu(Integer.parseInt(etXianPay.getText().toString().trim()));
                }
                if (!MyTextUtil.isNullOrEmpty(etTiPay.getText().toString().trim())) {
                    intentData.setTifu(Integer.parseInt(etTiPay.getText().toString().trim()));
                }

                if (!MyTextUtil.isNullOrEmpty(etHuiPay.getText().toString().trim())) {
                    intentData.setHuifu(Integer.parseInt(etHuiPay.getText().toString().trim()));
                }
                if (!MyTextUtil.isNullOrEmpty(etDianPay.getText().toString().trim())) {
                    intentData.setDianfu(Integer.parseInt(etDianPay.getText().toString().trim()));
                }

                if (!MyTextUtil.isNullOrEmpty(etDaiShou.getText().toString().trim())) {
                    intentData.setDaishou(Integer.parseInt(etDaiShou.getText().toString().trim()));
                }
                if (!MyTextUtil.isNullOrEmpty(tvDaiShouFee.getText().toString().trim())) {
                    intentData.setDaishoufee(Integer.parseInt(tvDaiShouFee.getText().toString().trim()));
                }
                if (!MyTextUtil.isNullOrEmpty(etBaoJia.getText().toString().trim())) {
                    intentData.setBaojia(Integer.parseInt(etBaoJia.getText().toString().trim()));
                }
                if (!MyTextUtil.isNullOrEmpty(etBaoJiaFee.getText().toString().trim())) {
                    intentData.setBaijiafee(Integer.parseInt(etBaoJiaFee.getText().toString().trim()));
                }
                if (!MyTextUtil.isNullOrEmpty(etSongHuoFee.getText().toString().trim())) {
                    intentData.setSonghuofee(Integer.parseInt(etSongHuoFee.getText().toString().trim()));
                }

                if (!MyTextUtil.isNullOrEmpty(etBaoJiaFee.getText().toString().trim())) {
                    intentData.setBaijiafee(Integer.parseInt(etBaoJiaFee.getText().toString().trim()));
                }

                if (!MyTextUtil.isNullOrEmpty(etTiHuoFee.getText().toString().trim())) {
                    intentData.setTihuofee(Integer.parseInt(etTiHuoFee.getText().toString().trim()));
                }
                // sumNumbers, sunWeight and sumVolume are cached by sumAllNumber. They stay null
                // until a row's count, weight or volume has been edited, and are skipped until
                // then.
                if (!MyTextUtil.isNullOrEmpty(sumNumbers)) {
                    intentData.setSumNumbers(Integer.parseInt(sumNumbers));
                }
                if (!MyTextUtil.isNullOrEmpty(sunWeight)) {
                    intentData.setSunWeight(Integer.parseInt(sunWeight));
                }

                if (!MyTextUtil.isNullOrEmpty(sumVolume)) {
                    intentData.setSumVolume(sumVolume);
                }

                // Hands the updated IntentData to OtherMsgActivity without finishing this screen;
                // it closes on back or on the close event.
                Intent intent = new Intent();
                intent.putExtra(getString(R.string.INTENTDATA), intentData);
                intent.setClass(GoodAndPriceActivity.this, OtherMsgActivity.class);
                startActivity(intent);

            }
            break;
            default:
                break;
        }
    }

    /**
     * The row field that last gained focus; it loses focus on scroll and before validation in
     * onClick.
     */
    EditText isAddListen;


    /**
     * One watcher shared by every row field; it writes to whichever row and field onClickItem and
     * etId name at the moment of the edit.
     */
    TextWatcher GoogsMsg;
    List<GoodsMsg> goodsMsgListChoose;

    /**
     * Builds a focus listener for one row field. The row position and field id are captured when
     * the row is bound. On gaining focus it makes this field the active one and attaches GoogsMsg,
     * so later edits land in that row.
     */
    private View.OnFocusChangeListener addListen(EditText editText, int onClickItem1, int etId1) {
        View.OnFocusChangeListener listener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isAddListen = editText;
                    onClickItem = onClickItem1;
                    etId = etId1;
                    editText.addTextChangedListener(GoogsMsg);
                }

            }
        };

        return listener;
    }

    /**
     * Empty text counts as 0, for example "" gives 0 and "12" gives 12.
     */
    private int parseOrZero(String text) {
        return MyTextUtil.isNullOrEmpty(text) ? 0 : Integer.parseInt(text);
    }

    /**
     * Written by sumYingAndXian and read by onClick when filling IntentData.
     */
    private int sumXianShouNum;
    private int zhuanZhangMoney;
    private int sumYingShouNum;
    /**
     * Column totals as text, written by sumAllNumber and parsed in onClick.
     */
    private String sumVolume;
    private String sumNumbers;
    private String sunWeight;

    /**
     * Sums one column over every row, shows it and caches its text. For example, counts 2, 3, 0
     * and 0 show "5".
     */
    private void sumAllNumber(int etid) {

        switch (etid) {
            case R.id.et_number: {
                int d_number = 0;
                for (int i = 0; i < goodsMsgList.size(); i++) {
                    d_number += goodsMsgList.get(i).getNumbers();
                }
                tvSumNum.setText(d_number + "");
                sumNumbers = d_number + "";
            }
            break;
            case R.id.et_weight: {
                int et_weight = 0;
                for (int i = 0; i < goodsMsgList.size(); i++) {
                    et_weight += goodsMsgList.get(i).getWeight();
                }
                String sum1 = et_weight + "";
                // Keeps one digit after a decimal point, for example "12.345" becomes "12.3". An
                // int sum has no point, so the text is used as is.
                if (sum1.contains("."))
                {
                    int point = sum1.indexOf(".");
                    if (point + 2 < sum1.length()) {
                        sum1 = sum1.substring(0, point + 2);
                    }
                }
                tvSunWeight.setText(sum1);
                sunWeight = sum1;

            }
            break;
            case R.id.et_volume: {
                int d_volume = 0;
                for (int i = 0; i < goodsMsgList.size(); i++) {
                    d_volume += goodsMsgList.get(i).getVolume();
                }
                String sum = d_volume + "";
                if (sum.contains("."))
                {
                int point = sum.indexOf(".");
                    if (point + 2 < sum.length()) {
                        sum = sum.substring(0, point + 2);
                    }
                }
                tvSunVolume.setText(sum);
                sumVolume = sum;
            }
            break;
        }
    }

    /**
     * Shows a cancelable list dialog at the top of the screen, 90% of the screen wide; tapping an
     * entry is handled by MyAdapter1.
     */
    private void createDialog(List<String> list) {

        syDialog = new SYDialog.Builder(this)
                .setDialogView(R.layout.dialog_from_list)
                .setScreenWidthP(0.9f)
                .setGravity(Gravity.TOP)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog sydialog, View view, int layoutRes) {
                        RecyclerView rl = (RecyclerView) view.findViewById(R.id.rl_list);
                        MyAdapter1 adapter1 = new MyAdapter1(list);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GoodAndPriceActivity.this);
                        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                        rl.setLayoutManager(linearLayoutManager);
                        rl.setAdapter(adapter1);

                        // Opening a picker on the last row appends a blank row below it. For
                        // example, with 4 rows, a picker on row 3 adds row 4 and sets
                        // goodsMsgListSum to 5.
                        if (onClickItem == goodsMsgList.size() - 1) {
                            goodsMsgListSum++;
                            GoodsMsg goodsMsg = new GoodsMsg();
                            goodsMsgList.add(goodsMsg);
                            adapter.notifyDataSetChanged();
                        }

                    }
                })
                .show();
    }

    /**
     * The row field, name or pack, that shows the text chosen in the picker.
     */
    EditText isCilck;

    /**
     * Draws one GoodsMsg per row of item_goods_msg and wires its pickers and focus listeners.
     */
    private class MyAdapter extends BaseAdapter<GoodsMsg> {


        public MyAdapter(List<GoodsMsg> mDatas) {
            super(R.layout.item_goods_msg, mDatas);
        }

        @Override
        protected void convert(final BaseHolder holder, GoodsMsg item) {

            super.convert(holder, item);
            // Empty names and zero numbers leave the field untouched rather than writing "0" into
            // it.
            if (!MyTextUtil.isNullOrEmpty(item.getStockName())) {
                holder.setText(R.id.et_stock_name, item.getStockName());
            }
            if (!MyTextUtil.isNullOrEmpty(item.getPack())) {
                holder.setText(R.id.et_pack, item.getPack());
            }
            if (item.getWeight() != 0) {
                holder.setText(R.id.et_weight, item.getWeight() + "");
            }
            if (item.getVolume() != 0) {
                holder.setText(R.id.et_volume, item.getVolume() + "");
            }
            if (item.getNumbers() != 0) {
                holder.setText(R.id.et_number, item.getNumbers() + "");
            }

            // Keeps the stock-name field of the last row in changRlHeight.
            if (holder.getAdapterPosition() == goodsMsgList.size() - 1) {

                changRlHeight = (EditText) holder.getMyView(R.id.et_stock_name);
            }
            // Tapping v_stock opens the name picker for this row; setting etId to v_stock tells
            // MyAdapter1 to store the choice as the stock name.
            holder.setOnClick(R.id.v_stock, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    isCilck = (EditText) holder.getMyView(R.id.et_stock_name);
                    onClickItem = holder.getAdapterPosition();
                    etId = R.id.v_stock;
                    createDialog(stockNameList);

                }
            });
            holder.setOnClick(R.id.v_pack, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isCilck = (EditText) holder.getMyView(R.id.et_pack);
                    onClickItem = holder.getAdapterPosition();
                    etId = R.id.v_pack;
                    createDialog(packNameList);
                }
            });
            // Each field's listener carries the adapter position it had when this row was bound.
            holder.setOnFocusChangeListener(R.id.et_stock_name, addListen((EditText) holder.getMyView(R.id.et_stock_name), holder.getAdapterPosition(), R.id.et_stock_name));
            holder.setOnFocusChangeListener(R.id.et_pack, addListen((EditText) holder.getMyView(R.id.et_pack), holder.getAdapterPosition(), R.id.et_pack));
            holder.setOnFocusChangeListener(R.id.et_number, addListen((EditText) holder.getMyView(R.id.et_number), holder.getAdapterPosition(), R.id.et_number));
            holder.setOnFocusChangeListener(R.id.et_volume, addListen((EditText) holder.getMyView(R.id.et_volume), holder.getAdapterPosition(), R.id.et_volume));
            holder.setOnFocusChangeListener(R.id.et_weight, addListen((EditText) holder.getMyView(R.id.et_weight), holder.getAdapterPosition(), R.id.et_weight));

        }
    }

    /**
     * Shows the picker's strings, one per item_net_point row.
     */
    private class MyAdapter1 extends BaseAdapter<String> {


        public MyAdapter1(List<String> mDatas) {

            super(R.layout.item_net_point, mDatas);
        }

        @Override
        protected void convert(BaseHolder holder, final String item) {
            super.convert(holder, item);
            holder.setText(R.id.tv_net_point, item);
            holder.setOnClick(R.id.tv_net_point, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Stores the choice in the row chosen when the picker opened, shows it in
                    // isCilck and closes the dialog. The setText can run GoogsMsg if it is
                    // attached to that field, but etId is v_stock or v_pack, so no case there
                    // matches.
                    switch (etId) {
                        case R.id.v_stock: {
                            goodsMsgList.get(onClickItem).setStockName(item);
                        }
                        break;
                        case R.id.v_pack: {
                            goodsMsgList.get(onClickItem).setPack(item);
                        }
                        break;

                    }
                    isCilck.setText(item);
                    if (syDialog.getShowsDialog()) {
                        syDialog.dismiss();
                    }


                }
            });

        }
    }

    /**
     * setMyFocusable keeps the one field for the type editable and locks and empties the others.
     * LiangPay then also unlocks etXianPay, and TiPay unlocks etDianPay. XianPay and HuiPay lock
     * etDianPay, and any other label changes nothing.
     */
    private void choosePayType(String type) {


        if (type.equals(PayType.LiangPay.getName())) {
            setMyFocusable(etTiPay);
            etXianPay.setFocusable(true);
            etXianPay.setFocusableInTouchMode(true);
        } else if (type.equals(PayType.XianPay.getName())) {
            setMyFocusable(etXianPay);
            etDianPay.setFocusable(false);
        } else if (type.equals(PayType.HuiPay.getName())) {
            setMyFocusable(etHuiPay);
            etDianPay.setFocusable(false);
        } else if (type.equals(PayType.TiPay.getName())) {
            setMyFocusable(etTiPay);
            etDianPay.setFocusable(true);
            etDianPay.setFocusableInTouchMode(true);
        }

    }


    /**
     * Matches by view id. Every other field is made unfocusable and emptied, along with etDianPay,
     * and each setText("") runs textWatcher. If onStart's runnables have not run yet, the list is
     * empty and nothing happens.
     */
    private void setMyFocusable(EditText e1) {
        for (int i = 0; i < editTextList.size(); i++) {
            if (e1.getId() == editTextList.get(i).getId()) {
                editTextList.get(i).setFocusable(true);
                editTextList.get(i).setFocusableInTouchMode(true);
            } else {
                editTextList.get(i).setFocusable(false);
                editTextList.get(i).setFocusableInTouchMode(false);
                editTextList.get(i).setText("");
                etDianPay.setText("");
            }

        }
    }

    @Override
    protected void onStart() {

        super.onStart();
        // The fields join editTextList in posted runnables, so they are added on a later
        // main-thread turn, after onStart returns.
        etXianPay.post(new Runnable() {
            @Override
            public void run() {
                editTextList.add(etXianPay);
            }
        });
        etHuiPay.post(new Runnable() {
            @Override
            public void run() {
                editTextList.add(etHuiPay);
            }
        });
        etTiPay.post(new Runnable() {
            @Override
            public void run() {
                editTextList.add(etTiPay);
            }
        });
        etDianPay.post(new Runnable() {
            @Override
            public void run() {
                editTextList.add(etDianPay);
            }
        });
    }


    /**
     * Reads every amount (empty counts as 0) and derives the collection fee, the insured fee and
     * the transfer amount. It then splits the totals into receivable and cash according to the
     * payment type, shows them and caches them for onClick.
     */
    private void sumYingAndXian(String type) {
        int xianMoney = 0;

        if (!MyTextUtil.isNullOrEmpty(etXianPay.getText().toString().trim())) {
            xianMoney = Integer.parseInt(etXianPay.getText().toString().trim());
        }
        int tiMoney = 0;
        if (!MyTextUtil.isNullOrEmpty(etTiPay.getText().toString().trim())) {
            tiMoney = Integer.parseInt(etTiPay.getText().toString().trim());
        }
        int huiMoney = 0;
        if (!MyTextUtil.isNullOrEmpty(etHuiPay.getText().toString().trim())) {
            huiMoney = Integer.parseInt(etHuiPay.getText().toString().trim());
        }
        int dianMoney = 0;
        if (!MyTextUtil.isNullOrEmpty(etDianPay.getText().toString().trim())) {
            dianMoney = Integer.parseInt(etDianPay.getText().toString().trim());
        }
        int daiMoney = 0;
        if (!MyTextUtil.isNullOrEmpty(etDaiShou.getText().toString().trim())) {
            daiMoney = Integer.parseInt(etDaiShou.getText().toString().trim());
        }
        int daiFee = 0;

        // The fee is 0.4% of the collection amount, cut to a whole number and raised by 1. For
        // example, 1234 gives 4.936, which becomes 4 and then 5. Amounts whose 0.4% is 3 or less,
        // such as 750, use the branch below.
        if (daiMoney * 0.004 > 3) {
            String yu = (daiMoney * 0.004) + "";
            if (yu.contains(".")) {
                int in = yu.indexOf(".");
                yu = yu.substring(0, in);
                daiFee = Integer.parseInt(yu);
                daiFee=daiFee+1;
            }
            tvDaiShouFee.setText(daiFee + "");
        } else {
            // Any non-empty amount in that range, "0" included, gets a fee of 3; an empty field
            // shows 0.
            if (!MyTextUtil.isNullOrEmpty(etDaiShou.getText().toString().trim())) {
                daiMoney = Integer.parseInt(etDaiShou.getText().toString().trim());
                daiFee = 3;
                tvDaiShouFee.setText(daiFee + "");
            } else {
                tvDaiShouFee.setText("0");
            }

        }
        int baoFee = 0;
        // One unit per started 1000 of insured value: 2500 gives 3, 2000 gives 2 and 0 gives 0.
        if (!MyTextUtil.isNullOrEmpty(etBaoJia.getText().toString().trim())) {
            baoFee = Integer.parseInt(etBaoJia.getText().toString().trim());
            if (baoFee % 1000 > 0) {
                baoFee = (baoFee / 1000) + 1;
            } else {
                baoFee = baoFee / 1000;
            }
            etBaoJiaFee.setText(baoFee + "");
        }
        int tiHuoFee = 0;
        if (!MyTextUtil.isNullOrEmpty(etTiHuoFee.getText().toString().trim())) {
            tiHuoFee = Integer.parseInt(etTiHuoFee.getText().toString().trim());
        }
        int songHuoFee = 0;
        if (!MyTextUtil.isNullOrEmpty(etSongHuoFee.getText().toString().trim())) {
            songHuoFee = Integer.parseInt(etSongHuoFee.getText().toString().trim());
        }

        // The transfer amount is the collection amount minus its fee, for example 1234 - 5 = 1229.
        // An entered amount of 3 or less uses the fee itself instead.
        if (!MyTextUtil.isNullOrEmpty(etDaiShou.getText().toString().trim())) {
            if (Integer.parseInt(etDaiShou.getText().toString().trim()) <= 3) {
                zhuanZhangMoney=daiFee;
            } else {
                zhuanZhangMoney = daiMoney - daiFee;
            }
        } else {
            zhuanZhangMoney = 0;
        }
        // For TiPay every charge is receivable and no cash is taken. For XianPay the collection
        // amount is receivable and the rest is cash. For HuiPay with a non-zero collection amount,
        // the transfer amount is further reduced by the return payment and the fees.
        if (type.equals(PayType.TiPay.getName())) {
            sumYingShouNum = tiMoney + dianMoney + daiMoney + baoFee + tiHuoFee + songHuoFee;
            sumXianShouNum = 0;
        } else if (type.equals(PayType.XianPay.getName())) {
            sumYingShouNum = daiMoney;
            sumXianShouNum = xianMoney + baoFee + tiHuoFee + songHuoFee;
        } else if (type.equals(PayType.HuiPay.getName())) {
            if (!MyTextUtil.isNullOrEmpty(etDaiShou.getText().toString().trim())
                    & !etDaiShou.getText().toString().trim().equals("0")) {
                sumYingShouNum = daiMoney;
                sumXianShouNum = 0;
                zhuanZhangMoney = daiMoney - huiMoney - baoFee - tiHuoFee - songHuoFee - daiFee;
            } else {
                sumYingShouNum = huiMoney + baoFee + tiHuoFee + songHuoFee;
                sumXianShouNum = 0;
            }

        } else if (type.equals(PayType.LiangPay.getName())) {
            // For example, with pickup 100, cash 50, no collection, insured value 2000 (fee 2),
            // delivery 10 and pickup fee 5, receivable is 100 + 0 + 2 + 10 = 112 and cash is 50 +
            // 5 = 55.
            sumYingShouNum = tiMoney + daiMoney + baoFee + songHuoFee;
            sumXianShouNum = xianMoney + tiHuoFee;
        }
        // onClick later parses these two texts back into IntentData.
        tvYingShou.setText(sumYingShouNum + "");
        tvXianShou.setText(sumXianShouNum + "");
    }
}
