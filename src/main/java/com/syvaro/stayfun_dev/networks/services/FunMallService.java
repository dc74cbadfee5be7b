/*
 * Declares two fun-mall endpoints as a Retrofit interface: a parameterless GET for the mall data
 * and a form POST that records an exit log for a hotStoreSerialNo. Each returns an Observable of
 * the HTTP Response.
 */
package com.syvaro.stayfun_dev.networks.services;

import com.syvaro.stayfun_dev.entity.BaseEntity;
import com.syvaro.stayfun_dev.entity.MallEntity;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface FunMallService {
    @GET("api/FunMall/GetAll")
    Observable<Response<BaseEntity<MallEntity>>> getAllFunc();

    //出口連接api
    @FormUrlEncoded
    @POST("api/FunMall/AddExitLog")
    Observable<Response<BaseEntity<Object>>> addExitLog(
            @Field("hotStoreSerialNo") String hotStoreSerialNo
    );
}
