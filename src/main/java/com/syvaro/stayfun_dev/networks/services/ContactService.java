package com.syvaro.stayfun_dev.networks.services;

import com.syvaro.stayfun_dev.entity.BaseEntity;
import com.syvaro.stayfun_dev.entity.ContactSearchEntity;
import com.syvaro.stayfun_dev.entity.GroupFriendListEntity;
import com.syvaro.stayfun_dev.entity.GroupInfoListEntity;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Observable;

/**
 * Friends, contact groups and group-buy invitations. List fields are repeated once per element.
 */
public interface ContactService {

    @GET("api/Contact/Search")
    Observable<Response<BaseEntity<List<ContactSearchEntity>>>> getContactSearch(
            @Query("keyword") String keyword);

    @FormUrlEncoded
    @POST("api/Contact")
    Observable<Response<BaseEntity<Object>>> createContact(
            @Field("contactUserId") String contactUserId);

    @FormUrlEncoded
    @POST("api/Contact/Group")
    Observable<Response<BaseEntity<Object>>> createGroup(
            @Field("groupName") String groupName,
            @Field("users") List<String> users);

    @GET("api/Contact/Group/{id}")
    Observable<Response<BaseEntity<GroupInfoListEntity>>> getGroupInfo(
            @Path("id") String id);

    /**
     * A null users list leaves the members as they are and only renames the group.
     */
    @FormUrlEncoded
    @PUT("api/Contact/Group/{id}")
    Observable<Response<BaseEntity<Object>>> editGroup(
            @Path("id") String id,
            @Field("groupName") String groupName,
            @Field("users") List<String> users);

    /**
     * groupId is the friend list's list type: 0 the friends (userId a friend, removed as a friend and from
     * every group), 1 the groups (userId the serial number of the group to delete).
     */
    @DELETE("api/Contact/Group/{groupId}/{userId}")
    Observable<Response<BaseEntity<Object>>> deleteContactItem(
            @Path("groupId") int groupId,
            @Path("userId") String userId);

    @GET("api/Contact/GroupFriendList")
    Observable<Response<BaseEntity<List<GroupFriendListEntity>>>> getGroupFriendList();

    @FormUrlEncoded
    @POST("api/Contact/Invite")
    Observable<Response<BaseEntity<Object>>> sendGroupInvitation(
            @Field("contactSerialNos") List<String> contactSerialNos,
            @Field("userSerialNos") List<String> userSerialNos,
            @Field("groupUrl") String groupUrl,
            @Field("productName") String productName);
}
