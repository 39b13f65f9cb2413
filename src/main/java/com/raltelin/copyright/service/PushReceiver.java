/*
 * Receiver for push SDK broadcasts, keyed by the action int in the extras. Action 10001 first
 * sends a feedback receipt for the task and message ids. It then decodes the payload bytes into a
 * DyMessage, increments the unread counter stored in ACache and pushes the count to the launcher
 * shortcut. Finally it posts an EventBus refresh string and shows a notification. MessageNumber is
 * the static copy of that counter, and ChangeNumService writes it too.
 */
package com.raltelin.copyright.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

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
import com.igexin.sdk.PushManager;

import org.greenrobot.eventbus.EventBus;

public class PushReceiver extends BroadcastReceiver {

    String data;
    DyMessage dyMessage;
    Intent startIntent;
    /**
     * Holds the unread count as decimal text. It is reloaded from ACache before each increment, so
     * the cached value is the persisted one.
     */
    public static String MessageNumber;
    @Override
    public void onReceive(Context context, Intent intent) {
        // Intent.getExtras returns null when a broadcast has no extras, and the bundle is used
        // without a check.
        Bundle bundle = intent.getExtras();
        switch (bundle.getInt("action")) {

            case 10001:
                // 获取透传数据
                byte[] payload = bundle.getByteArray("payload");
                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");
                // smartPush第三方回执调用接口
                boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
                if (payload != null) {
                    // new String decodes the payload bytes with the platform default charset
                    // before the JSON is parsed.
                    data = new String(payload);
                    dyMessage = GsonBeanFactory.getBean(data, DyMessage.class);
                    //eventbus传信息
                    if (!(MyTextUtil.isNullOrEmpty(dyMessage))) {
                        //消息数量加1
                        MessageNumber = ACache.get(App.getContext()).getAsString("MessageNumber");
                        if (!(MyTextUtil.isNullOrEmpty(MessageNumber))){
                            MessageNumber = String.valueOf(Integer.parseInt(MessageNumber) + 1);
                        }else {
                            MessageNumber = "1";
                        }
                        // The badge is set before the new count is cached, so both end up holding
                        // the same string.
                        AppShortCutUtil.addNumShortCut(App.getContext(), LoginActivity.class, true, MessageNumber, true);
                        ACache.get(App.getContext()).put("MessageNumber", MessageNumber);

                        EventBus.getDefault().post("收到推送的公告消息，刷新数据...");

                        //处理系统消息
                        handleSystemMessage(App.getContext(), dyMessage);


                    }
                }
                break;

            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");

                break;
            case 10007:
                boolean online = bundle.getBoolean("onlineState");

                break;
            default:
                break;
        }
    }



    /**
     * 处理透传（payload）数据
     *
     * @param context：上下文对象
     * @param msg：       个推消息
     */
    private void handleSystemMessage(Context context, DyMessage msg) {
        // The notification follows the same type-24 split as in ChangeNumService, with the type
        // and id read from the dyMessage field.
        if (msg != null) {
            //播放短信提示音
            NoticeAndSoundUtils.setNoticeVoice();
            startIntent = new Intent();
            if(dyMessage.getType() == 24){//再来一单id
                startIntent.putExtra("id",dyMessage.getId());
                startIntent.setClass(context, ShowMsgActivity.class);
                NoticeAndSoundUtils.setNormalNotification(context, startIntent, 111, "德元消息", msg.getTitle(), msg.getMsg());
            }
            else{
                startIntent.setClass(context, NoticeListActivity.class);
                NoticeAndSoundUtils.setNormalNotification(context, startIntent, 111, "德元消息", msg.getTitle(), msg.getMsg());
            }
        }
        // This call sits after the null-check block, so it runs on every call, even when msg is
        // null. Its only caller reaches it only with a non-empty message.
        SPUtils.setCountNum(context,true);

    }
}
