/*
 * Declares the password-recovery endpoints under api/auth as a Retrofit interface whose methods
 * each return an Observable of the HTTP Response. The types link the calls: postForgetPassword
 * returns a ForgetPasswordVerificationKey, postForgetChallenge sends a verificationKey with the
 * code and returns a ResetPasswordKey, and both reset calls and checkResetEmailValidate send a
 * resetPasswordKey field.
 */
package com.syvaro.stayfun_dev.networks.services;

import com.syvaro.stayfun.option.data.AccountHint;
import com.syvaro.stayfun.option.data.ForgetPasswordVerificationKey;
import com.syvaro.stayfun.option.data.ResetPasswordKey;
import com.syvaro.stayfun_dev.entity.BaseEntity;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface ForgetService {

    @FormUrlEncoded
    @POST("api/auth/accounthint")
    Observable<Response<BaseEntity<AccountHint>>> postAccountHint(
            @Field("keyword") String keyword
    );

    @FormUrlEncoded
    @POST("api/auth/accountlookup")
    Observable<Response<BaseEntity<Object>>> postAccountLookup(
            @Field("mobilephonenumber") String mobilephonenumber,
            @Field("type") int type
    );

    @FormUrlEncoded
    @POST("api/auth/forgot")
    Observable<Response<BaseEntity<ForgetPasswordVerificationKey>>> postForgetPassword(
            @Field("username") String username,
            @Field("verificationMobile") String verificationMobile,
            @Field("type") int type
    );

    /**
     * The phone and email resets post the same three fields to the same path. The email variant
     * differs only by the fixed type=email query string in its URL, which Retrofit keeps when it
     * builds the request.
     */
    @FormUrlEncoded
    @POST("api/auth/forgot/reset")
    Observable<Response<BaseEntity<Object>>> postForgetResetFromPhone(
            @Field("AccountId") String accountId,
            @Field("resetPasswordKey") String resetPasswordKey,
            @Field("newpassword") String newpassword
    );

    @FormUrlEncoded
    @POST("api/auth/forgot/reset?type=email")
    Observable<Response<BaseEntity<Object>>> postForgetResetFromEmail(
            @Field("AccountId") String accountId,
            @Field("resetPasswordKey") String resetPasswordKey,
            @Field("newpassword") String newpassword
    );

    @FormUrlEncoded
    @POST("api/auth/forgot/challenge")
    Observable<Response<BaseEntity<ResetPasswordKey>>> postForgetChallenge(
            @Field("username") String username,
            @Field("verificationKey") String verificationKey,
            @Field("verificationCode") String verificationCode
    );

    /**
     * Sends accountId with a lower-case a, while the reset calls send AccountId; form keys go out
     * exactly as written, whatever the Java parameter is called.
     */
    @FormUrlEncoded
    @POST("api/auth/forgot/validate")
    Observable<Response<BaseEntity<Object>>> checkResetEmailValidate(
            @Field("accountId") String accountId,
            @Field("resetPasswordKey") String resetPasswordKey
    );
}
