/*
 * Declares one Retrofit GET call that fetches a purchasing order's detail by its order number.
 */
package com.syvaro.stayfun_dev.networks.services;

import com.syvaro.stayfun_dev.entity.BaseEntity;
import com.syvaro.stayfun_dev.entity.PurchasingOrderDetailEntity;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

import io.reactivex.Observable;

public interface PurchasingService {

    /**
     * Retrofit substitutes the order number into the path segment and URL-encodes it.
     */
    @GET("api/Purchasing/Orders/{orderNo}")
    Observable<Response<BaseEntity<PurchasingOrderDetailEntity>>> getPurchasingOrderDetail(@Path("orderNo") String orderNumber);
}
