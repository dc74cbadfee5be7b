/*
 * Retrofit declarations for announcement lists and details. The id in the detail calls is a path
 * segment, and each call gives an Observable of the whole Response around a BaseEntity envelope.
 */
package com.syvaro.stayfun_dev.networks.services;

import com.syvaro.stayfun.option.data.Announce;
import com.syvaro.stayfun_dev.entity.AnnouncementEntity;
import com.syvaro.stayfun_dev.entity.BaseEntity;
import com.syvaro.stayfun_dev.entity.GiftDetailEntity;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface AnnouncementService {

    /**
     * A null menuId or page is left out of the query.
     */
    @GET("api/Announcement/List")
    Observable<Response<BaseEntity<List<AnnouncementEntity>>>> getMenuList(
            @Query("menuId") String menuId,
            @Query("page") Integer page);

    /**
     * Takes no parameters.
     */
    @GET("api/Announcement/GiftBox")
    Observable<Response<BaseEntity<List<AnnouncementEntity>>>> getGiftBoxList();

    /**
     * Retrofit URL-encodes the id before it is placed in the path.
     */
    @GET("api/Announcement/GiftBox/{id}")
    Observable<Response<BaseEntity<GiftDetailEntity>>> getGiftBoxDetail(
            @Path("id") String id);

    /**
     * Answers with a single Announce, not the list shape.
     */
    @GET("api/Announcement/{id}")
    Observable<Response<BaseEntity<Announce>>> getAnnounceDetail(
            @Path("id") String id);
}
