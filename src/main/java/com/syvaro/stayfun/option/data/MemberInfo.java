package com.syvaro.stayfun.option.data;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Access token and profile JSON. Both setters store the given reference as it is. JSONObject is
 * not Serializable, so the profile is serialized as its JSON text.
 */
public class MemberInfo implements Serializable {
    private String AccessToken;
    private transient JSONObject ProfileInfo;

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

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(ProfileInfo == null ? null : ProfileInfo.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String profile = (String) in.readObject();
        try {
            ProfileInfo = profile == null ? null : new JSONObject(profile);
        } catch (JSONException e) {
            throw new InvalidObjectException(e.getMessage());
        }
    }

}
