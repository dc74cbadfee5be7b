/*
 * Declares one Retrofit GET call for a banner list and returns the raw Response, so callers unwrap
 * the BaseEntity themselves.
 */
package com.syvaro.stayfun_dev.networks.services;

import com.syvaro.stayfun_dev.entity.BaseEntity;
import com.syvaro.stayfun_dev.entity.PublicBannerEntity;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface PublicBannerService {

    /**
     * Both arguments become query parameters, and the boolean is written into the URL as true or
     * false.
     */
    @GET("api/FunMall/Banner/GetList")
    Observable<Response<BaseEntity<List<PublicBannerEntity>>>> getnBannerList(
            @Query("moduleFunctionEnum") int functionType,
            @Query("isOnlyDisplay") boolean isOnlyDisplay
    );

}
