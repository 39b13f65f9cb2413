/*
 * Started service that fetches notice titles for the logged-in user's phone number on each start.
 * When the server's code is 0, it caches the raw JSON response under GetAllNoticeTitle in ACache.
 * It stops itself after either code result or a transport error.
 */
package com.raltelin.copyright.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.raltelin.copyright.app.App;
import com.raltelin.copyright.dao.NoticeDao;
import com.raltelin.copyright.utils.ACache;
import com.raltelin.copyright.utils.UserAccount;
import com.raltelin.copyright.utils.log.Rlog;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 获取信息Title的服务
 */

public class GetNoticeService extends Service{
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        GetNotice();
    }

    /**
     * 获取信息列表的Title
     */
    private void GetNotice(){
        Rlog.d("---------开始获取首页通知Ti信息tle");
        final Map<String, String> map = new HashMap<>();
        // The phone is read straight from the current account's user object, so a user must be set
        // before this service starts.
        map.put("phone", UserAccount.getInstance().getUser().getPhone());
        Xutils.Post(NoticeDao.URL_GETALL_TITLE, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                try {
                    if (result.getInt("code") == 0) {
                        ACache.get(App.getContext()).put("GetAllNoticeTitle", result.toString());
                    } else {
                        Rlog.d("------获取主页面消息Title失败");
                    }
                    // A JSONException from getInt skips stopSelf and is only printed.
                    stopSelf();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                stopSelf();
            }
        });
    }
}
