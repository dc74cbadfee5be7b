package com.syvaro.stayfun.option.data;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Access token and profile JSON. Both setters store the given reference as it is.
 */
public class MemberInfo implements Serializable {
    private String AccessToken;
    private JSONObject ProfileInfo;

    public String getAccessToken() {
        return AccessToken;
    }

    public JSONObject getProfileInfo() {
        return ProfileInfo;
    }

    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
    }

    public void setProfileInfo(JSONObject profileInfo) {
        ProfileInfo = profileInfo;
    }

}
