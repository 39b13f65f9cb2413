/*
 * Fetches the day's log records and hands them to a MyCallback as LogRun objects. The call returns
 * at once, and the result arrives later through the callback. A nonzero "code" sends the server's
 * "msg" to onFailure, and a JSON error sends "数据异常".
 */
package com.raltelin.copyright.model;

import com.raltelin.copyright.base.MyCallback;
import com.raltelin.copyright.beans.LogRun;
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

public class LogRuningModle {
    /**
     * paramsMap is sent unchanged as the GET query to the day-records endpoint.
     */
    public static void getNetData(Map paramsMap, final MyCallback<List> accountMyCallback) {
        OkHttp3Utils.doGet(paramsMap, LogDao.GET_DAY_RECORDS, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                accountMyCallback.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A null response, or an IOException while reading the body, ends the call with
                // neither callback invoked.
                if (response != null) {
                    try {
                        String mess = response.body().string();
                        JSONObject jsonObjectMsg = new JSONObject(mess);
                        if (jsonObjectMsg.getInt("code") == 0) {
                            // Unlike the job-item list, the records sit one level deeper. "object"
                            // must be a JSON object whose "list" field holds them; otherwise
                            // getJSONObject throws and the failure path runs.
                            List<LogRun>  list  =  JsonUitl.stringToList(jsonObjectMsg.getJSONObject("object").getString("list"),LogRun.class);
                            accountMyCallback.onSuccess(list);
                        } else {
                            accountMyCallback.onFailure(jsonObjectMsg.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Covers a malformed body and missing "code", "object" or "list" keys
                        // alike.
                        accountMyCallback.onFailure("数据异常");
                    }
                }
            }
        });

    }
}
