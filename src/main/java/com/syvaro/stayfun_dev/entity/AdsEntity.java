/*
 * Holds one advertisement's display data (title, image URL, link and link type) together with
 * local bookkeeping: a creation time in epoch seconds, a read flag and a read time. The two age
 * checks subtract createTimestamps from the current time, so a caller can tell whether a stored ad
 * is stale.
 */
package com.syvaro.stayfun_dev.entity;

import com.google.gson.annotations.SerializedName;

public class AdsEntity {
    /**
     * Both timestamps are in seconds, not milliseconds. createTimestamps is set when the object is
     * constructed, and readTimestamps stays -1 until setReadTimestamps is called.
     */
    private long createTimestamps = getCurrentTimestamps(), readTimestamps = -1L;
    private boolean isRead = false;
    /**
     * Gson maps the JSON key "AdsTypeRelationSerialno" onto this field.
     */
    @SerializedName("AdsTypeRelationSerialno")
    private String adsTypeRelationSerialNo;
    private String fileurl;
    private String link;
    private int linktype;
    private String title;

    public AdsEntity(){}

    private long getCurrentTimestamps() {
        return System.currentTimeMillis() / 1000;
    }

    public String getAdsTypeRelationSerialNo() {
        return adsTypeRelationSerialNo;
    }

    public long getCreateTimestamps() {
        return createTimestamps;
    }

    public String getFileurl() {
        return fileurl;
    }

    public String getLink() {
        return link;
    }

    public int getLinktype() {
        return linktype;
    }

    public long getReadTimestamps() {
        return readTimestamps;
    }

    public String getTitle() {
        return title;
    }

    /**
     *
     * @return 超過一天
     */
    public boolean isOverOneDay() {
        // The test is strictly greater than 86400 seconds: created at 1000 and checked at 87400
        // gives 86400, which is still false.
        return (getCurrentTimestamps() - createTimestamps) > 60L * 60L * 24L;
    }

    /**
     *
     * @return 超過30分鐘
     */
    public boolean isOverRefreshTime() {
        // The test is strictly greater than 1800 seconds: created at 1000 and checked at 2801
        // gives 1801, so true.
        return (getCurrentTimestamps() - createTimestamps) > (30L * 60L);
    }

    public boolean isRead() {
        return isRead;
    }

    public void setAdsTypeRelationSerialNo(String value) {
        adsTypeRelationSerialNo = value;
    }

    public void setCreateTimestamps(long value) {
        createTimestamps = value;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinktype(int linktype) {
        this.linktype = linktype;
    }

    public void setRead(boolean value) {
        isRead = value;
    }

    public void setReadTimestamps(long readTimestamps) {
        this.readTimestamps = readTimestamps;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "AdsEntity{" +
                "link='" + link + '\'' +
                ", isRead=" + isRead +
                '}';
    }
}
