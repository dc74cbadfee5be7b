/*
 * Carries one mall announcement: its serial number, send type, title, read flag, creator and
 * creation time. The creation time is handed out only in reformatted form, through a converter
 * each instance builds on first use. The static Close_Type flag belongs to the whole class, not to
 * one announcement, and within this class only its three static methods assign it.
 */
package com.syvaro.stayfun_dev.entity;

import app.logging.DateFormatter;

public class MallAnnouncementEntity {

    private String serialno;
    private String sendtype;
    private String title;
    private String createdatetime;
    private boolean isread;
    private String creatorname;
    private DateFormatter timeConverter;
    private static boolean Close_Type;


    /**
     * Builds the converter on the first call and reuses it afterwards. Its output pattern holds
     * only year, month and day, with no time-of-day fields.
     */
    private DateFormatter getTimeConverter() {
        if (this.timeConverter == null) {
            this.timeConverter = new DateFormatter("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy/MM/dd ", "UTC");
        }
        return this.timeConverter;
    }


    public String getCreatorname() {
        return this.creatorname;
    }

    public boolean getIsread() {
        return this.isread;
    }

    public String getSendtype() {
        return this.sendtype;
    }




    public String getSerialno() {
        return this.serialno;
    }

    public String getTitle() {
        return this.title;
    }


    public String getcreatedatetime() {
        return getTimeConverter().reformat(this.createdatetime);
    }

    /**
     * Calls getcreatedatetime, so printing an announcement also creates its converter if none
     * exists yet.
     */
    @Override
    public String toString() {
        return "Announcement{" +
                "serialno='" + serialno + '\'' +
                ", sendtype='" + sendtype + '\'' +
                ", title=" + title +
                "', createdatetime=" + createdatetime +
                "', aftertime=" + getcreatedatetime() +
                "', isread=" + isread +
                "', creatorname=" + creatorname + '\'' +
                '}';
    }


    public static boolean Get_Close_Type() {
        return Close_Type;
    }

    /**
     * Writes the class-wide flag, so every caller of Get_Close_Type sees this value until
     * Init_Type sets it back to false.
     */
    public static void Set_Close_Type(boolean type) {
        Close_Type = type;
    }

    public static void Init_Type() {
        Close_Type = false;
    }


}
