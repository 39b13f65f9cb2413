/*
 * Shows the phone's bonded Bluetooth devices in a list and lets the user tap one as the printer.
 * It then prints the shipment passed in the intent, either as a waybill page or as two receipt
 * copies plus one label per stock item. onCreate fills the list through ListBluetoothDevice, reads
 * the PrintMsg extra and sets up pull-to-refresh; tapping a row stores the device in
 * chooseAddress, which onClick requires before it will print. Each print method opens the printer
 * connection, clears and sizes a page, draws, polls status through zp_realtime_status, prints and
 * closes, so these calls run on the single PRINTER thread one after another.
 */
package com.raltelin.copyright.ui.phoneCreatOrder;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.ui.phoneCreatOrder.OrderService.MyUser;
import com.raltelin.copyright.ui.phoneCreatOrder.OrderService.PrintMsg;
import com.raltelin.copyright.ui.phoneCreatOrder.OrderService.Socks;
import com.raltelin.copyright.ui.phoneCreatOrder.OrderService.StockItemList;
import com.raltelin.copyright.utils.Adapter.BaseAdapter;
import com.raltelin.copyright.utils.Adapter.BaseHolder;
import com.raltelin.copyright.utils.DateUtils;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class BluePrintActivity extends BaseActivity {


    @Bind(R.id.rl_blue_print)
    RecyclerView rlBluePrint;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.back)
    ImageButton back;
    @Bind(R.id.tv_print_huo_yun)
    TextView tvPrintHuoYun;
    @Bind(R.id.tv_print_biao_qian)
    TextView tvPrintBiaoQian;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Null when the device has no Bluetooth adapter; set in ListBluetoothDevice and read again by
     * every pull-to-refresh.
     */
    BluetoothAdapter myBluetoothAdapter;
    /**
     * Backing list shared with adapter; refresh clears and refills this same list so the adapter
     * sees the change.
     */
    List<BluetoothDevice> list;
    MyAdapter adapter;
    /**
     * Text view of the row highlighted last, reset to gray when another row is tapped; null until
     * the first tap.
     */
    View ChooseView = null;
    /**
     * Null until a row is tapped; onClick refuses to print while it is null, and every print
     * method connects to its address.
     */
    BluetoothDevice chooseAddress;//打印机
    /**
     * Ten-second timer restarted on each print click; its onFinish is the only place the loading
     * indicator is stopped.
     */
    private CountDownTime mTime;
    /**
     * Shipment to print, read from the PrintMsg intent extra in onCreate; all print methods read
     * it on the printer thread.
     */
    PrintMsg printMsg;
    /**
     * Printer reads and writes block, so they run on this one thread, one print job after another.
     */
    private static final ExecutorService PRINTER = Executors.newSingleThreadExecutor();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_blue_print;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before ListBluetoothDevice runs, because it sets the recycler's
        // layout manager and adapter.
        ButterKnife.bind(this);
        // Closes the screen when no bonded device was listed and the adapter is either missing or
        // already on; with an adapter that is off, the screen stays open while the enable request
        // is shown.
        if(!ListBluetoothDevice() && (myBluetoothAdapter == null || myBluetoothAdapter.isEnabled())){
            finish();
        }
        // Missing extras show a toast and return before printMsg is read, so getExtras() is never
        // dereferenced when empty.
        if(MyTextUtil.isNullOrEmpty(getIntent().getExtras())){
            ToastUtils.showLong("数据异常");
            finish();
            return;
        }
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Waits 2000 ms before re-reading the bonded devices, so the pull indicator stays
                // visible at least that long.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Set<BluetoothDevice> pairedDevices = myBluetoothAdapter.getBondedDevices();
                        // The list is replaced only when at least one bonded device exists; the
                        // refresh indicator is always finished.
                        if (pairedDevices.size() > 0) {
                            list.clear();
                            for (BluetoothDevice device : pairedDevices) {
                                list.add(device);
                            }
                            adapter.notifyDataSetChanged();
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    }
                }, 2000);
            }

        });

        // The cast expects the extra to have been stored as a Serializable PrintMsg; any other
        // type throws ClassCastException here.
        printMsg = (PrintMsg) getIntent().getExtras().getSerializable("PrintMsg");
        // Posts the CloseOtherPhoneActivity string as an event on the default EventBus for any
        // subscriber registered for strings.
        EventBus.getDefault().post(getString(R.string.CloseOtherPhoneActivity));
        // 10000 ms in total with 1000 ms ticks; onTick does nothing, so only onFinish has an
        // effect.
        mTime = new CountDownTime(10000, 1000);
    }

    @Override
    protected void onResume() {
        // An exception from super.onResume is caught, the framework's called flag is forced on,
        // and the trace is logged, so the resume goes on instead of failing.
        try {
            super.onResume();
        } catch (Exception e) {
            callUpActivity();
            e.printStackTrace();
        }
    }

    // Marks super.onResume() as called so the framework does not throw after a caught failure
    private void callUpActivity() {
        try {
            Field field = Activity.class.getDeclaredField("mCalled");
            field.setAccessible(true);
            field.setBoolean(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_print_biao_qian, R.id.tv_print_huo_yun, R.id.back})
    public void onClick(View view) {
        // Back works without a chosen printer; both print buttons show a toast and stop here until
        // a row is tapped.
        if (chooseAddress == null && view.getId() != R.id.back) {
            ToastUtils.showShort("请选择打印机");
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_print_huo_yun:
                // The loading indicator is hidden by the timer after ten seconds, not when the job
                // ends, so a long print can outlast it.
                startLoadingStatus("连接打印机中");
                mTime.start();
                // Queued on PRINTER, so the blocking Bluetooth work stays off the UI thread and
                // waits behind any earlier job.
                PRINTER.execute(new Runnable() {
                    public void run() {
                        PrintHuoYunDan();
                    }
                });
                break;
            case R.id.tv_print_biao_qian:
                startLoadingStatus("连接打印机中");
                mTime.start();
                // Prints the stub copy, then the customer copy, then one label per stock item;
                // each call opens and closes its own connection.
                PRINTER.execute(new Runnable() {
                    public void run() {
                        printLian(true);
                        printLian(false);
                        // biao counts labels across all stocks, so two stocks holding 2 and 3
                        // items produce labels numbered 1 to 5 against the total from getJianshu.
                        int biao = 0;
                        for(int i = 0 ;i < printMsg.getStockList().size();i ++){
                            for( int j = 0 ; j < printMsg.getStockList().get(i).getStockItemList().size() ;j ++){
                                biao = biao + 1;
                                PrintBiaoQian(printMsg.getStockList().get(i),biao,printMsg.getStockList().get(i).getStockItemList().get(j));
                            }
                        }
                    }
                });


                break;
        }
    }

    /**
     * Draws the whole waybill on a 640 by 2096 page: header, shipment and party details, amounts,
     * terms, then two tear-off sections and a signature line, all printed as one page.
     */
    private void PrintHuoYunDan() {
        // When the connection fails, the error text is shown, the connection is closed and nothing
        // is drawn.
        if(!Bluetooth.OpenPrinter(chooseAddress.getAddress())){
            ToastUtils.showShort(Bluetooth.ErrorMessage);
            Bluetooth.close();
            return;
        }
        // Pages 0 and 1 are both cleared, and page 1 is left selected for all drawing below.
        lable_sdk.SelectPage(0);
        lable_sdk.ClearPage();
        lable_sdk.SelectPage(1);
        lable_sdk.ClearPage();
        lable_sdk.SetPageSize(640,2096);
        lable_sdk.ErrorConfig(true);
        lable_sdk.DrawText(160,0,"示例快运",48,10);
        // Status is polled after each header and detail line, waiting up to 1000 ms each time; the
        // returned value is ignored.
        zp_realtime_status(1000);
        lable_sdk.DrawText(80,72,"服务赢客户  创新求发展",32,0);
        zp_realtime_status(1000);
        lable_sdk.DrawText(104,120,"德聚物华  元通天下",32,0);
        zp_realtime_status(1000);

        lable_sdk.DrawText(0,168,"日期:"+ DateUtils.formatDate(new Date(printMsg.getWaybill().getCreated()),"yyyy-MM-dd HH:mm:ss"),0,0);
        zp_realtime_status(1000);
        lable_sdk.DrawText(0,192,"单号:",0,0);
        zp_realtime_status(1000);
        lable_sdk.DrawText(96,192,printMsg.getWaybill().getWaybillId(),32,0);
        zp_realtime_status(1000);
        lable_sdk.DrawText(328,192,"件数:",0,0);
        zp_realtime_status(1000);
        lable_sdk.DrawText(384,192,""+printMsg.getJianshu(),32,0);
        zp_realtime_status(1000);
        lable_sdk.DrawText(0,240,"货号:",0,0);
        zp_realtime_status(1000);
        lable_sdk.DrawText(96,240,printMsg.getWaybill().getWaybillNo(),32,0);
        zp_realtime_status(1000);
        lable_sdk.DrawText(0,288,"线路:",0,0);
        zp_realtime_status(1000);
        lable_sdk.DrawText(96,288,printMsg.getWaybill().getFrom()+"    "+printMsg.getWaybill().getTarget()+"    "+printMsg.getWaybill().getTwoStateLine(),32,0);
        zp_realtime_status(1000);

        String fromphon ;
        // The sender's number falls back to the company name when the phone is empty; the receiver
        // below uses the same rule.
        if (MyTextUtil.isNullOrEmpty(printMsg.getFrom().getPhone())) {
            fromphon = printMsg.getFrom().getCompanyName();
        } else {
            fromphon = printMsg.getFrom().getPhone();
        }
        lable_sdk.DrawText(0,336,"发方:  "+printMsg.getFrom().getContact()+"     电话  "+fromphon,0,0);
        String targetphon ;
        if (MyTextUtil.isNullOrEmpty(printMsg.getTarget().getPhone())) {
            targetphon = printMsg.getTarget().getCompanyName();
        } else {
            targetphon = printMsg.getTarget().getPhone();
        }
        zp_realtime_status(1000);

        lable_sdk.DrawText(0,360,"收方:  "+printMsg.getTarget().getContact()+"     电话  "+targetphon,0,0);
        zp_realtime_status(1000);

        lable_sdk.DrawText(0,384,"地址:  "+printMsg.getTarget().getAddress(),0,0);
        zp_realtime_status(1000);
        lable_sdk.DrawText(0,408,"品名:",0,0);
        zp_realtime_status(1000);
        lable_sdk.DrawText(96,408,printMsg.getStockStr(),32,0);
        zp_realtime_status(1000);
        lable_sdk.DrawText(0,480,"现付: "+printMsg.getFinance().getXianfu(),0,0);
        zp_realtime_status(1000);
        lable_sdk.DrawText(320,480,"提付: "+printMsg.getFinance().getTifu(),0,0);
        zp_realtime_status(1000);
        lable_sdk.DrawText(0,504,"回付: "+printMsg.getFinance().getHuifu(),0,0);
        zp_realtime_status(1000);
        lable_sdk.DrawText(320,504,"垫付: "+printMsg.getFinance().getDianfu(),0,0);
        zp_realtime_status(1000);
        lable_sdk.DrawText(0,528,"代收: "+printMsg.getFinance().getDaishou(),0,0);
        zp_realtime_status(1000);
        lable_sdk.DrawText(320,528,"手续费: "+printMsg.getFinance().getDaishoufee(),0,0);
        zp_realtime_status(1000);
        lable_sdk.DrawText(0,552,"保价: "+printMsg.getFinance().getBaojia(),0,0);
        zp_realtime_status(1000);
        lable_sdk.DrawText(320,552,"手续费: "+printMsg.getFinance().getBaojiafee(),0,0);
        zp_realtime_status(1000);
        lable_sdk.DrawText(0,576,"银行: "+printMsg.getFrom().getBankName(),0,0);
        zp_realtime_status(1000);
        lable_sdk.DrawText(320,576,"户名: "+printMsg.getFrom().getBankUserName(),0,0);
        zp_realtime_status(1000);
        lable_sdk.DrawText(0,600,"账号: "+printMsg.getFrom().getBankNo(),0,0);
        zp_realtime_status(1000);
        lable_sdk.DrawText(0,624,"现收合计: "+printMsg.getFinance().getXianshou(),32,0);
        zp_realtime_status(1000);
        lable_sdk.DrawText(0,672,"转账金额: "+printMsg.getFinance().getTransferCount(),32,0);
        zp_realtime_status(1000);
        lable_sdk.DrawText(0,720,"应收合计: "+printMsg.getFinance().getYingshou(),32,0);
        zp_realtime_status(1000);
        boolean re = false;
        // re is true only when the pay type is exactly 回付.
        if (printMsg.getFinance().getPaytype().equals("回付")){
            re = true;
        }
        // The total shows yingshou only when daishou is nonzero and the pay type is 回付. Otherwise
        // it prints 总合计: 0; for example, daishou 0.5 truncates to 0 through intValue and also
        // gives 0.
        if(printMsg.getFinance().getDaishou().intValue()!= 0 & re ){
            lable_sdk.DrawText(320,720,"总合计: "+printMsg.getFinance().getYingshou(),32,0);
            zp_realtime_status(1000);
        }else {
            lable_sdk.DrawText(320,720,"总合计: 0",32,0);
            zp_realtime_status(1000);
        }

        lable_sdk.DrawText(0,768,"开票人: "+ MyUser.phoneCreateUser().getUserName(),0,0);
        zp_realtime_status(1000);

        lable_sdk.DrawText(0,792,"备注: "+printMsg.getWaybill().getRemark(),0,0);
        zp_realtime_status(1000);

        lable_sdk.DrawText(0,816,"总部客服: 400-000-0000",0,0);
        zp_realtime_status(1000);

        lable_sdk.DrawText(0,840,"受理地址: "+printMsg.getWaybill().getFrom(),0,0);
        zp_realtime_status(1000);

        lable_sdk.DrawText(0,864,"提货地址: "+printMsg.getWaybill().getTarget(),0,0);
        zp_realtime_status(1000);

        lable_sdk.DrawText(0,888,"受理电话: "+printMsg.getFromPhone(),0,0);
        zp_realtime_status(1000);

        lable_sdk.DrawText(0,912,"提货电话: "+printMsg.getTargetPhone(),0,0);
        zp_realtime_status(1000);

        lable_sdk.DrawText(0,936,"*******************************************",0,0);
        zp_realtime_status(1000);

        // The terms text is split into fixed-width lines drawn with no status poll between them.
        lable_sdk.DrawText(0,960,"客户须知：1、寄件人不得在托运货物内夹带危",0,0);
        lable_sdk.DrawText(0,984,"险、禁运物品，否则由寄件人承担全部行政及经",0,0);
        lable_sdk.DrawText(0,1016,"济责任。2、货物到达后一个月无人提货，承运",0,0);
        lable_sdk.DrawText(0,1040,"人对该货有权处置。3、寄件人应当声明货物价",0,0);
        lable_sdk.DrawText(0,1064,"值并办理运输保价，若数件货物只有一个总保价",0,0);
        lable_sdk.DrawText(0,1088,"，如无特别说明，每件投保货物的价值均等。货",0,0);
        lable_sdk.DrawText(0,1112,"物全部灭失，按货物保价声明价值赔偿；货物部",0,0);
        lable_sdk.DrawText(0,1136,"分毁损或灭失，按声明价值和损失比例赔偿；声",0,0);
        lable_sdk.DrawText(0,1160,"明价值高于实际价值的，按实际价值赔偿。鲜货",0,0);
        lable_sdk.DrawText(0,1184,"、易碎品只赔偿丢失损失（腐烂、变质、破损不",0,0);
        lable_sdk.DrawText(0,1208,"予赔偿）。4、因寄件人或收件人不按时提货等",0,0);
        lable_sdk.DrawText(0,1232,"原因造成货物损失的不予赔偿。",0,0);
        lable_sdk.DrawText(0,1256,"特别声明：您已阅读和了解上诉条款，并对上诉",0,0);
        lable_sdk.DrawText(0,1280,"条款表示同意。客服：400-000-0000  ",0,0);
        lable_sdk.DrawText(0,1328,"   ",0,0);
        lable_sdk.DrawText(0,1352,"   ",0,0);
        lable_sdk.DrawText(0,1376,"   ",0,0);
        lable_sdk.DrawText(40,1376,"示例快运 ",32,0);
        lable_sdk.DrawText(360,1376,"换票   客户联 ",0,0);
        lable_sdk.DrawText(160,1424,"德聚物华  元通天下",32,0);
        lable_sdk.DrawText(0,1472,"NO        "+printMsg.getWaybill().getWaybillNo(),0,0);
        lable_sdk.DrawText(0,1496,"时间:        "+DateUtils.formatDate(new Date(printMsg.getWaybill().getCreated()),"yyyy-MM-dd HH:mm:ss"),0,0);
        lable_sdk.DrawText(0,1520,"门店名:        "+printMsg.getWaybill().getFrom(),0,0);
        lable_sdk.DrawText(0,1544,"业务员:        "+ MyUser.phoneCreateUser().getUserName()+"          付款方式:"+printMsg.getFinance().getPaytype(),0,0);
        lable_sdk.DrawText(0,1568,"货单号:        "+printMsg.getWaybillId(),0,0);
        lable_sdk.DrawText(0,1592,"货运号:        "+printMsg.getWaybill().getWaybillNo(),0,0);
        lable_sdk.DrawText(0,1616,"代收款:        "+printMsg.getFinance().getDaishou()+"  手续费:    "+printMsg.getFinance().getDaishoufee(),0,0);
        lable_sdk.DrawText(0,1640,"应转额:        "+printMsg.getFinance().getTransferCount()+"  实转额:    "+printMsg.getFinance().getTransferCount(),0,0);

        lable_sdk.DrawText(0,1664,"银行名:        "+printMsg.getFrom().getBankName()+"账户名:    "+printMsg.getFrom().getBankUserName(),0,0);
        lable_sdk.DrawText(0,1688,"账号:          "+printMsg.getFrom().getBankNo(),0,0);
        lable_sdk.DrawText(0,1704,"-------------------------------------------",0,0);
        lable_sdk.DrawText(0,1728,"                                          ",0,0);
        lable_sdk.DrawText(40,1736,"示例快运 ",32,0);
        lable_sdk.DrawText(360,1736,"换票   存根联 ",0,0);
        lable_sdk.DrawText(0,1776,"NO        "+printMsg.getWaybill().getWaybillNo(),0,0);
        lable_sdk.DrawText(0,1800,"换票时间:        "+DateUtils.formatDate(new Date(printMsg.getWaybill().getCreated()),"yyyy-MM-dd HH:mm:ss"),0,0);
        lable_sdk.DrawText(0,1824,"门店名:        "+printMsg.getWaybill().getFrom(),0,0);
        lable_sdk.DrawText(0,1848,"业务员:        "+ MyUser.phoneCreateUser().getUserName()+"          付款方式:"+printMsg.getFinance().getPaytype(),0,0);
        lable_sdk.DrawText(0,1872,"货单号:        "+printMsg.getWaybillId(),0,0);
        lable_sdk.DrawText(0,1896,"货运号:        "+printMsg.getWaybill().getWaybillNo(),0,0);
        lable_sdk.DrawText(0,1920,"代收款:        "+printMsg.getFinance().getDaishou()+"  手续费:    "+printMsg.getFinance().getDaishoufee(),0,0);
        lable_sdk.DrawText(0,1944,"应转额:        "+printMsg.getFinance().getTransferCount()+"  实转额:    "+printMsg.getFinance().getTransferCount(),0,0);
        lable_sdk.DrawText(0,1968,"银行名:        "+printMsg.getFrom().getBankName()+" 账户名:"+printMsg.getFrom().getBankUserName(),0,0);
        lable_sdk.DrawText(0,1992,"账号:          "+printMsg.getFrom().getBankNo(),0,0);
        lable_sdk.DrawText(0,2016,"发货人签字",32,0);
        lable_sdk.DrawText(160,2040,"________________________________",0,0);
        lable_sdk.DrawText(0,2064,"**********************************************",0,0);
        lable_sdk.DrawText(0,2088,"                                          ",0,0);
        // A last status poll runs before printing; the PrintPage result is not checked before the
        // page is cleared and the connection closed.
        zp_realtime_status(1000);
        lable_sdk.PrintPage(4,16,false);
        lable_sdk.ClearPage();
        Bluetooth.close();

    }

    /**
     * Prints one 640 by 416 label for a single stock item: a 1D barcode of the item id, the stock
     * number and route, the name and pack with biao/jianshu, and the receiver's contact and
     * number.
     */
    private void PrintBiaoQian (Socks socks,int biao,StockItemList stockItemList){
        if(!Bluetooth.OpenPrinter(chooseAddress.getAddress())){
            ToastUtils.showShort(Bluetooth.ErrorMessage);
            Bluetooth.close();
            return;
        }
        lable_sdk.SelectPage(0);
        lable_sdk.ClearPage();
        lable_sdk.SelectPage(1);
        lable_sdk.ClearPage();
        lable_sdk.SetPageSize(640,416);
        lable_sdk.ErrorConfig(true);

        lable_sdk.DrawText(0,24,"示例快运",16,10);
        lable_sdk.DrawCode1D(80,72,stockItemList.getId()+"",1,5,64);
        lable_sdk.DrawText(0,144,socks.getStockNo(),48,10);
        lable_sdk.DrawText(0,232,printMsg.getWaybill().getFrom()+"         ",0,0);
        lable_sdk.DrawText(160,208,"     "+printMsg.getWaybill().getTarget(),48,10);
        // The quantity is always the literal 1, and biao/jianshu gives the label's place, for
        // example 3/5.
        lable_sdk.DrawText(0,264,socks.getStockName()+"  1  "+socks.getPack() +"    "+biao+"/"+printMsg.getJianshu(),32,0);
        lable_sdk.DrawText(0,328,printMsg.getTarget().getContact(),32,0);
        // Starts as 没有提供; a phone number replaces it, and a mobile number is appended to the
        // phone with no separator, or replaces 没有提供 when there is no phone.
        String num = "没有提供";
        if (!MyTextUtil.isNullOrEmpty(printMsg.getTarget().getPhone())) {
            num = printMsg.getTarget().getPhone();
        }
        if (!MyTextUtil.isNullOrEmpty(printMsg.getTarget().getMobilePhone())) {
            num = (MyTextUtil.isNullOrEmpty(printMsg.getTarget().getPhone()) ? "" : num) + printMsg.getTarget().getMobilePhone();
        }
        // With phone 123 and mobile 456 this draws 电话 123456; with neither it draws 电话 没有提供.
        lable_sdk.DrawText(0,376,"电话 "+num,32,0);
        zp_realtime_status(1000);
        lable_sdk.PrintPage(4,16,false);
        lable_sdk.ClearPage();
        Bluetooth.close();
    }

    /**
     * Prints one framed 560 by 416 receipt. isCunNeke selects the 存根联 title and a signature prompt
     * after the remark; otherwise it uses the 客户联 title with no prompt.
     */
    private void printLian(boolean isCunNeke) {
        if(!Bluetooth.OpenPrinter(chooseAddress.getAddress())){
            ToastUtils.showShort(Bluetooth.ErrorMessage);
            Bluetooth.close();
            return;
        }
        lable_sdk.SelectPage(0);
        lable_sdk.ClearPage();
        lable_sdk.SelectPage(1);
        lable_sdk.ClearPage();
        lable_sdk.SetPageSize(560,416);
        lable_sdk.ErrorConfig(true);
        // These four lines form the border: top, left, bottom and right edges, each 3 wide.
        lable_sdk.DrawLine(0,3,560,3,3);
        lable_sdk.DrawLine(0,0,0,408,3);
        lable_sdk.DrawLine(0,408,560,408,3);
        lable_sdk.DrawLine(556,3,556,406,3);
        if (isCunNeke) {
            lable_sdk.DrawText(16, 8, "  运单号:" + printMsg.getWaybill().getWaybillId() + "  存根联", 32, 0);
        }else {
            lable_sdk.DrawText(16, 8, "  运单号:" + printMsg.getWaybill().getWaybillId() + "  客户联", 32, 0);
        }
        lable_sdk.DrawLine(0,40,560,40,3);
        lable_sdk.DrawText(8,48,
                printMsg.getWaybill().getFrom()+"-"+ printMsg.getWaybill().getTarget()+"-"+ printMsg.getWaybill().getTwoStateLine() +" 日期"+
                        DateUtils.formatDate(new Date(printMsg.getWaybill().getCreated()),"yyyy-MM-dd HH:mm:ss"),0,0);
        lable_sdk.DrawLine(0,72,560,72,3);
        // The receiver's number prefers the phone, then the mobile, then 没有提供, and is appended to
        // the contact with no separator; the sender below follows the same rule.
        String targetTel ;
        if (MyTextUtil.isNullOrEmpty(printMsg.getTarget().getPhone())) {
            if (MyTextUtil.isNullOrEmpty(printMsg.getTarget().getMobilePhone())) {
                targetTel = "没有提供";
            }else {
                targetTel = printMsg.getTarget().getMobilePhone();
            }
        } else {
            targetTel = printMsg.getTarget().getPhone();
        }
        zp_realtime_status(1000);
        lable_sdk.DrawText(8,88,"收方:  "+printMsg.getTarget().getContact()+targetTel,0,0);


        String fromtel ;
        if (MyTextUtil.isNullOrEmpty(printMsg.getFrom().getPhone())) {
            if (MyTextUtil.isNullOrEmpty(printMsg.getFrom().getMobilePhone())) {
                fromtel = "没有提供";
            }else {
                fromtel = printMsg.getFrom().getMobilePhone();
            }
        } else {
            fromtel = printMsg.getFrom().getPhone();
        }
        lable_sdk.DrawText(8,120,"发方:  "+printMsg.getFrom().getContact()+ fromtel,0,0);


        lable_sdk.DrawText(8,152,"开户人:"+printMsg.getFrom().getBankUserName()+"  账号:"+printMsg.getFrom().getBankNo(),0,0);
        lable_sdk.DrawLine(0,176,576,176,3);
        // The piece count is the sum of getNumbers over all stocks, so stocks of 2 and 3 give 5.
        int jianshu = 0;
        for(int i = 0; i< printMsg.getStockList().size();i++){
            jianshu = jianshu + printMsg.getStockList().get(i).getNumbers();
        }
        // Only the first stock name from getWaybill().getStocks() is shown, and an empty list
        // there throws. Freight adds tifu, huifu and xianfu after each is truncated by intValue,
        // so 10.5, 0 and 20.7 give 30.
        lable_sdk.DrawText(8,184,"托寄物  "+printMsg.getWaybill().getStocks().get(0).getStockName()
        +" 件数:"+jianshu+"  运费:"+(printMsg.getFinance().getTifu().intValue()+printMsg.getFinance().getHuifu().intValue()+printMsg.getFinance().getXianfu().intValue())+"元"
        ,0,0);
        lable_sdk.DrawLine(0,208,576,208,3);
        lable_sdk.DrawText(8,216,"付款方式: "+printMsg.getFinance().getPaytype()+"    派送方式:"+printMsg.getWaybill().getDeliveryType()+"    提货费:"+printMsg.getFinance().getPickfee()+"元",0,0);
        lable_sdk.DrawText(8,248,"代收:"+printMsg.getFinance().getDaishou()+"元    手续费:"+printMsg.getFinance().getDaishoufee()+"元    垫付:"+printMsg.getFinance().getDianfu()+"元",0,0);
        lable_sdk.DrawText(8,280,"保价:"+printMsg.getFinance().getBaojia()+"元    保价费:"+printMsg.getFinance().getBaojiafee()+"元    送货费:"+printMsg.getFinance().getDeliveryfee()+"元"
                ,0,0);
        lable_sdk.DrawText(8,312,"现收合计:"+printMsg.getFinance().getXianshou()+"元    应收合计:"+printMsg.getFinance().getYingshou()+"元",0,0);
        if(isCunNeke){
            lable_sdk.DrawText(8,344,"备注:"+printMsg.getWaybill().getRemark()+"                 签字",0,0);
        }else {
            lable_sdk.DrawText(8,344,"备注:"+printMsg.getWaybill().getRemark(),0,0);
        }

        lable_sdk.DrawText(32,376,"示例快运        客服电话:400-000-0000",0,0);
        zp_realtime_status(1000);
        lable_sdk.PrintPage(4,16,false);
        lable_sdk.ClearPage();
        Bluetooth.close();
    }

    /**
     * Creates the list and adapter and attaches them to the recycler, then looks up the default
     * adapter. A missing adapter shows a toast and returns false; a disabled one starts an enable
     * request with code 2, but the bonded set is still read at once. Returns true only when at
     * least one bonded device was added.
     */
    public boolean ListBluetoothDevice() {
        list = new ArrayList<>();
        adapter = new MyAdapter(list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlBluePrint.setLayoutManager(manager);
        rlBluePrint.setAdapter(adapter);
        myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (myBluetoothAdapter == null) {
            ToastUtils.showLong("没有找到蓝牙适配器");
            return false;
        }
        if (!myBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 2);
        }

        //Populate device list
        Set<BluetoothDevice> pairedDevices = myBluetoothAdapter.getBondedDevices();
        if (pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices) {
                list.add(device);
            }
            adapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }


    /**
     * Shows each device's name in a row; tapping a row moves the red highlight to it and makes
     * that device the print target.
     */
    private class MyAdapter extends BaseAdapter<BluetoothDevice> {

        public MyAdapter(List<BluetoothDevice> mapList) {
            super(R.layout.item_net_point,mapList);
        }

        @Override
        protected void convert(BaseHolder holder, BluetoothDevice item) {
            super.convert(holder, item);
            holder.setText(R.id.tv_net_point,item.getName());

            holder.setOnClick(R.id.cl_net_point, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (ChooseView != null) {
                        // getDrawable(int) needs API 21, so on older versions the previous row
                        // keeps its red background.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            ChooseView.setBackground(getDrawable(R.drawable.bg_radius_5_gray));
                        }
                    }
                    holder.setBackground(R.id.tv_net_point, R.drawable.bg_radius_5_red);
                    // ChooseView and chooseAddress are activity fields, so at most one row is
                    // selected at a time.
                    ChooseView = holder.getTextView(R.id.tv_net_point);
                    chooseAddress = item;
                }
            });
        }
    }

    /**
     * Timer whose only effect is hiding the loading indicator when it runs out.
     */
    class CountDownTime extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CountDownTime (long millisInFuture,
                              long countDownInterval){
            super(millisInFuture,countDownInterval);
        }
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            stopLoadingStatus();
        }
    }

    /**
     * Writes a fixed command over the open Bluetooth connection and waits up to DelayMseconds for
     * one byte. It returns that byte as an int, or -1 when the read fails, and it needs an open
     * connection, so callers use it only between OpenPrinter and close.
     */
    public static int zp_realtime_status( int DelayMseconds){
        byte sta[] = new byte[8];
        byte[] cmd={0x1F,0x00,0x06,0x00,0x07,0x14,0x18,0x23,0x25,0x32,0x00};

        Bluetooth.SPPWrite(cmd, 10);
        int result = 1;
        boolean nRet = Bluetooth.SPPReadTimeout(sta,1,DelayMseconds);
        if(nRet == false){
            result = -1;
        }else {
            // The cast keeps the byte's sign, so a value above 0x7F comes back negative.
            result = (int)sta[0];
        }
        return result;
    }

}
