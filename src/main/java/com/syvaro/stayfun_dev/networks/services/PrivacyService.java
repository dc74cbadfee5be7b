/*
 * Declares two Retrofit calls to the same api/Privacy path. They differ only in HTTP method and in
 * whether a form field is sent.
 */
package com.syvaro.stayfun_dev.networks.services;

import com.syvaro.stayfun.option.data.Privacy;
import com.syvaro.stayfun_dev.entity.BaseEntity;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface PrivacyService {
    /**
     * FormUrlEncoded makes VersionName travel as a form field in the POST body, not as a query
     * parameter.
     */
    @FormUrlEncoded
    @POST("api/Privacy")
    Observable<Response<BaseEntity<Privacy>>> PostCheckPrivacy(
            @Field("VersionName") String VersionName
    );

    @GET("api/Privacy")
    Observable<Response<BaseEntity<Privacy>>> CheckPrivacy(
    );
}
