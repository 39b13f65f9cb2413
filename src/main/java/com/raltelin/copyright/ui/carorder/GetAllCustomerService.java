/*
 * Background service that, once started, fetches the full customer list for the logged-in user's
 * phone and caches a successful JSON response. Each start sends one POST through getAllCustomer.
 * Both callbacks call stopSelf, so the service ends after that single request whatever its
 * outcome.
 */
package com.raltelin.copyright.ui.carorder;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.raltelin.copyright.app.App;
import com.raltelin.copyright.dao.CarOrderDao;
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
 * 获取所有客户的服务
 */
public class GetAllCustomerService extends Service {

    /**
     * Returning null means the service can only be started, not bound.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Rlog.d("----登录成功，开始获取示例公司所有客户");
        getAllCustomer();
    }


    /*
       获取所有客户并缓存
   */
    public void getAllCustomer() {

        Map<String, String> map = new HashMap<>();
        map.put("phone", UserAccount.getInstance().getUser().getPhone());
        Xutils.Post(CarOrderDao.GET_ALL_CUSTOMER, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                try {
                    int code = result.getInt("code");
                    if (code == 0) {
                        // The whole response object, not just a customer list, is stored under the
                        // key getAllCustomer; a non-zero code writes nothing.
                        ACache.get(App.getContext()).put("getAllCustomer", result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // stopSelf runs after the try/catch, so even a malformed response ends the
                // service.
                GetAllCustomerService.this.stopSelf();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                Rlog.d("-------获取客户列表失败");
                GetAllCustomerService.this.stopSelf();
            }
        });

    }
}
