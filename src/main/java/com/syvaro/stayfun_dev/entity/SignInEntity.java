/*
 * Holds a sign-in result. The Gson SerializedName keys map "ProfileInfo" and "AccessToken" onto
 * the profile and token fields.
 */
package com.syvaro.stayfun_dev.entity;

import com.google.gson.annotations.SerializedName;

public class SignInEntity {
    @SerializedName("ProfileInfo")
    private ProfileInfoEntity profileInfoEntity;
    @SerializedName("AccessToken")
    private String accessToken;

    public ProfileInfoEntity getProfileInfoEntity() {
        return profileInfoEntity;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
