/*
 * Declares the password-change call. It posts a SettingChangePasswordEntity as the request body
 * and expects a BaseEntity whose data is left untyped as Object.
 */
package com.syvaro.stayfun_dev.networks.services;

import com.syvaro.stayfun_dev.entity.BaseEntity;
import com.syvaro.stayfun_dev.entity.SettingChangePasswordEntity;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface SettingService {
    @POST("api/auth/updatepassword")
    Observable<Response<BaseEntity<Object>>> changePassword(
            @Body SettingChangePasswordEntity entity

    );
}
