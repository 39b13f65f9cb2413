/*
 * Presenter for the log-filling screen that fetches the current user's log list and submits new
 * logs through FillLogModel. Each model callback is turned into a FillLogView call. Both methods
 * act only while a view is attached, and both show the loading indicator before the request.
 * Server failure messages go to a toast.
 */
package com.raltelin.copyright.presenter;

import com.raltelin.copyright.base.MyCallback;
import com.raltelin.copyright.model.FillLogModel;
import com.raltelin.copyright.mvpview.FillLogView;
import com.raltelin.copyright.utils.UserAccount;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FillLogPresenter extends BasePersenter<FillLogView> {
    public void getData(){
        if (isViewAttached()){
            Map<String,String> map = new HashMap<>();
            // The user id is concatenated with an empty string, so the map stays String-to-String
            // whatever type getUserId returns.
            map.put("userId",UserAccount.getInstance().getUserId()+"");
            getView().showLoading();
            // Success hands the raw list to the view, failure shows the server message, and a
            // transport error shows the error state. onComplete is empty, so this method itself
            // never calls hideLoading.
            FillLogModel.getNetData(map, new MyCallback<List>() {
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


    /**
     * Success ignores the returned string and only signals onLogCreated; loading is hidden on error and
     * on completion.
     */
    public void creatNewLog(Map map){
        if (isViewAttached()){
            getView().showLoading();
            FillLogModel.creatNewLog(map, new MyCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    getView().onLogCreated();
                }

                @Override
                public void onFailure(String msg) {
                    getView().showToast(msg);
                }

                @Override
                public void onError() {
                    getView().hideLoading();
                }

                @Override
                public void onComplete() {
                    getView().hideLoading();
                }
            });
        }
    }
}
