package com.syvaro.stayfun_dev.networks.services;

import com.syvaro.stayfun.option.data.UpdateMemberData;
import com.syvaro.stayfun_dev.entity.BaseEntity;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;

import io.reactivex.Observable;

/**
 * The signed-in member's own account: activation, profile and avatar.
 */
public interface AccountsService {

    /** Activates the account on its first sign-in with the password its owner sets. */
    @FormUrlEncoded
    @POST("api/Accounts/@me/Activate")
    Observable<Response<BaseEntity<Object>>> accountActivate(
            @Field("password") String password);

    /**
     * Both profile calls send the same JSON body; the update replaces the profile, the register
     * call also ends the first-login state. Both answer with the new profile.
     */
    @PUT("api/Accounts/@me")
    Observable<Response<BaseEntity<ProfileInfoEntity>>> updateMemberData(
            @Body UpdateMemberData updateMemberData);

    @POST("api/Accounts/@me/Register")
    Observable<Response<BaseEntity<ProfileInfoEntity>>> registerMemberData(
            @Body UpdateMemberData updateMemberData);

    /**
     * The part carries its own field name ("file"); the answer is the URL of the stored photo.
     */
    @Multipart
    @POST("api/Accounts/@me/HeadShot")
    Observable<Response<BaseEntity<String>>> uploadHeadShotPhoto(
            @Part MultipartBody.Part file);
}
