package com.syvaro.stayfun_dev.networks.services;

import com.syvaro.stayfun_dev.entity.BaseEntity;
import com.syvaro.stayfun_dev.entity.OrderEntity;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;

import xd.p_2;

public interface TransactionService {

    /**
     * Takes no paging or filter parameters.
     */
    @GET("api/Transaction/Orders")
    p_2<Response<BaseEntity<List<OrderEntity>>>> getAllOrderList(

    );

}
