/*
 * Declares two Retrofit POST calls for questionnaires. Both return a list wrapped in BaseEntity
 * inside the raw Response.
 */
package com.syvaro.stayfun_dev.networks.services;

import com.syvaro.stayfun.option.data.Questionnaire;
import com.syvaro.stayfun_dev.entity.BaseEntity;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface QuestionnaireService {

    /**
     * The caller builds the RequestBody itself, so the caller picks its content type and encoding.
     */
    @POST("api/Questionnaire/List")
    Observable<Response<BaseEntity<List<Questionnaire>>>> getQuestionnaireList(
            @Body RequestBody body
    );

    /**
     * Sends questionnaireId as a form field, yet the result is typed as a list even though only
     * one id is passed.
     */
    @FormUrlEncoded
    @POST("api/Questionnaire/Get")
    Observable<Response<BaseEntity<List<Questionnaire>>>> getQuestionnaireUrl(
            @Field("questionnaireId") String questionnaireId
    );
}
