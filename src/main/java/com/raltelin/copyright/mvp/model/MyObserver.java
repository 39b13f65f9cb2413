/*
 * Base RxJava observer for raw response bodies, which presenters subclass inline. onSubscribe
 * keeps the Disposable so BasePresenter can track it, and onNext is left empty for subclasses to
 * parse the body. onError turns a failed request into a message on the attached view.
 */
package com.raltelin.copyright.mvp.model;

import android.net.ParseException;

import com.raltelin.copyright.mvp.myview.BaseView;
import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import org.json.JSONException;

public class MyObserver implements Observer<ResponseBody> {

    private BaseView baseView;
    /**
     * Set in onSubscribe and read by BasePresenter.addDisposable right after subscribing, so it
     * stays null until the subscription starts.
     */
    public Disposable mDisposable;

    public MyObserver(BaseView baseView) {
        this.baseView = baseView;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        mDisposable = d;
    }

    @Override
    public void onNext(@NonNull ResponseBody responseBody) {


    }

    @Override
    public void onError(@NonNull Throwable e) {
        // Each failure gets a fixed Chinese message: a non-2xx HTTP reply, a refused or unresolved
        // connection, an interrupted I/O timeout and a parse failure. Any other exception shows
        // its toString, so for example an UnknownHostException shows the server connection failed
        // text.
        if (e instanceof HttpException) {
            baseView.showError("系统处理异常，请稍后再试。");
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            baseView.showError("服务器连接失败");
        } else if (e instanceof InterruptedIOException) {
            baseView.showError("网络连接超时");
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            baseView.showError("数据解析异常");
        } else if (e instanceof SocketTimeoutException) {
            baseView.showError("网络连接超时");
        } else if (e != null) {
            baseView.showError(e.toString());
        } else {
            baseView.showError("未知错误");
        }
    }

    @Override
    public void onComplete() {

    }
}
