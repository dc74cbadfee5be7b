/*
 * Declares the welfare application-form Retrofit calls: listing forms awaiting signing and forms
 * already applied, starting a new application, listing application sheets, checking signing
 * permission, and submitting signing results in a batch. Each returns the raw Response wrapping a
 * BaseEntity, and the POST calls send their arguments as form fields.
 */
package com.syvaro.stayfun_dev.networks.services;

import com.syvaro.stayfun_dev.entity.BaseEntity;
import com.syvaro.stayfun_dev.entity.WelfareAppiledFormEntity;
import com.syvaro.stayfun_dev.entity.WelfareSheetsCategoryEntity;
import com.syvaro.stayfun_dev.entity.WelfareSigningEntity;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import io.reactivex.Observable;

/**
 * The two list calls share the same paging and filter fields: start and length page the results,
 * ApplicationStartDate and SearchText are strings, and SearchStatus is an int. In
 * postBatchSigning, Retrofit expands the ids list into one ids form field per element. In
 * getApplyNew, a null boxed Long id is left out of the form entirely.
 */
public interface WelfareService {

    /**
     * 取得簽核列表
     */
    @FormUrlEncoded
    @POST("api/Welfare/ApplicationForm/GetSigningList")
    Observable<Response<BaseEntity<List<WelfareSigningEntity>>>> getSigningList(
            @Field("start") int start,
            @Field("length") int length,
            @Field("ApplicationStartDate") String applicationStartDate,
            @Field("SearchText") String searchText,
            @Field("SearchStatus") int searchStatus);

    /**
     * 取得已填申請列表
     */
    @FormUrlEncoded
    @POST("api/Welfare/ApplicationForm/GetAppliedList")
    Observable<Response<BaseEntity<List<WelfareAppiledFormEntity>>>> getAppliedList(
            @Field("start") int start,
            @Field("length") int length,
            @Field("ApplicationStartDate") String applicationStartDate,
            @Field("SearchText") String searchText,
            @Field("SearchStatus") int searchStatus);

    /**
     * 填寫申請表
     */
    @FormUrlEncoded
    @POST("api/welfare/apply/new")
    Observable<Response<BaseEntity<WelfareSigningEntity>>> getApplyNew(
            @Field("id") Long id
    );

    /**
     * 申請表
     */
    @GET("api/welfare/apply/sheets")
    Observable<Response<BaseEntity<List<WelfareSheetsCategoryEntity>>>> getApplySheets(

    );

    /**
     * 取得簽核權限
     */
    @GET("api/welfare/permission/authorize")
    Observable<Response<BaseEntity<Boolean>>> getSigningPermission(

    );

    /**
     * 批次送出簽核結果
     */
    @FormUrlEncoded
    @POST("api/Welfare/ApplicationForm/BatchSigning")
    Observable<Response<BaseEntity<Object>>> postBatchSigning(
            @Field("ids") List<Long> ids,
            @Field("singingStatus") int singingStatus,
            @Field("opinion") String opinion);

}
