/*
 * Declares the gift-activity endpoints as a Retrofit interface. Content, availability and order
 * lookups put a serial or order number in the URL path, a gift exchange sends a converted body,
 * and two calls read out-of-stock notices. Each method returns an Observable of the HTTP Response
 * that runs its request on subscription.
 */
package com.syvaro.stayfun_dev.networks.services;

import com.syvaro.stayfun.option.data.CollectGiftContent;
import com.syvaro.stayfun.option.data.CollectGiftDeliveryInfo;
import com.syvaro.stayfun.option.data.CollectGiftState;
import com.syvaro.stayfun.option.data.GiftAvailable;
import com.syvaro.stayfun_dev.entity.BaseEntity;
import com.syvaro.stayfun_dev.entity.GiftOrderEntity;
import com.syvaro.stayfun_dev.entity.GiftTakenEntity;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;

public interface GiftActivityService {

    /**
     * The path value is URL-encoded by Retrofit, and a null serial number throws when the request
     * is built instead of producing an empty segment.
     */
    @GET("api/GiftActivity/GiftActivity/{activitySerialNo}")
    Observable<Response<BaseEntity<CollectGiftContent>>> getCollectGiftContent(
          @Path("activitySerialNo") String activitySerialNo
    );

    @GET("api/GiftActivity/GiftAvailable/{activitySerialNo}")
    Observable<Response<BaseEntity<GiftAvailable>>> getAvailableGift(
            @Path("activitySerialNo") String activitySerialNo
    );

    @GET("api/GiftActivity/QueryGiftOrder/{orderNo}")
    Observable<Response<BaseEntity<GiftOrderEntity>>> getGiftOrderInfo(
            @Path("orderNo") String orderNo
    );

    @POST("api/GiftActivity/ExchangeGift")
    Observable<Response<BaseEntity<CollectGiftState>>> ExchangeGift(
            @Body CollectGiftDeliveryInfo collectGiftDeliveryInfo
    );

    // 取兌換中心缺貨資訊
    @GET("api/GiftActivity/notTakenOuts")
    Observable<Response<BaseEntity<List<GiftTakenEntity>>>> getNoTakenOutsGift();

    /**
     * Posts to the same notTakenOuts path that getNoTakenOutsGift reads with GET, so only the HTTP
     * method tells the two apart; this one sends a single AnnouncementSerialNo field.
     */
    @FormUrlEncoded
    @POST("api/GiftActivity/notTakenOuts")
    Observable<Response<BaseEntity<GiftTakenEntity>>> readNoTakenOutsGift(
            @Field("AnnouncementSerialNo") String AnnouncementSerialNo
    );
}
