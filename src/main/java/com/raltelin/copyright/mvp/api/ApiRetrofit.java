/*
 * Lazily builds one shared instance holding two Retrofit services of the same ApiServer interface.
 * Each is bound to a different base address, and both share one OkHttpClient and its timeouts.
 */
package com.raltelin.copyright.mvp.api;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Retrofit services for ApiServer: the phone-order server and the main API host.
 */
public class ApiRetrofit {

    private static final String PHONE_ORDER_URL = "http://203.0.113.10:8123/";
    private static final String API_URL = "http://api.example/";

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ApiRetrofit instance;

    private final ApiServer apiService;
    private final ApiServer apiService1;

    private ApiRetrofit() {
        // One client serves both services, so they share its connection pool and its 15 s connect
        // and 20 s read and write limits.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        apiService = create(client, PHONE_ORDER_URL);
        apiService1 = create(client, API_URL);
    }

    public static ApiRetrofit getInstance() {
        if (instance == null) {
            synchronized (ApiRetrofit.class) {
                if (instance == null) {
                    instance = new ApiRetrofit();
                }
            }
        }
        return instance;
    }

    public ApiServer getApiService() {
        return apiService;
    }

    public ApiServer getApiService1() {
        return apiService1;
    }

    private static ApiServer create(OkHttpClient client, String baseUrl) {
        // The RxJava2 adapter lets ApiServer methods return RxJava2 types. Retrofit requires each
        // base address to end in a slash, as both constants do.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiServer.class);
    }
}
