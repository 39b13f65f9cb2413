/*
 * Loads the logged-in user's wallet transactions and wallet summary through the second Retrofit
 * service. Both requests take the user id from UserAccount as a string and go through
 * addDisposable. Both check the reply code before parsing object, and errors from the server, the
 * JSON or reading the body reach the view through showError.
 */
package com.raltelin.copyright.mvp.presenter;

import com.raltelin.copyright.beans.HaveFoodHistory;
import com.raltelin.copyright.beans.HaveFoodMoney;
import com.raltelin.copyright.mvp.model.BaseModel;
import com.raltelin.copyright.mvp.model.MyObserver;
import com.raltelin.copyright.mvp.myview.UserMoneView;
import com.raltelin.copyright.utils.JsonUitl;
import com.raltelin.copyright.utils.UserAccount;

import io.reactivex.annotations.NonNull;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UserMonePresenter extends BasePresenter<UserMoneView> {
    public UserMonePresenter(UserMoneView baseView) {
        super(baseView);
    }

    public void getHistory(String time){
        // Concatenating with an empty string turns the id into form text, so an id of 42 becomes
        // "42". The time argument is sent as the page field.
        addDisposable(apiServer1.getHistory(time,""+ UserAccount.getInstance().getUserId()),
                new MyObserver(getBaseView()){
            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject jsonObject=new JSONObject(responseBody.string());
                    BaseModel model = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (model.getCode()==0){
                        // History rows are under object.data. A reply without object or data
                        // throws JSONException and goes to showError.
                        List<HaveFoodHistory> histories = JsonUitl.stringToList(jsonObject.getJSONObject("object").getString("data"), HaveFoodHistory.class);
                        getBaseView().onSuccessGetHistoryTime(histories);
                    }else {
                        // A nonzero code shows the server msg and skips parsing, so a failed reply
                        // needs no object.
                        getBaseView().showError(model.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getBaseView().showError(e.getMessage());
                } catch (IOException e) {
                    e.printStackTrace();
                    getBaseView().showError(e.getMessage());
                }
            }
        });
    }

    public void getMoneyMsg(){
        // Uses the same id conversion as getHistory, but sends no page value.
        addDisposable(apiServer1.getMoneySum(""+UserAccount.getInstance().getUserId()),
                new MyObserver(getBaseView()) {
            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject jsonObject=new JSONObject(responseBody.string());
                    BaseModel model = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (model.getCode()==0){
                        // The whole object field is parsed as a single HaveFoodMoney summary, not
                        // as a list.
                        HaveFoodMoney histories = JsonUitl.stringToObject(jsonObject.getString("object"), HaveFoodMoney.class);
                        getBaseView().onSuccessGetHistoryMoney(histories);
                    }else {
                        getBaseView().showError(model.getMsg());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Passes the raw exception message to the view, and that message can be null.
                    getBaseView().showError(e.getMessage());
                } catch (IOException e) {
                    e.printStackTrace();
                    getBaseView().showError(e.getMessage());
                }
            }
        });
    }
}
