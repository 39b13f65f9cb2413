/*
 * Shared presenter base that holds the view and the two Retrofit services. Subclasses send their
 * requests through addDisposable. detachView clears the view and disposes every tracked
 * subscription.
 */
package com.raltelin.copyright.mvp.presenter;

import com.raltelin.copyright.mvp.api.ApiRetrofit;
import com.raltelin.copyright.mvp.api.ApiServer;
import com.raltelin.copyright.mvp.model.MyObserver;
import com.raltelin.copyright.mvp.myview.BaseView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class BasePresenter<V extends BaseView> {
    public V baseView;
    protected ApiServer apiServer= ApiRetrofit.getInstance().getApiService();
    protected ApiServer apiServer1= ApiRetrofit.getInstance().getApiService1();

    public BasePresenter(V baseView) {
        this.baseView = baseView;
    }

    public void detachView() {
        baseView = null;
        removeDisposable();
    }

    public V getBaseView() {
        return baseView;
    }

    private CompositeDisposable compositeDisposable;
    /**
     * Subscribes on the IO scheduler and delivers on the main thread. onSubscribe runs during
     * safeSubscribe, so mDisposable is already set when it is added to the composite, which is
     * created on first use.
     */
    public void addDisposable(Observable<ResponseBody> responseBodyObservable, MyObserver myObserver){
        if (compositeDisposable==null){
            compositeDisposable=new CompositeDisposable();
        }
        responseBodyObservable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(myObserver);
        compositeDisposable.add(myObserver.mDisposable);
    }

    public void removeDisposable(){
        if (compositeDisposable!=null){
            compositeDisposable.dispose();
        }
    }
}
