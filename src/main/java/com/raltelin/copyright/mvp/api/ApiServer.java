/*
 * Declares the Retrofit endpoints the presenters call. Each method returns an Observable of the
 * raw response body, which presenters subscribe to through BasePresenter.addDisposable and then
 * parse themselves. The POST methods are form-encoded, so each annotated argument is sent as a
 * named form field.
 */
package com.raltelin.copyright.mvp.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiServer {
    @GET("/phone/getAllBranches")
    Observable<ResponseBody> getAllNetPoint();

    @FormUrlEncoded
    @POST("/phone/getAllStockCustomerMap")
    Observable<ResponseBody> getCustomeMsg(@Field("searchStr")String customName);

    @FormUrlEncoded
    @POST("/phone/doAddOrUpdateStock")
    Observable<ResponseBody> doAddOrUpdateStock(@Field("fromCustomer")JSONObject fromCustomer,
                                                @Field("targetCustomer")JSONObject targetCustomer,
                                                @Field("stockList")JSONArray stockList,
                                                @Field("finance")JSONObject finance,
                                                @Field("waybill")JSONObject waybill);

    @FormUrlEncoded
    @POST("/phone/transaction")
    Observable<ResponseBody> getHistory(@Field("page")String time, @Field("userId") String userId);

    @FormUrlEncoded
    @POST("/phone/walletInfo")
    Observable<ResponseBody> getMoneySum(@Field("userId")String userId);
}
