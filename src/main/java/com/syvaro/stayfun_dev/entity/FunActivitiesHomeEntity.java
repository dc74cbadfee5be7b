/*
 * Holds the list of activities for a home listing, each with display fields and start and end
 * times. One static DateFormatter, shared by every Activity, turns the stored time strings into
 * display text and decides whether an activity has ended.
 */
package com.syvaro.stayfun_dev.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.logging.DateFormatter;

public class FunActivitiesHomeEntity {

    private List<Activity> list;
    private static DateFormatter timeConverter = new DateFormatter("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy/MM/dd HH:mm", "UTC");

    /**
     * Returns a fresh empty list when none was set, so callers can iterate without a null check;
     * items added to that empty list are not kept.
     */
    public List<Activity> getList() {
        if (list != null) {
            return list;
        }
        else {
            return new ArrayList<>();
        }

    }

    /**
     * Copies the given items into a list this object owns instead of keeping the caller's
     * reference.
     */
    public void setList(List<Activity> list) {
        if (this.list != null) {
            this.list.clear();
            this.list.addAll(list);
        }
        else {
            this.list =  new ArrayList<>();
            this.list.addAll(list);
        }

    }


    public class Activity {

        /**
         * Gson fills this field from the JSON key named in the annotation, which differs from the
         * field name.
         */
        @SerializedName("funActivtiySerialNo")
        private String funActivitySerialNo;
        private String name;
        private String imageUrl;
        private String url;
        private String startDateTime;
        private String endDateTime;
        private boolean isSticky;
        private boolean isNew;
        private String type;

        public String getFunActivitySerialNo() {
            return funActivitySerialNo;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public boolean isNew() {
            return isNew;
        }

        public boolean isSticky() {
            return isSticky;
        }

        public String getConvertStartDateTime() {

            if (startDateTime == null || TextUtils.isEmpty(startDateTime)) {
                return "";
            }

            return timeConverter.reformat(startDateTime);
        }

        public String getConvertEndDateTime() {

            if (endDateTime == null || TextUtils.isEmpty(endDateTime)) {
                return "";
            }

            return timeConverter.reformat(endDateTime);
        }

        /**
         * An activity without an end time is never reported as closed; otherwise it counts as
         * closed once the converter no longer reports the end time as in the future.
         */
        public boolean isClosed() {
            if (endDateTime == null || TextUtils.isEmpty(endDateTime)) {
                return false;
            }

            return !timeConverter.isInFuture(endDateTime);

        }

    }

}
