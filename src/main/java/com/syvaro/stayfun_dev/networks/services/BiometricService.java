/*
 * Two form-encoded posts that share the uid and sid fields. The sign-in call adds a code and
 * answers with a SignInEntity.
 */
package com.syvaro.stayfun_dev.networks.services;

import com.syvaro.stayfun_dev.entity.BaseEntity;
import com.syvaro.stayfun_dev.entity.SignInEntity;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface BiometricService {

    /**
     * Signs in with a device registered through BiometricRegister; answers like api/auth/SignIn.
     */
    @FormUrlEncoded
    @POST("api/auth/SignInByBioMetric")
    Observable<Response<BaseEntity<SignInEntity>>> SignInByBioMetric(
            @Field("uid") String uid,
            @Field("sid") String sid,
            @Field("code") String code);

    /**
     * The answer is an untyped Object payload, so the envelope's result is what the caller reads.
     */
    @FormUrlEncoded
    @POST("api/auth/BiometricRegister")
    Observable<Response<BaseEntity<Object>>> BiometricRegister(
            @Field("uid") String uid,
            @Field("sid") String sid);
}
