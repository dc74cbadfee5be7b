/*
 * Calculates and queries member points through a Retrofit interface: a calculation for an amount,
 * the total, a paged list of points with time limits, and the transactions of one point entry.
 */
package com.syvaro.stayfun_dev.networks.services;

import com.syvaro.stayfun.option.data.MoneyTransaction;
import com.syvaro.stayfun_dev.entity.BaseEntity;
import com.syvaro.stayfun_dev.entity.PointCalculateEntity;
import com.syvaro.stayfun_dev.entity.PointEntity;
import com.syvaro.stayfun_dev.entity.PointTimeLimitEntity;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface PointService {

    /**
     * All three ints are sent as decimal form fields, so an amount of 500 goes out as amount=500.
     */
    @FormUrlEncoded
    @POST("api/Point/v1/Calculate")
    Observable<Response<BaseEntity<List<PointCalculateEntity>>>> v1calculatePoint(
            @Field("amount") int amount,
            @Field("pointModelCode") int pointModelCode,
            @Field("pointOption") int pointOption
    );

    /**
     * A POST with no parameters, so an empty body is sent.
     */
    @POST("api/Point/QueryTotalPoint")
    Observable<Response<BaseEntity<List<PointEntity>>>> getTotalPoint();

    @FormUrlEncoded
    @POST("api/Point/QueryUserPoint")
    Observable<Response<BaseEntity<PointTimeLimitEntity>>> getUserPointList(
            @Field("code") int code,
            @Field("page") int page,
            @Field("pageSize") int pageSize
    );

    /**
     * Takes the same code as getUserPointList, plus the pointId of one entry.
     */
    @FormUrlEncoded
    @POST("api/Point/QueryPointTransaction")
    Observable<Response<BaseEntity<List<MoneyTransaction>>>> getUserPointDetailList(
            @Field("code") int code,
            @Field("pointId") String pointId
    );
}
