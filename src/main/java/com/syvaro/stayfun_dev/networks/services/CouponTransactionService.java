/*
 * Every call is keyed by an order number. The calculation call takes the refund type and the
 * chosen codes and answers with a RefundCalculateEntity, while the refund call posts only the
 * order and a type.
 */
package com.syvaro.stayfun_dev.networks.services;

import com.syvaro.stayfun.option.data.RefundData;
import com.syvaro.stayfun_dev.entity.BaseEntity;
import com.syvaro.stayfun_dev.entity.OrderCouponInfoEntity;
import com.syvaro.stayfun_dev.entity.RefundCalculateEntity;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;

/**
 * Coupon orders after purchase: their codes and their refund.
 */
public interface CouponTransactionService {

    /**
     * orderNo is URL-encoded into the path.
     */
    @GET("api/CouponTransaction/Orders/{orderNo}")
    Observable<Response<BaseEntity<OrderCouponInfoEntity>>> getOrderCouponInfo(
            @Path("orderNo") String orderNo);

    /**
     * serialNos is repeated once per code to refund; an empty list sends no serialNos field.
     */
    @FormUrlEncoded
    @POST("api/CouponTransaction/RefundCalculate")
    Observable<Response<BaseEntity<RefundCalculateEntity>>> getRefundCalculateInfo(
            @Field("orderNo") String orderNo,
            @Field("refundType") int refundType,
            @Field("serialNos") List<String> serialNos);

    /**
     * type is a primitive int, so it is always sent. Unlike the calculation call, no serialNos
     * field is sent.
     */
    @FormUrlEncoded
    @POST("api/CouponTransaction/Refund")
    Observable<Response<BaseEntity<RefundData>>> postRefundInformation(
            @Field("orderNo") String orderNo,
            @Field("type") int type);
}
