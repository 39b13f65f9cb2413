/*
 * Searches customers by text and hands the matching PHCustom list to the view. The request goes
 * through BasePresenter.addDisposable. The inline observer parses the body on the main thread and
 * reports server, JSON or read failures through showError.
 */
package com.raltelin.copyright.mvp.presenter;

import com.raltelin.copyright.mvp.model.BaseModel;
import com.raltelin.copyright.mvp.model.MyObserver;
import com.raltelin.copyright.mvp.myview.AddressMsgView;
import com.raltelin.copyright.ui.phoneCreatOrder.OrderService.PHCustom;
import com.raltelin.copyright.utils.JsonUitl;

import io.reactivex.annotations.NonNull;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressMsgPresenter extends BasePresenter<AddressMsgView> {
    public AddressMsgPresenter(AddressMsgView baseView) {
        super(baseView);
    }

    public void getCustomMsg(String findContent){
        addDisposable(apiServer.getCustomeMsg(findContent), new MyObserver(getBaseView()){
            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    // string() consumes the body, so it is read once here and the parsed object is
                    // reused for both the BaseModel check and the list.
                    JSONObject jsonObject=new JSONObject(responseBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (baseModel.getCode()==0){
                        List<PHCustom> customList =
                                JsonUitl.stringToList(jsonObject.getJSONObject("map").getJSONArray("list").toString(),PHCustom.class);
                        getBaseView().onSuccessCustomMsg(customList);
                    }else {
                        getBaseView().showError(baseModel.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // String.valueOf turns a null message into the text null rather than passing
                    // null to the view.
                    getBaseView().showError(String.valueOf(e.getMessage()));
                } catch (IOException e) {
                    e.printStackTrace();
                    getBaseView().showError(String.valueOf(e.getMessage()));
                }

            }
        });
    }
}
