/*
 * Declares the fun-activity endpoints as a Retrofit interface: listing and detail, ordering,
 * updating and refunding orders, sign-up, and sign-in forms and logs. Each method returns an
 * Observable that issues its request when subscribed and emits the HTTP Response, so callers check
 * the status before reading the BaseEntity. Calls with @Body objects have them serialized by the
 * configured converter, form calls send each @Field as a string, and GET calls put their arguments
 * in the query string. The sign-in calls are keyed by activity and sign-in form serial numbers,
 * which postActivitySignIn and putActivitySignIn place in the URL path.
 */
package com.syvaro.stayfun_dev.networks.services;

import com.syvaro.stayfun.option.data.BaseFunActivity;
import com.syvaro.stayfun.option.data.FunActivityEventsDetail;
import com.syvaro.stayfun.option.data.FunActivitySignIn;
import com.syvaro.stayfun.option.data.FunActivitySignInStatus;
import com.syvaro.stayfun.option.data.FunActivitySignLog;
import com.syvaro.stayfun.option.data.FunActivitySignUp;
import com.syvaro.stayfun.option.data.FunActivitySignUpPersonCount;
import com.syvaro.stayfun.option.data.FunActivitySignUpPersonInformation;
import com.syvaro.stayfun.option.data.FunActivityTicketInfo;
import com.syvaro.stayfun.option.data.Transaction;
import com.syvaro.stayfun_dev.entity.BaseEntity;
import com.syvaro.stayfun_dev.entity.FunActivitiesHomeEntity;
import com.syvaro.stayfun_dev.entity.FunActivityOrderDetailEntity;
import com.syvaro.stayfun_dev.entity.FunActivitySignInEntity;
import com.syvaro.stayfun_dev.entity.FunactivityOrderEntity;
import com.syvaro.stayfun_dev.entity.ToCreateFunActivityUserInfoEntity;
import com.syvaro.stayfun_dev.entity.signUpFunActivityEntity;

import java.util.Date;
import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface FunActivitiesService {
    /**
     * The leading slash makes this path resolve from the host root, dropping any path segment of
     * the base URL, unlike the paths written without a slash. pointModelCode is a boxed Integer so
     * it can be null, and Retrofit then leaves it out: offset 0, fetch 20 and null give
     * ?offset=0&fetch=20.
     */
    @GET("/api/FunActivity/GetFunActivityList")
    Observable<Response<BaseEntity<FunActivitiesHomeEntity>>> getHomeList(
            @Query("offset") int offset,
            @Query("fetch") int fetch,
            @Query("pointModelCode") Integer pointModelCode
    );

    @FormUrlEncoded
    @POST("api/FunActivity/GetFunActivityEventsDetailV2")
    Observable<Response<BaseEntity<FunActivityEventsDetail>>> getFunActivityEventsDetail(
            @Field("SerialNo") String SerialNo
    );

    @POST("api/FunActivity/Order")
    Observable<Response<BaseEntity<Transaction>>> createFunActivityOrder(
            @Body FunactivityOrderEntity funactivityOrder
    );

    @FormUrlEncoded
    @POST("api/FunActivity/ToGetOrderDetail")
    Observable<Response<BaseEntity<FunActivityOrderDetailEntity>>> getOrderInfo(
            @Field("orderNumber") String orderNumber
    );

    /**
     * Form keys such as funActivitySerialno are sent exactly as written, and lockStatus goes out
     * as its decimal string.
     */
    @FormUrlEncoded
    @POST("api/FunActivity/ToUpdateOrderWork")
    Observable<Response<BaseEntity<Object>>> ToUpdateOrderWork(
            @Field("funActivitySerialno") String funActivitySerialNo,
            @Field("orderNumber") String orderNumber,
            @Field("lockStatus") int lockStatus
    );

    /**
     * activeBeginDate is a String but activeEndDate is a Date, so the end date becomes text
     * through the converters' string conversion, falling back to toString, not through any format
     * chosen here. Each element of ticketInfoList is converted the same way and sent as its own
     * repeated ticketInfoList field.
     */
    @FormUrlEncoded
    @POST("api/FunActivity/ToRefundFunActivityTicket")
    Observable<Response<BaseEntity<Object>>> refundFunActivity(
            @Field("orderNumber") String orderNumber,
            @Field("funActivitySerialno") String funActivitySerialNo,
            @Field("activeBegindate") String activeBeginDate,
            @Field("activeEnddate") Date activeEndDate,
            @Field("ticketInfoList") List<FunActivityTicketInfo> ticketInfoList
    );

    @POST("api/FunActivity/ToSignupActivity")
    Observable<Response<BaseEntity<FunActivitySignUp>>> signUpFunActivity(
            @Body signUpFunActivityEntity signUpFunActivity
    );

    @POST("api/FunActivity/ToCreateFunActivityUserInfo")
    Observable<Response<BaseEntity<Object>>> createParticipantsList(
            @Body ToCreateFunActivityUserInfoEntity toCreateFunActivityUserInfo
    );

    @FormUrlEncoded
    @POST("api/FunActivitySignIn/GetFunActivityEvents")
    Observable<Response<BaseEntity<List<BaseFunActivity>>>> getSignInEventList(
                    @Field("getPageMethod") int getPageMethod
            );

    @GET("api/FunActivitySignIn/ToSignInFormList")
    Observable<Response<BaseEntity<FunActivitySignIn>>> getSignInFormList(
            @Query("funActivitySerialNo") String funActivitySerialNo
    );

    @GET("api/FunActivitySignIn/SignInPeopleList")
    Observable<Response<BaseEntity<List<FunActivitySignUpPersonInformation>>>> getSignInPeopleList(
            @Query("signinFormSerialNo") String signinFormSerialNo,
            @Query("funActivitySerialNo") String funActivitySerialNo
    );

    /**
     * Takes the same two query values as getSignInPeopleList but returns a count object instead of
     * the full list of people.
     */
    @GET("api/FunActivitySignIn/SignInPeopleQuantity")
    Observable<Response<BaseEntity<FunActivitySignUpPersonCount>>> getSignInPeopleQuantity(
            @Query("signinFormSerialNo") String signinFormSerialNo,
            @Query("funActivitySerialNo") String funActivitySerialNo
    );

    /**
     * Any of the five serial numbers passed as null is dropped from the query string rather than
     * sent as an empty value.
     */
    @GET("api/FunActivitySignIn/SigninSignoutStatus")
    Observable<Response<BaseEntity<FunActivitySignInStatus>>> getSigninSignoutStatus(
            @Query("funActivitySerialno") String funActivitySerialNo,
            @Query("couponSerialno") String couponSerialNo,
            @Query("paymentSerialno") String paymentSerialNo,
            @Query("orderNumber") String orderNumber,
            @Query("signinFormSerialno") String signinFormSerialNo
    );

    @POST("api/FunActivitySignIn/FunActivitySignLogQRCode")
    Observable<Response<BaseEntity<FunActivitySignLog>>> FunActivitySignLogQRCode(
            @Body FunActivitySignInEntity funActivitySignInEntity
    );

    /**
     * signinFormSerialNo is URL-encoded into the path, so a slash in it cannot add a path segment.
     * The body is the same FunActivitySignInEntity type used by the QR-code and PUT calls.
     */
    @POST("api/FunActivitySignIn/{signinFormSerialno}/signLog")
    Observable<Response<BaseEntity<FunActivitySignInStatus>>> postActivitySignIn(
            @Path("signinFormSerialno") String signinFormSerialNo,
            @Body FunActivitySignInEntity funActivitySignInEntity
    );

    /**
     * Addresses one sign log under one sign-in form. A null value for either path parameter makes
     * Retrofit throw when the request is built.
     */
    @PUT("api/FunActivitySignIn/{signinFormSerialno}/signLog/{signLogSerialno}")
    Observable<Response<BaseEntity<FunActivitySignInStatus>>> putActivitySignIn(
            @Path("signinFormSerialno") String signinFormSerialNo,
            @Path("signLogSerialno") String signLogSerialNo,
            @Body FunActivitySignInEntity funActivitySignInEntity
    );
}
