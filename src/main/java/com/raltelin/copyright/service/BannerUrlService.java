/*
 * Started service that fetches the home banner data on each start and caches it. Each start posts
 * an empty parameter map. When the response code is 0, it stores the whole JSON response in ACache
 * under getBannerUrl, and then it stops itself.
 */
package com.raltelin.copyright.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.raltelin.copyright.app.App;
import com.raltelin.copyright.utils.ACache;
import com.raltelin.copyright.utils.log.Rlog;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerUrlService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        getServerImages();
    }

    /**
     * 获取轮播图地址
     */
    private void getServerImages() {
        Rlog.d("---------开始获取首页轮播图地址");
        final Map<String, String> map = new HashMap<>();
        // stopSelf follows both code branches and the transport error, so the service ends once
        // the request settles. A JSONException from getInt is only printed and does not reach
        // stopSelf.
        Xutils.Post("http://dy.example/users/getBanners", map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                try {
                    if (result.getInt("code") == 0) {
                        // The full response is cached rather than a single field, so the stored
                        // value is the raw response text, including code.
                        ACache.get(App.getContext()).put("getBannerUrl", result.toString());
                    } else {
                        Rlog.d("------获取主页面banner失败");
                    }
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
