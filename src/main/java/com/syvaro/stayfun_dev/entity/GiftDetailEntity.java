/*
 * Carries an announcement and the gift plan attached to it, as read-only values. The fields have
 * no writer in this class other than setAnnounceDate, so every other value must be filled in from
 * outside. Three date getters pass their stored strings through one of two DateFormatter
 * instances. getAnnounceDate uses the default-locale pattern. getStartDate and getEndDate use the
 * UTC ISO 8601 pattern. All other getters return the stored value unchanged. Attachment is a
 * non-static inner class, so each instance belongs to an enclosing GiftDetailEntity.
 */
package com.syvaro.stayfun_dev.entity;

import java.util.List;
import java.util.Locale;

import app.logging.DateFormatter;

public class GiftDetailEntity {

    // 轉換時間格式
    private DateFormatter timeConverter = new DateFormatter("yyyy/MM/dd HH:mm:ss 'GMT'", "yyyy/MM/dd", Locale.getDefault());
    /**
     * Built with the "UTC" zone and shared by getStartDate and getEndDate. The second pattern ends
     * in a trailing space, so output produced with it carries that space.
     */
    private DateFormatter ISO8601timeConverter = new DateFormatter("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy/MM/dd ","UTC");

    private String announcer; // 公告提供單位
    private String title; // 公告主題
    private String content; // 公告內容
    private String announceDate; // 公告時間
    private int type; // 公告計劃單位類型
    private List<Attachment> attachment; // 內文附加檔案列表
    private boolean isConsumed; // 贈品是否已領取
    private String referenceNo; // 參考號碼
    private String referenceOrderNo; // 參考訂單

    // Gift
    private String StartDate; // 計劃開始時間
    private String EndDate; // 計劃結束時間
    private String GiftGroupName; // 贈品
    private int ConsumeStatus; // 贈品兌換狀態

    /**
     * 取得公告時間
     */
    public String getAnnounceDate() {
        // The raw string goes to reformat without a null or empty check, unlike
        // GiftOrderEntity.getArrivalDate, so whatever reformat does with null or bad input applies
        // here.
        return timeConverter.reformat(announceDate);
    }

    /**
     * 設定公告時間
     */
    public void setAnnounceDate(String date) {
        announceDate = date;
    }

    /**
     * 取得公告提供單位
     */
    public String getAnnouncer() {
        return announcer;
    }

    /**
     * 取得內文附加檔案列表
     */
    public List<Attachment> getAttachment() {
        return attachment;
    }

    /**
     * 取得贈品兌換狀態
     */
    public int getConsumeStatus(){
        return ConsumeStatus;
    }

    /**
     * 取得公告內容
     */
    public String getContent() {
        return content;
    }

    /**
     * 是否已領取贈品
     */
    public boolean isConsumed() {
        return isConsumed;
    }

    /**
     * 取得活動結束時間
     */
    public String getEndDate(){
        // Same converter and path as getStartDate: the stored StartDate or EndDate string is
        // reformatted on every call rather than once when it is set.
        return ISO8601timeConverter.reformat(EndDate);
    }

    /**
     * 贈品
     */
    public String getGiftGroupName() {
        return GiftGroupName;
    }

    /**
     * 取得參考號碼
     */
    public String getReferenceNo() {
        return referenceNo;
    }

    public String getReferenceOrderNo() {
        return referenceOrderNo;
    }

    /**
     * 取得活動開始時間
     */
    public String getStartDate(){
        return ISO8601timeConverter.reformat(StartDate);
    }

    /**
     * 取得公告主題
     */
    public String getTitle() {
        return title;
    }

    /**
     * 公告計劃單位類型
     */
    public int getType() {
        return type;
    }

    /**
     * Prints the raw stored date strings, not the reformatted values the getters return, and
     * includes both converter objects.
     */
    @Override
    public String toString() {
        return "GiftDetailEntity{" +
                "timeConverter=" + timeConverter +
                ", ISO8601timeConverter=" + ISO8601timeConverter +
                ", announcer='" + announcer + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", announceDate='" + announceDate + '\'' +
                ", type=" + type +
                ", attachment=" + attachment +
                ", isConsumed=" + isConsumed +
                ", referenceNo='" + referenceNo + '\'' +
                ", referenceOrderNo='" + referenceOrderNo + '\'' +
                ", StartDate='" + StartDate + '\'' +
                ", EndDate='" + EndDate + '\'' +
                ", GiftGroupName='" + GiftGroupName + '\'' +
                ", ConsumeStatus=" + ConsumeStatus +
                '}';
    }

    public class Attachment{

        private String id; // 檔案ID
        private String fileName; // 檔案名稱
        private int size; // 檔案大小
        private String url; // 檔案下載網址

        /**
         * 取得檔案名稱
         */
        public String getFileName() {
            return fileName;
        }

        /**
         * 取得檔案ID
         */
        public String getId() {
            return id;
        }

        /**
         * 取得檔案大小
         */
        public int getSize() {
            return size;
        }

        /**
         * 取得檔案下載網址
         */
        public String getUrl() {
            return url;
        }

        @Override
        public String toString() {
            return "Attachment{" +
                    "id='" + id + '\'' +
                    ", fileName='" + fileName + '\'' +
                    ", size=" + size +
                    ", url='" + url + '\'' +
                    '}';
        }
    }
}
