/*
 * Declares one Retrofit GET call that fetches version information for a given app version and
 * client system. Both values are sent as the query parameters currentVersion and versionSystem.
 */
package com.syvaro.stayfun_dev.networks.services;

import com.syvaro.stayfun_dev.entity.BaseEntity;
import com.syvaro.stayfun_dev.entity.VersionEntity;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface VersionService {

    @GET("api/version")
    Observable<Response<BaseEntity<VersionEntity>>> getVersionInfo(
            @Query("currentVersion") String appVersion,
            @Query("versionSystem") String client
    );
}
