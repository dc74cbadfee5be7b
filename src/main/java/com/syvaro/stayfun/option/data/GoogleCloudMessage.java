/*
 * Push message with title, body, type and id strings, built from a Bundle, a string map, a JSON
 * text payload or a Parcel, and written back to a Parcel. Missing keys give null from the Bundle
 * and map constructors but an empty string from the JSON constructor. The class also declares
 * action-name string constants.
 */
package com.syvaro.stayfun.option.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleCloudMessage implements Parcelable {
    private String title;
    private String body;
    private String type;
    private String id;

    public static final String ACTION_NOTIFICATION = "Notification";
    public static final String ACTION_ANNOUNCEMENT = "Announcement";
    public static final String ACTION_POINT = "Point"; // 點數.
    public static final String ACTION_JOIN_CLUB_TEA = "JoinClubTea";
    public static final String ACTION_JOIN_CLUB_COUPON = "JoinClubCoupon";
    public static final String ACTION_JOIN_CLUB_MALL = "JoinClubMall";
    public static final String ACTION_QUESTIONNAIRE = "Questionnaire"; // 問卷
    public static final String ACTION_FUN_ACTIVITY = "FunActivity"; // 活動
    public static final String ACTION_GIFT = "Gift"; // 禮物
    public static final String ACTION_APPLICATION_FORMS_APPLIED = "ApplicationFormsApplied";
    public static final String ACTION_APPLICATION_FORMS_SIGNING = "ApplicationFormsSining";

    /**
     * Bundle.getString returns null for an absent key, so any missing field stays null.
     */
    public GoogleCloudMessage(Bundle extra) {
        title = extra.getString("title");
        body = extra.getString("body");
        type = extra.getString("type");
        id = extra.getString("id");
    }

    public GoogleCloudMessage(Map<String, String> extra) {
        title = extra.get("title");
        body = extra.get("body");
        type = extra.get("type");
        id = extra.get("id");
    }

    // Handling payload data.
    public GoogleCloudMessage(String message) {
        // optString returns an empty string for a missing key, so {"title":"Hi"} yields title "Hi"
        // and an empty body, type and id. If the text is not valid JSON, the stack trace is
        // printed and every field stays null; no exception reaches the caller.
        try {
            JSONObject json = new JSONObject(message);
            title = json.optString("title");
            body = json.optString("body");
            type = json.optString("type");
            id = json.optString("id");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the four strings in the order writeToParcel writes them; the two methods must change
     * together.
     */
    public GoogleCloudMessage(Parcel in) {
        title = in.readString();
        body = in.readString();
        type = in.readString();
        id = in.readString();
    }

    /**
     * Static CREATOR that Android uses to rebuild instances and arrays from a parcel.
     */
    public static final Creator<GoogleCloudMessage> CREATOR = new Creator<GoogleCloudMessage>() {
        @Override
        public GoogleCloudMessage createFromParcel(Parcel in) {
            return new GoogleCloudMessage(in);
        }

        @Override
        public GoogleCloudMessage[] newArray(int size) {
            return new GoogleCloudMessage[size];
        }
    };

    public String getBody() {
        return body;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(body);
        parcel.writeString(type);
        parcel.writeString(id);
    }

    @Override
    public String toString() {
        return "GoogleCloudMessage{" +
                "title='" + title + '\'' +
                ", body='" + body + '\'' +
                ", type='" + type + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
