/*
 * Drives the phone-order flow under Robolectric, from sign-in at the home tile through the address
 * screen, the goods and price screen, the remarks screen and the order summary, to printing on a
 * paired Bluetooth label printer. The helpers chain so that each returns the next screen:
 * addressScreen feeds address, which feeds goods, and summary runs all three, so a test can start
 * at the screen it checks. Every test starts with exactly one printer paired and lable_sdk.printed
 * empty, so print assertions count entries from zero. Toasts asserted straight after a tap are
 * already showing when the tap returns; those behind waitFor show up later.
 */
package com.raltelin.copyright.ui.phoneCreatOrder;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.raltelin.copyright.AppTestBase;
import com.raltelin.copyright.R;
import com.raltelin.copyright.ui.admin.WaybillActivity;
import com.raltelin.copyright.ui.admin.waybill.WaybillTest;
import com.raltelin.copyright.ui.main.HomeActivity;
import com.raltelin.copyright.ui.phoneCreatOrder.OrderService.GetNetPointService;
import com.raltelin.copyright.ui.phoneCreatOrder.OrderService.IntentData;
import com.raltelin.copyright.ui.phoneCreatOrder.OrderService.MyUser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PhoneOrderTest extends AppTestBase {
    /**
     * Bluetooth hardware address passed to getRemoteDevice in pairPrinter. It becomes the only
     * bonded device, so the printer list on BluePrintActivity has it at row 0.
     */
    private static final String PRINTER = "00:11:22:33:44:55";

    /** A label printer paired in the phone's Bluetooth settings. */
    @Before
    public void pairPrinter() {
        // BLUETOOTH_CONNECT is granted before the adapter is used, since newer Android levels need
        // it to read device names and bonded devices.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice(PRINTER);
        shadowOf(printer).setName("QR-386A");
        // The bonded set holds just this printer; submissionNeedsAPairedPrinterAndANewTicketNumber
        // empties it and then puts it back.
        shadowOf(adapter).setBondedDevices(Set.of(printer));
        // lable_sdk.printed collects what is sent to the printer. Clearing it here lets tests wait
        // for exact counts, such as 1 after the freight slip and 6 after the labels.
        lable_sdk.printed.clear();
    }

    /** The row at position as the list shows it. */
    private static View shownRow(RecyclerView list, int position) {
        // Idling the main looper runs pending layout passes. Without it,
        // findViewHolderForAdapterPosition returns null for a row that is not laid out yet, and
        // the call on the next line throws.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the entry of the list dialog that is showing. */
    private static void pick(int position) {
        // The newest dialog is taken, so this must follow the tap that opened the list.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(shownRow((RecyclerView) dialog.findViewById(R.id.rl_list), position).findViewById(R.id.tv_net_point));
    }

    private static void choose(Activity a, int spinner, int position) {
        ((Spinner) a.findViewById(spinner)).setSelection(position);
        // A Spinner reports its selection through a posted callback, so the looper is idled to let
        // the screen react before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into a field of a goods row the way a finger does: focus first, then text. */
    private static void typeInRow(Activity a, int position, int id, String text) {
        View field = goodsRow(a, position, id);
        field.requestFocus();
        ((EditText) field).setText(text);
    }

    /** Signs in at HomeActivity's 我的报价 tile with the phone-order password. */
    private static CreateOrderLoginActivity phoneSignIn(HomeActivity home, String password) {
        // The 我的报价 tile opens CreateOrderLoginActivity. Only the password is typed, so the phone
        // field keeps whatever the screen starts with.
        click(home.findViewById(R.id.myOffer));
        CreateOrderLoginActivity login = (CreateOrderLoginActivity) startNext(home);
        type(login, R.id.et_password, password);
        click(login.findViewById(R.id.bt_login));
        return login;
    }

    /** Signs in for phone orders from HomeActivity, with the net points fetched at sign-in. */
    private static AddressMsgActivity addressScreen() {
        HomeActivity home = signInAndOpen(HomeActivity.class, GetNetPointService.class).get();
        CreateOrderLoginActivity login = phoneSignIn(home, PASSWORD);
        // The login screen finishes only after a successful sign-in and is the one that starts the
        // address screen, so this wait must come before startNext.
        waitFor(login::isFinishing);
        return (AddressMsgActivity) startNext(login);
    }

    private static void chooseNetPoint(AddressMsgActivity address, int position) {
        // v_drop_down opens the net point list inside the activity rather than in a dialog, so
        // rows are read from rl_net_point.
        click(address.findViewById(R.id.v_drop_down));
        click(shownRow((RecyclerView) address.findViewById(R.id.rl_net_point), position).findViewById(R.id.cl_net_point));
    }

    private static void findSender(AddressMsgActivity address) {
        type(address, R.id.et_sender_phone, "13911112222");
        click(address.findViewById(R.id.tv_find_custom2));
        // The phone lookup answers asynchronously. The wait ends only on a dialog that holds
        // rl_list, the result list that pick reads from.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rl_list) != null);
        // The first match becomes the sender, which is why address() types no sender name or
        // address and still passes tv_next.
        pick(0);
    }

    /** Net point 苏州网点, the sender found by phone, the receiver typed; on to the goods screen. */
    private static GoodAndPriceActivity address(AddressMsgActivity address) {
        chooseNetPoint(address, 1);
        // The text typed into et_address is printed third on the route line, after the user's site
        // and the chosen net point.
        type(address, R.id.et_address, "姑苏区");
        findSender(address);
        type(address, R.id.et_receiver_phone, "13922229999");
        type(address, R.id.et_receiver_name, "周琳");
        type(address, R.id.et_receiver_address, "苏州市吴中区宝带西路1号");
        click(address.findViewById(R.id.tv_next));
        return (GoodAndPriceActivity) startNext(address);
    }

    private static View goodsRow(Activity goods, int position, int id) {
        // Rows are addressed by adapter position. requiredFieldsAreRefused uses position 1, so the
        // goods list shows at least two rows when it opens.
        return shownRow((RecyclerView) goods.findViewById(R.id.rl_goods_msg), position).findViewById(id);
    }

    /** One goods row of 3 纸箱 of 日用品, paid on pickup (提付 100) with 500 collected and a declared value of 1000. */
    private static OtherMsgActivity goods(GoodAndPriceActivity goods) {
        // Stock and packing are each picked as the first entry of a list dialog. They come out as
        // 日用品 and 纸箱 on the printed labels.
        click(goodsRow(goods, 0, R.id.v_stock));
        pick(0);
        click(goodsRow(goods, 0, R.id.v_pack));
        pick(0);
        typeInRow(goods, 0, R.id.et_number, "3");
        // Spinner positions 1, 1 and 2. Pay type 1 is also the type under which
        // amountsDueFollowThePayType checks the 提付 totals.
        choose(goods, R.id.sp_denominated_type, 1);
        choose(goods, R.id.sp_pay_type, 1);
        choose(goods, R.id.sp_send_goods_type, 2);
        // With these amounts the next screens show 497 to pass on and 601 due. The figures match
        // 601 = 100 + 500 + the fee of 1 on the 1000 declared, and 497 = 500 less the fee of 3 on
        // the amount collected.
        type(goods, R.id.et_ti_pay, "100");
        type(goods, R.id.et_dai_shou, "500");
        type(goods, R.id.et_bao_jia, "1000");
        click(goods.findViewById(R.id.tv_next));
        return (OtherMsgActivity) startNext(goods);
    }

    /** Through the remarks screen, with the given ticket number, to the order summary. */
    private static PhoneOrderDetailActivity summary(String ticket) {
        OtherMsgActivity other = goods(address(addressScreen()));
        // Both values are checked on the remarks screen before leaving it; this flow never types
        // the bank number.
        assertEquals("497", text(other, R.id.tv_turn_money));
        assertEquals("6222020000000001", text(other, R.id.et_bank_num));
        // The ticket number typed here is printed on the freight slip, and it is the number the
        // server checks for duplicates on submission.
        type(other, R.id.et_ticket_remark, ticket);
        click(other.findViewById(R.id.tv_next));
        return (PhoneOrderDetailActivity) startNext(other);
    }

    /**
     * Covers three sign-in attempts in turn: a wrong password, an account without the phone-order
     * right, and then the real account.
     */
    @Test
    public void phoneSignInKeepsTheUserAndOpensTheOrder() {
        HomeActivity home = signInAndOpen(HomeActivity.class, GetNetPointService.class).get();
        CreateOrderLoginActivity login = phoneSignIn(home, "000000");
        waitFor(() -> "账号或密码错误".equals(toast()));
        // A refused sign-in leaves no phone-order user in MyUser.
        assertNull(MyUser.phoneCreateUser());
        type(login, R.id.et_phone, "13800000003");
        type(login, R.id.et_password, "111111");
        click(login.findViewById(R.id.bt_login));
        waitFor(() -> "该账号没有电话下单权限".equals(toast()));
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, PASSWORD);
        click(login.findViewById(R.id.bt_login));
        // Only a successful sign-in finishes the login screen. MyUser then holds the account's
        // site and name, and the site later heads the printed route line.
        waitFor(login::isFinishing);
        assertTrue(startNext(login) instanceof AddressMsgActivity);
        assertEquals("上海总部网点", MyUser.phoneCreateUser().getBranchesName());
        assertEquals("张伟", MyUser.phoneCreateUser().getUserName());
    }

    /**
     * Submits the summary, prints the freight slip and then the labels, and finds the order among
     * the waybills.
     */
    @Test
    public void orderIsSubmittedAndPrintedOnThePairedPrinter() {
        PhoneOrderDetailActivity detail = summary("SZ-8801");
        assertEquals("应收：601", text(detail, R.id.tv_ying_shou));
        click(detail.findViewById(R.id.tv_ok));
        // Submitting goes through the server, so the print screen starts later. The summary screen
        // finishes as it hands over.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        BluePrintActivity print = (BluePrintActivity) startNext(detail);
        assertTrue(detail.isFinishing());
        click(print.findViewById(R.id.tv_print_huo_yun));
        // No printer is chosen on entry, so printing is refused until the paired printer is tapped
        // in rl_blue_print.
        assertEquals("请选择打印机", toast());
        click(shownRow((RecyclerView) print.findViewById(R.id.rl_blue_print), 0).findViewById(R.id.cl_net_point));
        click(print.findViewById(R.id.tv_print_huo_yun));
        // The freight slip arrives as a single entry made of printer command lines, which are
        // checked line by line below.
        waitFor(() -> lable_sdk.printed.size() == 1);
        String slip = lable_sdk.printed.get(0);
        assertTrue(slip, slip.contains("TEXT 96 240 SZ-8801\n"));
        assertTrue(slip, slip.contains("TEXT 96 288 上海总部网点    苏州网点    姑苏区\n"));
        assertTrue(slip, slip.contains("收方:  周琳     电话  13922229999\n"));
        assertTrue(slip, slip.contains("应收合计: 601\n"));
        click(print.findViewById(R.id.tv_print_biao_qian));
        // The label tap adds five entries, at positions 1 to 5. The last ends with 3/3, matching
        // the 3 cartons typed in goods().
        waitFor(() -> lable_sdk.printed.size() == 6);
        assertTrue(lable_sdk.printed.get(1).contains("存根联"));
        assertTrue(lable_sdk.printed.get(2).contains("客户联"));
        assertTrue(lable_sdk.printed.get(5), lable_sdk.printed.get(5).contains("日用品  1  纸箱    3/3\n"));
        // A freshly built WaybillActivity lists the submitted order first, with its route, goods
        // and count.
        WaybillActivity waybills = Robolectric.buildActivity(WaybillActivity.class).setup().get();
        assertEquals("上海总部网点→苏州网点 日用品 3", WaybillTest.rows(waybills).get(0));
        // Back leaves the print screen also before a printer is chosen.
        BluePrintActivity again = Robolectric.buildActivity(BluePrintActivity.class, print.getIntent()).setup().get();
        click(again.findViewById(R.id.back));
        assertTrue(again.isFinishing());
    }

    @Test
    public void amountsDueFollowThePayType() {
        GoodAndPriceActivity goods = address(addressScreen());
        choose(goods, R.id.sp_pay_type, 1);
        type(goods, R.id.et_ti_pay, "100");
        type(goods, R.id.et_dian_pay, "50");
        type(goods, R.id.et_dai_shou, "500");
        type(goods, R.id.et_bao_jia, "1000");
        // The fees update as soon as the amounts are typed, with no tap: 3 on the 500 collected
        // and 1 on the 1000 declared.
        assertEquals("3", text(goods, R.id.tv_dai_shou_fee));
        assertEquals("1", text(goods, R.id.et_bao_jia_fee));
        // 651 matches 100 提付 + 50 + 500 collected + the declared-value fee of 1.
        assertEquals("651", text(goods, R.id.tv_ying_shou));
        assertEquals("0", text(goods, R.id.tv_xian_shou));
        choose(goods, R.id.sp_pay_type, 2);
        // Switching to pay type 2 empties the 提付 field.
        assertEquals("", text(goods, R.id.et_ti_pay));
        type(goods, R.id.et_xian_pay, "200");
        type(goods, R.id.et_song_huo_fee, "20");
        assertEquals("500", text(goods, R.id.tv_ying_shou));
        // 现收 matches 200 + 20 delivery + 1 declared-value fee, and 应收 drops to the 500 collected.
        assertEquals("221", text(goods, R.id.tv_xian_shou));
    }

    /**
     * Each toast is asserted right after tv_next, with only the earlier fields filled. The order
     * of the steps here is therefore the order in which the screens refuse.
     */
    @Test
    public void requiredFieldsAreRefused() {
        AddressMsgActivity address = addressScreen();
        click(address.findViewById(R.id.tv_next));
        assertEquals("请选择网点", toast());
        chooseNetPoint(address, 0);
        type(address, R.id.et_address, "闵行区");
        type(address, R.id.et_receiver_phone, "13922229999");
        click(address.findViewById(R.id.tv_find_custom1));
        // A receiver lookup with an unknown number answers later, hence the waitFor; the address
        // screen stays open.
        waitFor(() -> "没有找到该手机号的客户".equals(toast()));
        type(address, R.id.et_sender_phone, "13955556666");
        click(address.findViewById(R.id.tv_next));
        // Typing a sender phone does not fill in the sender address, and tv_next is refused until
        // the address is typed.
        assertEquals("请输入发货人地址", toast());
        type(address, R.id.et_sender_address, "上海市长宁区");
        click(address.findViewById(R.id.tv_next));
        GoodAndPriceActivity goods = (GoodAndPriceActivity) startNext(address);
        click(goods.findViewById(R.id.tv_next));
        assertEquals("请选择计价方式", toast());
        choose(goods, R.id.sp_denominated_type, 1);
        // With pay type 3, the 回付 amount is asked for before the goods rows are checked.
        choose(goods, R.id.sp_pay_type, 3);
        choose(goods, R.id.sp_send_goods_type, 1);
        click(goods.findViewById(R.id.tv_next));
        assertEquals("请输入回付金额", toast());
        type(goods, R.id.et_hui_pay, "80");
        type(goods, R.id.et_bao_jia, "0");
        // Only row 1 is touched. Once it has a stock choice, its missing 件数 and then its missing
        // 包装 are refused in turn.
        click(goodsRow(goods, 1, R.id.v_stock));
        pick(2);
        click(goods.findViewById(R.id.tv_next));
        assertEquals("请检查并输入件数！！！", toast());
        typeInRow(goods, 1, R.id.et_number, "2");
        click(goods.findViewById(R.id.tv_next));
        assertEquals("请检查并输入包装！！！", toast());
    }

    /**
     * After a lookup fills the sender, tv_clear also drops the net point. The sender passed on
     * must then be the one typed afterwards, not the one found.
     */
    @Test
    public void clearedAddressesSendTheSenderTypedAfterwards() {
        AddressMsgActivity address = addressScreen();
        findSender(address);
        click(address.findViewById(R.id.tv_clear));
        click(address.findViewById(R.id.tv_next));
        assertEquals("请选择网点", toast());
        chooseNetPoint(address, 0);
        type(address, R.id.et_address, "闵行区");
        type(address, R.id.et_receiver_phone, "13922229999");
        type(address, R.id.et_sender_phone, "13955556666");
        type(address, R.id.et_sender_address, "上海市长宁区");
        click(address.findViewById(R.id.tv_next));
        // The address screen hands its data to the goods screen as a Serializable IntentData under
        // the INTENTDATA string key.
        IntentData data = (IntentData) startNext(address).getIntent().getSerializableExtra(address.getString(R.string.INTENTDATA));
        assertEquals("13955556666", data.getSendCus().getPhone());
    }

    /**
     * Submission is refused twice: first with no bonded device, then for a ticket number the
     * server already has.
     */
    @Test
    public void submissionNeedsAPairedPrinterAndANewTicketNumber() {
        PhoneOrderDetailActivity detail = summary("SH20260001");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> paired = adapter.getBondedDevices();
        // The bonded set is saved and emptied, then restored so that the second tap reaches the
        // ticket check.
        shadowOf(adapter).setBondedDevices(Set.of());
        click(detail.findViewById(R.id.tv_ok));
        assertEquals("请蓝牙连接配对打印机", toast());
        shadowOf(adapter).setBondedDevices(paired);
        click(detail.findViewById(R.id.tv_ok));
        waitFor(() -> "货号SH20260001已存在".equals(toast()));
        // A null here shows that no print screen was started after the refusal.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
