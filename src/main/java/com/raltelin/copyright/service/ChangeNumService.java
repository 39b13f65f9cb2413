/*
 * Sticky service that handles the same push payload action as PushReceiver, and otherwise restores
 * the launcher badge count. For action 10001 it decodes the payload JSON into a DyMessage and
 * bumps the unread counter kept in ACache and in PushReceiver.MessageNumber. It then refreshes the
 * shortcut badge, posts an EventBus refresh string and raises a notification. A start with no
 * usable extras instead applies the stored count_concer value through ShortcutBadger. onCreate
 * registers a listener for the com.restart.service action that restarts the service, and onDestroy
 * sends that action.
 */
package com.raltelin.copyright.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.raltelin.copyright.app.App;
import com.raltelin.copyright.beans.DyMessage;
import com.raltelin.copyright.ui.login.LoginActivity;
import com.raltelin.copyright.ui.micdoor.ShowMsgActivity;
import com.raltelin.copyright.ui.notice.NoticeListActivity;
import com.raltelin.copyright.utils.ACache;
import com.raltelin.copyright.utils.GsonBeanFactory;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.NoticeAndSoundUtils;
import com.raltelin.copyright.utils.SPUtils;
import com.raltelin.copyright.utils.iconnum.AppShortCutUtil;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;

public class ChangeNumService extends Service {
    /**
     * These fields hold the last payload text, the decoded message and the notification intent.
     * Each 10001 start overwrites them, and handleSystemMessage reads dyMessage from here.
     */
    String data;
    DyMessage dyMessage;
    Intent startIntent;




    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    /**
     * 保证Service不被销毁，重启Service的广播
     */

    private BroadcastReceiver mReceiver;

    private IntentFilter mIF;

    @Override
    public void onCreate() {
        super.onCreate();
        // Any broadcast matching mIF calls startService again. While the service is already
        // running, that delivers another onStartCommand with an intent that carries no extras.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Intent startIntent = new Intent(ChangeNumService.this, ChangeNumService.class);
                ChangeNumService.this.startService(startIntent);
            }
        };
        // 加载一个IntentFilter
        mIF = new IntentFilter();
        // 指定BroadcastReceiver监听的Action
        mIF.addAction("com.restart.service");
        // 注册BroadcastReceiver
        registerReceiver(mReceiver, mIF);
    }




    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only starts that carry extras reach the action switch. Anything else, including the null
        // intent of a sticky restart, falls to the badge reset below.
        if(intent != null && !(MyTextUtil.isNullOrEmpty(intent.getExtras()))){
            switch (intent.getExtras().getInt("action")) {
                case 10001:
                    // 获取透传（payload）数据
                    byte[] payload = intent.getExtras().getByteArray("payload");
                    if (payload != null) {
                        data = new String(payload);
                        dyMessage = GsonBeanFactory.getBean(data, DyMessage.class);
                        if (!(MyTextUtil.isNullOrEmpty(dyMessage))) {
                            // Counter example: a stored "4" becomes "5", is shown on the shortcut
                            // and is written back. With nothing stored, the counter starts at "1".
                            // A non-numeric stored value makes parseInt throw
                            // NumberFormatException.
                            PushReceiver.MessageNumber = ACache.get(App.getContext()).getAsString("MessageNumber");
                            if (!(MyTextUtil.isNullOrEmpty(PushReceiver.MessageNumber))) {
                                PushReceiver.MessageNumber = String.valueOf(Integer.parseInt(PushReceiver.MessageNumber) + 1);
                            } else {
                                PushReceiver.MessageNumber = "1";
                            }
                            AppShortCutUtil.addNumShortCut(App.getContext(), LoginActivity.class, true, PushReceiver.MessageNumber, true);
                            ACache.get(App.getContext()).put("MessageNumber", PushReceiver.MessageNumber);
                            EventBus.getDefault().post("收到推送的公告消息，刷新数据...");
                            //处理系统消息
                            handleSystemMessage(App.getContext(), dyMessage);

                        }
                    }
                    break;
                case 10002:
                    // 获取ClientID(CID)
                    String cid = intent.getExtras().getString("clientid");
                    break;
                case 10007:
                    boolean online = intent.getExtras().getBoolean("onlineState");
                    break;
                default:
                    break;
            }


        }else{//初始化角标
            // count_concer defaults to 0, so with no saved count the badge is set to 0.
            int badgeCount = (int) SPUtils.get(App.getContext(), "count_concer",0);
            ShortcutBadger.applyCount(App.getContext(), badgeCount);

        }


        // START_STICKY asks the system to recreate the service after its process is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The restart action is broadcast first. After that, the receiver registered in onCreate
        // is unregistered, which pairs that registration so the receiver is not leaked.
        Intent intent = new Intent();
        intent.setAction("com.restart.service");
        sendBroadcast(intent);
        unregisterReceiver(mReceiver);
    }

    /**
     * 处理透传（payload）数据
     *
     * @param context：上下文对象
     * @param msg：       个推消息
     */
    private void handleSystemMessage(Context context, DyMessage msg) {
        // Type 24 opens ShowMsgActivity with the message id, and every other type opens
        // NoticeListActivity. Both paths play the notice sound first and post under notification
        // id 111 with the same title label. The null check is on msg, while the type and id are
        // read from the dyMessage field, which is the same object in the single call from
        // onStartCommand.
        if (msg != null) {
            //播放短信提示音
            NoticeAndSoundUtils.setNoticeVoice();
            startIntent = new Intent();
            if (dyMessage.getType() == 24) {//再来一单id
                startIntent.putExtra("id", dyMessage.getId());
                startIntent.setClass(context, ShowMsgActivity.class);
                NoticeAndSoundUtils.setNormalNotification(context, startIntent, 111, "德元消息", msg.getTitle(), msg.getMsg());
            } else {
                startIntent.setClass(context, NoticeListActivity.class);
                NoticeAndSoundUtils.setNormalNotification(context, startIntent, 111, "德元消息", msg.getTitle(), msg.getMsg());
            }
        }


    }
}
