/*
 * Declares one parameterless Retrofit GET call that returns the order list wrapped in BaseEntity
 * inside the raw Response.
 */
package com.syvaro.stayfun_dev.networks.services;

import com.syvaro.stayfun_dev.entity.BaseEntity;
import com.syvaro.stayfun_dev.entity.OrderEntity;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;

import io.reactivex.Observable;

public interface TransactionService {

    @GET("api/Transaction/Orders")
    Observable<Response<BaseEntity<List<OrderEntity>>>> getAllOrderList(

    );

}
