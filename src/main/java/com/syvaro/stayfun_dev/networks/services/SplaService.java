/*
 * Declares the authentication-related Retrofit calls: token refresh, menu, the current account's
 * profile, and quick sign-in by token. Each returns the raw Response, so the caller decides how to
 * unwrap it.
 */
package com.syvaro.stayfun_dev.networks.services;

import com.syvaro.stayfun.option.data.Module;
import com.syvaro.stayfun.option.data.RefreshTokenData;
import com.syvaro.stayfun.option.data.SignInByTokenCallbackData;
import com.syvaro.stayfun_dev.entity.BaseEntity;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface SplaService {

    /**
     * All three values are sent as form fields. The grant type goes as a plain integer, and the
     * first parameter goes under the field name accountid.
     */
    @FormUrlEncoded
    @POST("api/auth/token")
    Observable<Response<BaseEntity<RefreshTokenData>>> getRefrashToken(
            @Field("accountid") String lineAccountId, @Field("grantType") int grantType, @Field("refreshToken") String refreshToken);

    /**
     * 取得選單
     */
    @GET("api/auth/GetMenu")
    Observable<Response<BaseEntity<List<Module>>>> getMenu();

    /**
     * 取得會員資訊
     */
    @GET("api/Accounts/@me")
    Observable<Response<BaseEntity<ProfileInfoEntity>>> getProfile_Info();

    /**
     * Quick  SignIn
     */
    @GET("api/Auth/GetSignInDataByAuthToken")
    Observable<Response<BaseEntity<SignInByTokenCallbackData>>> getQuickSignInToken(@Query("productName") String productName, @Query("token") String token);


}
