/*
 * Base screen for the MVP views: it tints the status bar, builds its presenter, defers onInit
 * until the main thread's message queue first goes idle, and detaches the presenter on destroy. It
 * implements the shared BaseView callbacks by ending any loading dialog, and showError also adds a
 * short toast. Subclasses supply createPresenter and the remaining BaseView method.
 */
package com.raltelin.copyright.mvp.mybase;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.raltelin.copyright.R;
import com.raltelin.copyright.mvp.myview.BaseView;
import com.raltelin.copyright.mvp.presenter.BasePresenter;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.views.progressbar.MyProgressBar;

public abstract class BaseActivity<P extends BasePresenter> extends Activity implements BaseView {

    protected P presenter;
    public MyProgressBar myProgressBar;
    //创建Presenter
    protected abstract P createPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Status bar colouring needs the system-bar flag and setStatusBarColor, and both exist
        // only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.themeRed));
        }

        // The presenter is created before onInit can run, so subclass init code can use it.
        presenter=createPresenter();
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                onInit();
                // Returning false removes the idle handler, so onInit runs once per onCreate.
                return false;
            }
        });

    }

    protected void onInit() {
        Log.e("BaseActivity","onInit");
    }



    public void showtoast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showError(String msg) {
        stopLoadingStatus();
        showtoast(msg);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onSuccess() {
        stopLoadingStatus();
    }


    /**
     * 开始加载
     */
    protected void startLoadingStatus(String message) {
        startLoadingStatus(message,  false);
    }


    /**
     * 开始加载
     *
     * @param cancelable 是否可自主取消
     */
    protected void startLoadingStatus( String message, boolean cancelable) {
        // Dismissing any current dialog first keeps at most one progress bar on screen, with the
        // field pointing at the visible one.
        stopLoadingStatus();
        myProgressBar=new MyProgressBar(this,message);
        myProgressBar.setCancelable(cancelable);
        myProgressBar.show();
    }

    /**
     * 停止加载
     */
    protected void stopLoadingStatus() {
        if (myProgressBar!=null&&myProgressBar.isShowing()) {
            myProgressBar.dismiss();
        }
    }
}
