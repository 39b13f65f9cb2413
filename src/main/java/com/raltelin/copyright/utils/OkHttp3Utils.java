/*
 * Both methods build a request from a map and enqueue it on one shared client, so the callback
 * runs later, off the caller's thread.
 */
package com.raltelin.copyright.utils;

import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Asynchronous GET with query parameters and form POST on one shared OkHttp client.
 */
public class OkHttp3Utils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void doGet(Map<?, ?> params, String url, Callback callback) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                // Keys and values go through String.valueOf, so a null value is sent as "null";
                // addQueryParameter encodes them and appends them after any query already in url.
                builder.addQueryParameter(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        CLIENT.newCall(new Request.Builder().url(builder.build()).get().build()).enqueue(callback);
    }

    public static void doPost(String url, Map<?, ?> params, Callback callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                form.add(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        CLIENT.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(callback);
    }
}
