package com.raltelin.copyright.utils.xutils3;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.Map;

/**
 * xUtils3 requests; the callbacks run on the main thread.
 */
public class Xutils {
    /**
     * Form POST of the params; the answer is parsed into the callback's type (JSONObject or String).
     */
    public static <T> Callback.Cancelable Post(String url, Map<String, String> params, Callback.CommonCallback<T> callback) {
        RequestParams requestParams = new RequestParams(url);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                requestParams.addBodyParameter(entry.getKey(), entry.getValue());
            }
        }
        return x.http().post(requestParams, callback);
    }

    public static Callback.Cancelable DownLoadFile(String url, String savePath, Callback.CommonCallback<File> callback) {
        RequestParams requestParams = new RequestParams(url);
        requestParams.setSaveFilePath(savePath);
        return x.http().get(requestParams, callback);
    }
}
