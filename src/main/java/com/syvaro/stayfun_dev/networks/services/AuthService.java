package com.syvaro.stayfun_dev.networks.services;

import com.syvaro.stayfun.option.data.MobileDuplicated;
import com.syvaro.stayfun_dev.entity.AccountPermissionEntity;
import com.syvaro.stayfun_dev.entity.BaseEntity;
import com.syvaro.stayfun_dev.entity.FunctionPermissionEntity;
import com.syvaro.stayfun_dev.entity.SignInEntity;
import com.syvaro.stayfun_dev.entity.ValidDomainEntity;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Observable;

/**
 * Company-domain login, permissions and the mobile-number check.
 */
public interface AuthService {

    /**
     * Takes a raw RequestBody: the caller sends the query of the login page's last address as
     * JSON, so no converter runs.
     */
    @POST("api/auth/ExternalAdLogin")
    Observable<Response<BaseEntity<SignInEntity>>> externalAdLogin(
            @Body RequestBody body);

    @GET("api/auth/AccountPermission")
    Observable<Response<BaseEntity<AccountPermissionEntity>>> getAccountPermission();

    /**
     * Answers the address of the login page for the domain.
     */
    @GET("api/auth/ValidADDomain")
    Observable<Response<BaseEntity<ValidDomainEntity>>> validADDomain(
            @Query("domain") String domain);

    @GET("api/auth/FunctionPermission")
    Observable<Response<BaseEntity<FunctionPermissionEntity>>> getFunctionPermission(
            @Query("platform") String platform);

    @FormUrlEncoded
    @POST("api/auth/CheckMobileDuplicated")
    Observable<Response<BaseEntity<MobileDuplicated>>> checkMobileDuplicated(
            @Field("mobilephonenumber") String mobilephonenumber);
}
