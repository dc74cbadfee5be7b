/*
 * Declares the favorites endpoints as a Retrofit interface whose implementation is generated at
 * runtime; each method returns an Observable that sends its HTTP request when subscribed. Results
 * arrive wrapped in Response, so the caller has to check the HTTP status before reading the
 * BaseEntity body. Coupon and store favorites use parallel add and remove calls that send the same
 * storeId and ticketId fields.
 */
package com.syvaro.stayfun_dev.networks.services;

import com.syvaro.stayfun.option.data.Product;
import com.syvaro.stayfun_dev.entity.BaseEntity;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface FavoriteService {
    @POST("api/Main/FindUserFavorite")
    Observable<Response<BaseEntity<List<Product>>>> getFavorite();

    /**
     * type is sent as its decimal string; the remove calls send only the two ids.
     */
    @FormUrlEncoded
    @POST("api/Coupon/AddToFavorite")
    Observable<Response<BaseEntity<Object>>> addCouponToFavorite(
            @Field("storeId") String storeId,
            @Field("ticketId") String ticketId,
            @Field("type") int type);

    @FormUrlEncoded
    @POST("api/Coupon/RemoveFavorite")
    Observable<Response<BaseEntity<Object>>> removeCouponFavorite(
            @Field("storeId") String storeId,
            @Field("ticketId") String ticketId);

    @FormUrlEncoded
    @POST("api/Store/AddToFavorite")
    Observable<Response<BaseEntity<Object>>> addToFavorite(
            @Field("storeId") String storeId,
            @Field("ticketId") String ticketId,
            @Field("type") int type);

    @FormUrlEncoded
    @POST("api/Store/RemoveFavorite")
    Observable<Response<BaseEntity<Object>>> removeFavorite(
            @Field("storeId") String storeId,
            @Field("ticketId") String ticketId);
}
