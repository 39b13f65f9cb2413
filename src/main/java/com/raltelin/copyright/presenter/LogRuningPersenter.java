/*
 * Presenter that loads the running-log list. The caller builds the whole request map, which goes
 * unchanged to LogRuningModle.getNetData, and the results come back to LogRuningView.
 */
package com.raltelin.copyright.presenter;

import com.raltelin.copyright.base.MyCallback;
import com.raltelin.copyright.model.LogRuningModle;
import com.raltelin.copyright.mvpview.LogRuningView;

import java.util.List;
import java.util.Map;

public class LogRuningPersenter extends BasePersenter<LogRuningView> {

    public void getData(Map map){
        if (isViewAttached()){
            getView().showLoading();
            // The callbacks map the same way as in FillLogPresenter.getData: the list goes to
            // showData, the message to showToast and the error to showErr, with no hideLoading
            // call.
            LogRuningModle.getNetData(map, new MyCallback<List>() {
                @Override
                public void onSuccess(List data) {
                    getView().showData(data);
                }

                @Override
                public void onFailure(String msg) {
                    getView().showToast(msg);
                }

                @Override
                public void onError() {
                    getView().showErr();
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }
}
