/*
 * Registers and unregisters a device's push token through a Retrofit interface, sending the same
 * deviceType, deviceId and deviceToken values in both calls.
 */
package com.syvaro.stayfun_dev.networks.services;

import com.syvaro.stayfun_dev.entity.BaseEntity;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface GCMService {

    @FormUrlEncoded
    @POST("api/Notification/Register")
    Observable<Response<BaseEntity<Object>>> registerGCM(
            @Field("deviceType") String deviceType,
            @Field("deviceId") String deviceId, // Device ID
            @Field("deviceToken") String deviceToken // 從Google取得的Token
    );

    @DELETE("api/Notification/Unregister")
    Observable<Response<BaseEntity<Object>>> unregisterGCM(
            @Query("deviceType") String deviceType,
            @Query("deviceId") String deviceId,
            @Query("deviceToken") String deviceToken
    );
}
