/*
 * Requests an SMS verification code for a mobile number, and registers the number with a
 * verificationKey and code, through two form POSTs that both return a VerificationSMS. The @me
 * segment is literal text in each path, not a placeholder.
 */
package com.syvaro.stayfun_dev.networks.services;

import com.syvaro.stayfun.option.data.VerificationSMS;
import com.syvaro.stayfun_dev.entity.BaseEntity;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface MobilesService {
    @FormUrlEncoded
    @POST("api/Accounts/@me/Mobiles/Register")
    Observable<Response<BaseEntity<VerificationSMS>>> registerVerificationCode(
            @Field("mobilephonenumber") String mobilephonenumber,
            @Field("verificationKey") String verificationKey,
            @Field("verificationCode") String verificationCode
    );

    @FormUrlEncoded
    @POST("api/Accounts/@me/Mobiles/SendVerificationCode")
    Observable<Response<BaseEntity<VerificationSMS>>> sendVerificationCode(
            @Field("mobilephonenumber") String mobilephonenumber
    );
}
