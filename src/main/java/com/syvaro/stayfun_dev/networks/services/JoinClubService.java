/*
 * Declares the group-buying endpoints as a Retrofit interface: browsing categories and products,
 * listing joinable groups, reading one group, creating an order, and creating, joining and closing
 * a group. Most paths sit under api/JoinClub/BraveRen, but getBrowseProductKindListData and
 * SetIsCreateSuccess use api/BraveRen and getMyProductDiscountList uses api/FunMall. Each method
 * returns an Observable of the HTTP Response that sends its request when subscribed. A query value
 * passed as a null object is omitted, while int values are always sent.
 */
package com.syvaro.stayfun_dev.networks.services;

import com.syvaro.stayfun_dev.entity.BaseEntity;
import com.syvaro.stayfun_dev.entity.BraveRenCloseRequestEntity;
import com.syvaro.stayfun_dev.entity.JiuCreateClubRequestEntity;
import com.syvaro.stayfun_dev.entity.JiuBraveRenKindProductsEntity;
import com.syvaro.stayfun_dev.entity.JiuBraveRenMallEntity;
import com.syvaro.stayfun_dev.entity.JiuBraveRenProductDetailEntity;
import com.syvaro.stayfun_dev.entity.JiuBraveRenProductsEntity;
import com.syvaro.stayfun_dev.entity.JiuGroupCanJoinListEntity;
import com.syvaro.stayfun_dev.entity.JiuGroupOrderDetailEntity;
import com.syvaro.stayfun_dev.entity.JiuMallOrderCheckoutEntity;
import com.syvaro.stayfun_dev.entity.JiuTuanMyProductDiscountEntity;
import com.syvaro.stayfun_dev.entity.JiuTuanMyProductEntity;
import com.syvaro.stayfun_dev.entity.TransactionEntity;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface JoinClubService {

    /**
     * This takes a raw OkHttp RequestBody, so the caller sets the content type and bytes and no
     * converter runs. The path is under api/BraveRen, not api/JoinClub.
     */
    @POST("api/BraveRen/GetCategory")
    Observable<Response<BaseEntity<JiuBraveRenKindProductsEntity>>> getBrowseProductKindListData(
            @Body RequestBody requestBody
    );

    /**
     * Pages by currentPage and pageSize, all sent as decimal strings: categoryId 3, page 1 and
     * size 20 give ?categoryId=3&currentPage=1&pageSize=20.
     */
    @GET("api/JoinClub/BraveRen/GetProducts")
    Observable<Response<BaseEntity<List<JiuBraveRenProductsEntity>>>> getBrowseProductListData(
            @Query("categoryId") int categoryId,
            @Query("currentPage") int currentPage,
            @Query("pageSize") int pageSize
    );

    @GET("api/JoinClub/BraveRen/GetListCurrentUser")
    Observable<Response<BaseEntity<JiuTuanMyProductEntity>>> getMyProductList();

    /**
     * couponSerialno may be null, in which case only productId and productType reach the server.
     */
    @GET("api/JoinClub/BraveRen/GetProductDetail")
    Observable<Response<BaseEntity<JiuBraveRenProductDetailEntity>>> getBraveRenProductDetail(
            @Query("productId") int productId,
            @Query("productType") int productType,
            @Query("couponSerialno") String couponSerialno
    );

    /**
     * Takes the same product triple as getBraveRenProductDetail, plus paging values.
     */
    @GET("api/JoinClub/BraveRen/GetCanJoinList")
    Observable<Response<BaseEntity<JiuGroupCanJoinListEntity>>> getBraveRenJoinList(
            @Query("productId") int productId,
            @Query("productType") int productType,
            @Query("couponSerialno") String couponSerialno,
            @Query("currentPage") int currentPage,
            @Query("pageSize") int pageSize
    );

    /**
     * api/JoinClub/BraveRen/Get is shared by this call and both getMallBraveRenInfo
     * overloads. They differ only in the parameters sent and the response type each is parsed
     * into.
     */
    @GET("api/JoinClub/BraveRen/Get")
    Observable<Response<BaseEntity<JiuGroupOrderDetailEntity>>> getJiuOrderDetail(
            @Query("braveRenId") int braveRenId
    );

    @POST("api/JoinClub/Order/Create")
    Observable<Response<BaseEntity<TransactionEntity>>> mallOrder(
            @Body JiuMallOrderCheckoutEntity jiuMallOrderCheckoutEntity
    );

    /**
     * braveRenId is a primitive int, so it is always in the query; only a null code is dropped.
     */
    @GET("api/JoinClub/BraveRen/Get")
    Observable<Response<BaseEntity<JiuBraveRenMallEntity>>> getMallBraveRenInfo(
            @Query("code") String code,
            @Query("braveRenId") int braveRenId
    );

    /**
     * Without braveRenId the query carries code alone. A null code sends the request with no
     * query at all.
     */
    @GET("api/JoinClub/BraveRen/Get")
    Observable<Response<BaseEntity<JiuBraveRenMallEntity>>> getMallBraveRenInfo(
            @Query("code") String code
    );

    /**
     * Sends the close request as a converted body with PATCH, the only PATCH call in this
     * interface.
     */
    @PATCH("api/JoinClub/BraveRen/CloseAndTransferGroup")
    Observable<Response<BaseEntity<Object>>> CloseAndTransferGroup(
            @Body BraveRenCloseRequestEntity braveRenCloseRequestEntity
    );

    /**
     * The BaseEntity payload here is a bare String rather than an entity type.
     */
    @POST("api/JoinClub/BraveRen/CreateJoinClubBraveRen")
    Observable<Response<BaseEntity<String>>> createJoinClubBraveRen(
            @Body JiuCreateClubRequestEntity jiuCreateClubRequestEntity
    );

    /**
     * Joining is a GET that carries the code as its only query value, the same code parameter that
     * getMallBraveRenInfo takes.
     */
    @GET("api/JoinClub/BraveRen/Join")
    Observable<Response<BaseEntity<Object>>> joinGroup(
            @Query("code") String code
    );

    @GET("api/BraveRen/SetIsCreateSuccess")
    Observable<Response<BaseEntity<Object>>> SetIsCreateSuccess(
            @Query("groupId") int groupId
    );

    /**
     * Pages by currentPage and pageSize like the other list calls, filtered by moduleFunctionId.
     */
    @GET("api/FunMall/RankingProduct/GetListByModuleFunctionId")
    Observable<Response<BaseEntity<JiuTuanMyProductDiscountEntity>>> getMyProductDiscountList(
            @Query("moduleFunctionId") int moduleFunctionId,
            @Query("currentPage") int currentPage,
            @Query("pageSize") int pageSize
    );
}
