package com.syvaro.stayfun_dev.networks.services;

import com.syvaro.stayfun.option.data.Rating;
import com.syvaro.stayfun.option.data.Ticket;
import com.syvaro.stayfun_dev.entity.BannerEntity;
import com.syvaro.stayfun_dev.entity.BaseEntity;
import com.syvaro.stayfun_dev.entity.CouponItemsResultEntity;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface CouponService {

    @GET("api/Coupon/Banner/GetList")
    Observable<Response<BaseEntity<List<BannerEntity>>>> getBanner();

    /**
     * Rates a coupon. The score is a primitive int, so it is always sent.
     */
    @FormUrlEncoded
    @POST("api/Coupon/Rating")
    Observable<Response<BaseEntity<Rating>>> couponRatingScore(
            @Field("storeId") String storeId,
            @Field("ticketId") String ticketId,
            @Field("score") int score);

    /**
     * Rates a store with the same fields; the caller sends an empty ticketId.
     */
    @FormUrlEncoded
    @POST("api/Store/Rating")
    Observable<Response<BaseEntity<Rating>>> ratingScore(
            @Field("storeId") String storeId,
            @Field("ticketId") String ticketId,
            @Field("score") int score);

    @FormUrlEncoded
    @POST("api/Coupon/GetCouponInfo")
    Observable<Response<BaseEntity<Ticket>>> getCouponInfo(
            @Field("ticketId") String ticketId);

    /**
     * The member's e-tickets: true lists the usable ones, false the used or expired ones. The
     * answer is one page of the paged shape.
     */
    @GET("api/CouponTransaction/CouponBox")
    Observable<Response<BaseEntity<CouponItemsResultEntity>>> getCouponBoxItemList(
            @Query("isShowDemoCoupon") boolean isShowDemoCoupon);
}
