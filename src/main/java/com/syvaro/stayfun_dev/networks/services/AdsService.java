/*
 * Retrofit declarations for ads. Each call gives an Observable of the whole Response, so both the
 * HTTP status and the BaseEntity envelope can be read.
 */
package com.syvaro.stayfun_dev.networks.services;

import com.syvaro.stayfun_dev.entity.AdsEntity;
import com.syvaro.stayfun_dev.entity.AdsTypeEntity;
import com.syvaro.stayfun_dev.entity.BaseEntity;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface AdsService {

    /**
     * type is sent as an integer query value.
     */
    @GET("api/Ads/Today")
    Observable<Response<BaseEntity<AdsEntity>>> getTodayAds(
            @Query("type") int type);

    /**
     * The ads of one platform placed at one position.
     */
    @GET("api/Ads/List")
    Observable<Response<BaseEntity<List<AdsTypeEntity>>>> getAdsList(
            @Query("platform") String platform,
            @Query("position") int position);

    /**
     * Sends bannerType as a query value; the answer is a list of AdsTypeEntity.
     */
    @GET("api/Ads/Banner")
    Observable<Response<BaseEntity<List<AdsTypeEntity>>>> getJiuTuanBannerList(
            @Query("bannerType") int bannerType);

    /**
     * Posts one ad's serialNo as a form field and answers with an AdsEntity.
     */
    @FormUrlEncoded
    @POST("api/Ads/ShowRecord")
    Observable<Response<BaseEntity<AdsEntity>>> updateAdShowRecord(
            @Field("serialNo") String serialNo);
}
