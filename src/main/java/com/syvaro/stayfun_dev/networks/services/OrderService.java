/*
 * Creates coupon orders from an OrderRequestEntity body and deletes an order by id through a
 * Retrofit interface; each call returns an Observable of the HTTP Response.
 */
package com.syvaro.stayfun_dev.networks.services;

import com.syvaro.stayfun.option.data.Transaction;
import com.syvaro.stayfun_dev.entity.BaseEntity;
import com.syvaro.stayfun_dev.entity.OrderRequestEntity;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;

public interface OrderService {
    @POST("api/CouponTransaction/v1/Order")
    Observable<Response<BaseEntity<Transaction>>> postCouponTransactionOrder(
            @Body OrderRequestEntity requestEntity
    );

    /**
     * orderId is URL-encoded into the path, so a slash in it stays inside this segment; a null id
     * throws when the request is built.
     */
    @DELETE("api/CouponTransaction/Orders/{orderId}")
    Observable<Response<BaseEntity<Object>>> deleteOrder(
            @Path("orderId") String orderId
    );
}
