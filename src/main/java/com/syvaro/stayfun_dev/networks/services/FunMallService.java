package com.syvaro.stayfun_dev.networks.services;

import com.syvaro.stayfun_dev.entity.BaseEntity;
import com.syvaro.stayfun_dev.entity.MallEntity;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import reactive.ApiObservable;

/**
 * Calls resolve relative to the base URL. A null hotStoreSerialNo in addExitLog drops the only
 * field, leaving an empty form body.
 */
public interface FunMallService {
    @GET("api/FunMall/GetAll")
    ApiObservable<Response<BaseEntity<MallEntity>>> getAllFunc();

    //出口連接api
    @FormUrlEncoded
    @POST("api/FunMall/AddExitLog")
    ApiObservable<Response<BaseEntity<Object>>> addExitLog(
            @Field("hotStoreSerialNo") String hotStoreSerialNo
    );
}
