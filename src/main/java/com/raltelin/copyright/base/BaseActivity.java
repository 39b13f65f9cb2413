/*
 * Base for the app's screens. Each subclass supplies a layout id, and onCreate builds the screen
 * from it, locks it to portrait, registers the activity with AppManager and binds ButterKnife
 * fields. onDestroy reverses the binding and the registration and starts ChangeNumService.
 * Subclasses also share one loading indicator through startLoadingStatus and stopLoadingStatus.
 */
package com.raltelin.copyright.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.raltelin.copyright.service.ChangeNumService;
import com.raltelin.copyright.utils.AppManager;
import com.raltelin.copyright.utils.log.Rlog;
import com.raltelin.copyright.views.progressbar.MyProgressBar;

public abstract class BaseActivity extends AppCompatActivity {
    
    /**
     * Layout resource id that onCreate passes to setContentView on each creation.
     */
    protected abstract int getLayoutResource();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Rlog.d(getName() + " onCreate");
        setContentView(getLayoutResource());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 添加Activity到堆栈
        AppManager.getAppManager().addActivity(this);
        // Binding runs after setContentView so the annotated views already exist in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Rlog.d(getName() + " onStop");
    }

    /**
     * Fully qualified name of the concrete subclass, used as the prefix of the lifecycle log
     * lines.
     */
    protected String getName(){
        return this.getClass().getName();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Started on every destroy of any subclass, not only when the last screen closes.
        Intent intent=new Intent(this,ChangeNumService.class);
        startService(intent);
        AppManager.getAppManager().finishActivity(this);
        Rlog.d(getName() + " onDestroy");
    }


    /**
     * The one indicator this activity shows; each startLoadingStatus call replaces it.
     */
    private MyProgressBar myProgressBar;

    protected void startLoadingStatus(String msg) {
        // Defaults to an indicator the user can cancel.
        startLoadingStatus(msg, true);
    }

    protected void startLoadingStatus(String msg, boolean cancelable) {
        Rlog.d("startLoadingStatus");
        // Cancels a visible indicator, then the block below dismisses and drops any remaining
        // instance, so at most one exists at a time.
        stopLoadingStatus();
        if (myProgressBar != null) {
            myProgressBar.dismiss();
            myProgressBar = null;
        }
        myProgressBar = new MyProgressBar(this, msg);
        myProgressBar.setCancelable(cancelable);
        myProgressBar.show();
    }

    protected void stopLoadingStatus() {
        // A hidden indicator is left alone, and the field keeps its reference until the next start
        // replaces it.
        if (myProgressBar != null && myProgressBar.isShowing()) {
            myProgressBar.cancel();
        }
    }

}
