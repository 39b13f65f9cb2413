/*
 * Sends a new or updated stock order and returns the server's print data to the view. The five
 * JSON arguments go to doAddOrUpdateStock as separate form fields. The inline observer checks the
 * reply code before it parses the object field.
 */
package com.raltelin.copyright.mvp.presenter;

import com.raltelin.copyright.mvp.model.BaseModel;
import com.raltelin.copyright.mvp.model.MyObserver;
import com.raltelin.copyright.mvp.myview.PhoneOrderDetailView;
import com.raltelin.copyright.ui.phoneCreatOrder.OrderService.PrintMsg;
import com.raltelin.copyright.utils.JsonUitl;

import io.reactivex.annotations.NonNull;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhoneOrderDetailPresenter extends BasePresenter<PhoneOrderDetailView> {
    public PhoneOrderDetailPresenter(PhoneOrderDetailView baseView) {
        super(baseView);
    }

    public void createOrder(JSONObject fromCustomer, JSONObject targetCustomer, JSONArray stockList, JSONObject finance, JSONObject waybill){
        addDisposable(apiServer.doAddOrUpdateStock(fromCustomer,targetCustomer,stockList,finance,waybill),
                new MyObserver(getBaseView()){
                    @Override
                    public void onNext(@NonNull ResponseBody responseBody) {
                        super.onNext(responseBody);
                        try {
                            // The body can be read only once, so it is parsed here and the object
                            // is reused for both parses below.
                            JSONObject jsonObject=new JSONObject(responseBody.string());
                            BaseModel model = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                            // A zero code means success. For example, a reply whose code is 2
                            // skips the object field and shows its msg, so a failed reply may omit
                            // object.
                            if (model.getCode()==0){
                                PrintMsg printMsg = JsonUitl.stringToObject(jsonObject.getString("object"), PrintMsg.class);
                                getBaseView().onSuccessCreate(printMsg);
                            }else {
                                getBaseView().showError(model.getMsg());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A missing object field or malformed JSON ends here, and the view
                            // gets the exception message.
                            getBaseView().showError(e.getMessage());
                        } catch (IOException e) {
                            e.printStackTrace();
                            getBaseView().showError(e.getMessage());
                        }

                    }
                });
    }
}
