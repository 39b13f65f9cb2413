/*
 * Fetches job items and creates a daily log record through OkHttp3Utils, then reports the outcome
 * to a MyCallback. Both methods return at once and report later through the callback. Each parses
 * the body as JSON and treats "code" 0 as success. A nonzero code sends the server's "msg" to
 * onFailure. A JSON parse error sends "数据异常".
 */
package com.raltelin.copyright.model;

import com.raltelin.copyright.base.MyCallback;
import com.raltelin.copyright.beans.WorkItem;
import com.raltelin.copyright.dao.LogDao;
import com.raltelin.copyright.utils.JsonUitl;
import com.raltelin.copyright.utils.OkHttp3Utils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FillLogModel { // 填写日志
    /**
     * The callback gets a list of WorkItem on success. paramsMap is passed unchanged as the GET
     * query parameters.
     */
    public static void getNetData(Map paramsMap, final MyCallback<List> accountMyCallback) {
        // doGet takes the params before the URL, while doPost below takes the URL first.
        OkHttp3Utils.doGet(paramsMap, LogDao.GET_JOBITEMS, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                accountMyCallback.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A null response calls neither callback. An IOException thrown while reading the
                // body leaves onResponse without calling either callback.
                if (response != null) {
                    try {
                        String mess = response.body().string();
                        JSONObject jsonObjectMsg = new JSONObject(mess);
                        // The HTTP status is not checked. Any body is parsed, and only the JSON
                        // "code" decides the outcome. A missing "code" throws JSONException and
                        // reports "数据异常".
                        if ( jsonObjectMsg.getInt("code") == 0) {
                           // The "object" field is read as a string and turned into WorkItem
                           // objects by JsonUitl.stringToList.
                           List<WorkItem> list =  JsonUitl.stringToList(jsonObjectMsg.getString("object"),WorkItem.class);
                            accountMyCallback.onSuccess(list);
                        } else {
                            accountMyCallback.onFailure(jsonObjectMsg.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        accountMyCallback.onFailure("数据异常");
                    }
                }
            }
        });

    }

    /**
     * Posts paramsMap to the day-record endpoint. On success it reports an empty string, because
     * the response payload is not used.
     */
    public static void creatNewLog(Map paramsMap, final MyCallback<String> callback) {

        OkHttp3Utils.doPost(LogDao.CREAT_DAY_RECORD, paramsMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null) {
                    try {
                        String mess = response.body().string();
                        JSONObject jsonObjectMsg = new JSONObject(mess);
                        // Same rule as the GET above: only code 0 counts as success, whatever the
                        // HTTP status.
                        if (jsonObjectMsg.getInt("code") == 0) {
                            callback.onSuccess("");
                        } else {
                            callback.onFailure(jsonObjectMsg.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onFailure("数据异常");
                    }
                }
            }
        });
    }
}
