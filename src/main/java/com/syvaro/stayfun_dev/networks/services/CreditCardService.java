/*
 * Retrofit declarations for the saved-card endpoints: listing them, choosing the default card by
 * serial number and deleting a card by serial number. Each call returns an RxJava Observable of
 * the raw Retrofit Response, so the caller can read both the HTTP status and the wrapped card
 * list.
 */
package com.syvaro.stayfun_dev.networks.services;

import com.syvaro.stayfun.option.data.CreditCardInfo;
import com.syvaro.stayfun_dev.entity.BaseEntity;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import io.reactivex.Observable;

/**
 * The member's saved cards. Every call answers with the whole list as it is afterwards.
 */
public interface CreditCardService {

    @GET("api/CreditCard")
    Observable<Response<BaseEntity<List<CreditCardInfo>>>> GetCardInfoList();

    @FormUrlEncoded
    @PUT("api/CreditCard/Default")
    Observable<Response<BaseEntity<List<CreditCardInfo>>>> putDefaultCard(
            @Field("serialno") String serialno);

    /**
     * The serial number is placed in the URL path segment.
     */
    @DELETE("api/CreditCard/{serialno}")
    Observable<Response<BaseEntity<List<CreditCardInfo>>>> deleteCard(
            @Path("serialno") String serialno);
}
