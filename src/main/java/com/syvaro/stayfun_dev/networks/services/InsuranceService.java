/*
 * Fetches one insurance page by serial number with a Retrofit GET; the leading slash in its path
 * resolves from the host root and ignores any path in the base URL.
 */
package com.syvaro.stayfun_dev.networks.services;

import com.syvaro.stayfun_dev.entity.BaseEntity;
import com.syvaro.stayfun_dev.entity.InsurancePageEntity;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

import io.reactivex.Observable;

public interface InsuranceService {
    @GET("/api/Insurance/{serialno}")
    Observable<Response<BaseEntity<InsurancePageEntity>>> getInsuranceDetail(
            @Path("serialno") String serialNo
    );
}
