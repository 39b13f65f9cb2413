/*
 * Fetches the full net point list once for each intent handled and caches it locally.
 * onHandleIntent calls getAllNetPoint through ApiRetrofit and subscribes; onNext reads the body as
 * JSON, checks its code through BaseModel, and when the code is 0 stores the array at map.list in
 * ACache under the PHONENETPOINT string resource. Failures are not reported: onError does nothing
 * and parse or read errors are only printed, so the cache keeps whatever it held before.
 */
package com.raltelin.copyright.ui.phoneCreatOrder.OrderService;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.raltelin.copyright.R;
import com.raltelin.copyright.mvp.api.ApiRetrofit;
import com.raltelin.copyright.mvp.model.BaseModel;
import com.raltelin.copyright.utils.ACache;
import com.raltelin.copyright.utils.JsonUitl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class GetNetPointService extends IntentService {

    public GetNetPointService() {
        // IntentService uses this name for the worker thread on which onHandleIntent runs.
        super("GetNetPointService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        ApiRetrofit.getInstance().getApiService().getAllNetPoint()
                .safeSubscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //请求开始
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        //请求成功
                        try {
                            // responseBody.string() reads the whole body and may be called only
                            // once; a read failure throws IOException, caught below.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // Malformed text fails in the JSONObject constructor above, before the
                            // BaseModel mapping runs.
                            BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                            // A non-zero code leaves the cache untouched, and a missing map or
                            // list key throws JSONException, so nothing is written in either case.
                            if (baseModel.getCode() == 0) {
                                //成功返回数据，保存到本地缓存
                                ACache.get().put(getString(R.string.PHONENETPOINT), jsonObject.getJSONObject("map").getJSONArray("list"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //请求失败
                    }

                    @Override
                    public void onComplete() {
                        //请求结束
                    }
                });
    }
}
