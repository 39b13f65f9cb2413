/*
 * A started service that fetches the latest version data from the update server and caches the
 * full JSON response under the key that KamoVersionInfo reads. The request starts when the service
 * is started, and the service stops itself on every outcome: success, an error code, a parse error
 * or a network error.
 */
package com.raltelin.copyright.update;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.raltelin.copyright.app.App;
import com.raltelin.copyright.utils.ACache;
import com.raltelin.copyright.utils.log.Rlog;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * APP 更新
 */
public class UpDateVersionService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // It only works as a started service, since binding returns no interface.
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        Rlog.d("---------onStart");
        super.onStart(intent, startId);
        getUpDtaVersion();
    }


    public void getUpDtaVersion() {
        Map<String, String> map = new HashMap<>();
        // Sends the operating-system code "1" as the only request parameter.
        map.put("versionOS", "1");
        Xutils.Post("http://api.update-service.example/service/getNewVersion", map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                try {
                    // Only a response with code 0 is cached, and a failed check keeps whatever was
                    // cached before.
                    if (result.getInt("code") == 0) {
                        Rlog.d("------检查版本更新成功====");
                        ACache.get(App.getContext()).put("versionJsonObject", result);
                    } else {
                        Rlog.d("---------获取APP新版本失败onSuccess == " + result.getString("msg"));
                    }
                    stopSelf();
                } catch (JSONException e) {
                    Rlog.d("服务器异常，请稍后再试！" + e);
                    e.printStackTrace();
                    stopSelf();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                Rlog.d("---------获取APP新版本失败onError == " + ex.getMessage());
                stopSelf();
            }
        });
    }

}
