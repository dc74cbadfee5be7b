/*
 * Fetches location lists through a Retrofit interface: the towns for a county name, and the areas
 * in short or full-name form, each as an Observable of the HTTP Response.
 */
package com.syvaro.stayfun_dev.networks.services;

import com.syvaro.stayfun.option.data.Area;
import com.syvaro.stayfun_dev.entity.AreaEntity;
import com.syvaro.stayfun_dev.entity.BaseEntity;
import com.syvaro.stayfun_dev.entity.TownEntity;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface MainService {
    @FormUrlEncoded
    @POST("api/Main/FindTowns")
    Observable<Response<BaseEntity<List<TownEntity>>>> getTownList(
            @Field("countyName") String countyName
    );

    @GET("api/Main/FindAreas")
    Observable<Response<BaseEntity<List<AreaEntity>>>> findAreas();

    // 更新區域縣市
    @GET("api/Main/FindFullNameAreas")
    Observable<Response<BaseEntity<List<AreaEntity>>>> getFullNameAreasList();

    /**
     * Calls the same FindAreas endpoint as findAreas but parses the response into Area objects
     * instead of AreaEntity; the two methods differ only in the target type.
     */
    @GET("api/Main/FindAreas")
    Observable<Response<BaseEntity<List<Area>>>> getAreas();
}
