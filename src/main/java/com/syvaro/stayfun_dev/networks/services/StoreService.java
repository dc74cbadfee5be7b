/*
 * Declares the store-related Retrofit calls: store and coupon search, recording of store use and
 * banner clicks, banner and category lists, keyword records, store details and error reports. Each
 * returns the raw Response wrapping a BaseEntity.
 */
package com.syvaro.stayfun_dev.networks.services;

import com.syvaro.stayfun.option.data.Category;
import com.syvaro.stayfun.option.data.Keyword;
import com.syvaro.stayfun.option.data.Store;
import com.syvaro.stayfun.option.data.StoreReport;
import com.syvaro.stayfun.option.data.Ticket;
import com.syvaro.stayfun_dev.entity.BannerEntity;
import com.syvaro.stayfun_dev.entity.BaseEntity;
import com.syvaro.stayfun_dev.entity.StoreRequestSearchEntity;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface StoreService {

    @POST("api/Store/Search")
    Observable<Response<BaseEntity<List<Store>>>> get_Search(
            @Body StoreRequestSearchEntity value);

    /**
     * Coupon search takes the same StoreRequestSearchEntity body as store search, but it targets a
     * different path and yields Ticket items instead of Store items.
     */
    @POST("api/Coupon/Search")
    Observable<Response<BaseEntity<List<Ticket>>>> get_Search_Ticket(
            @Body StoreRequestSearchEntity value);

    /**
     * Records one use of a store together with the caller's coordinates, all sent as form fields.
     */
    @FormUrlEncoded
    @POST("api/Store/SetUsed")
    Observable<Response<BaseEntity<Object>>> setClickStoreUseCount(@Field("storeSerialNo") String storeSerialNo, @Field("latitude") double latitude, @Field("longitude") double longitude);

    @GET("api/Store/Banner/GetList")
    Observable<Response<BaseEntity<List<BannerEntity>>>> getBanner();

    @GET("api/Main/FindCategories")
    Observable<Response<BaseEntity<List<Category>>>> getCategory();

    @FormUrlEncoded
    @POST("api/Main/FindKeywordRecord")
    Observable<Response<BaseEntity<List<Keyword>>>> getKeyWord(@Field("keyWord") String keyword);

    /**
     * Here the coordinates are sent under lat and lng, unlike the latitude and longitude field
     * names used by SetUsed.
     */
    @FormUrlEncoded
    @POST("api/Store/GetStoreInfo")
    Observable<Response<BaseEntity<Store>>> getStoreInfo(@Field("storeId") String storeId, @Field("lat") double latitude, @Field("lng") double longitude);

    /**
     * The same StoreReport type serves as the request body and as the response data.
     */
    @POST("api/Store/ErrorReports")
    Observable<Response<BaseEntity<StoreReport>>> SendErrorReports(@Body StoreReport body);

    @FormUrlEncoded
    @POST("api/Store/Banner/SetClick")
    Observable<Response<BaseEntity<Object>>> SetBannerClick(@Field("storeBannerSerialno") String storeBannerSerialno);
}
