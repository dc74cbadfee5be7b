/*
 * Signs in and out through the api/auth endpoints of a Retrofit interface.
 */
package com.syvaro.stayfun_dev.networks.services;

import com.syvaro.stayfun_dev.entity.BaseEntity;
import com.syvaro.stayfun_dev.entity.SignInEntity;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface LoginService {

    /**
     * The account parameter is sent under the form key username.
     */
    @FormUrlEncoded
    @POST("api/auth/SignIn")
    Observable<Response<BaseEntity<SignInEntity>>> SignInLogin(
            @Field("username") String account,
            @Field("password") String password
    );

    /**
     * A POST with no parameters, so Retrofit sends an empty body.
     */
    @POST("api/auth/SignOut")
    Observable<Response<BaseEntity<Object>>> SignOut();
}
