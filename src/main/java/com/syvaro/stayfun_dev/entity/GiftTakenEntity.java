/*
 * Records a gift announcement that has been taken, together with its read state and local
 * timestamps in whole seconds. The constructor stamps the creation time. isOverOneDay and
 * isOverRefreshTime compare that stamp with the current time. Changing the creation stamp through
 * setCreateTimestamps therefore moves both checks. The remaining members are plain holders for
 * serial numbers, dates and text.
 */
package com.syvaro.stayfun_dev.entity;

/**
 * 贈品領取資訊
 */
public class GiftTakenEntity {

    private String groupSerialNo; // Gift_GroupSerialNo
    private String giftActivitySerialNo;
    private String announcementSerialNo; // 公告SerialNo
    private String startDate;
    private String endDate;
    private String title; // 標題
    private String content; // 明細需要內文
    private boolean isRead = false; // 是否屬於已讀
    /**
     * Starts at -1 and changes only through setReadTimestamps. setRead does not touch it, so the
     * flag and the time are kept separately.
     */
    private long readTimestamps = -1; // 已讀時間戳記
    /**
     * Seconds since the epoch, set by the constructor and replaceable by setCreateTimestamps.
     */
    private long createTimestamps ; // 建立物件時間戳記

    public GiftTakenEntity(){
        createTimestamps = getCurrentTimestamps();
    }

    /**
     * 取得現在時間戳記(秒)
     */
    private long getCurrentTimestamps(){
        // Integer division drops the milliseconds, so a time of 1700000000999 ms becomes
        // 1700000000 s.
        long time = System.currentTimeMillis() / 1000;
        return time;
    }

    /**
     * 公告SerialNo
     */
    public String getAnnouncementSerialNo() {
        return announcementSerialNo;
    }

    /**
     * 明細內文
     */
    public String getContent() {
        return content;
    }

    /**
     * 取得建立物件的時間戳記
     */
    public long getCreateTimestamps() {
        return createTimestamps;
    }

    /**
     * 贈送活動結束時間
     */
    public String getEndDate() {
        return endDate;
    }

    public String getGiftActivitySerialNo() {
        return giftActivitySerialNo;
    }

    /**
     * 贈品SerialNo
     */
    public String getGroupSerialNo() {
        return groupSerialNo;
    }

    /**
     * 取得已讀時間戳記
     */
    public long getReadTimestamps() {
        return readTimestamps;
    }

    /**
     * 贈送活動開始時間
     */
    public String getStartDate() {
        return startDate;
    }

    /**
     * 取得標題
     */
    public String getTitle() {
        return title;
    }

    /**
     * 是否超過一天
     */
    public boolean isOverOneDay(){
        long currentTimestamps = getCurrentTimestamps();

        // The limit is 86400 seconds and the test is strictly greater. Created at 1000: now 87400
        // gives 86400 and false, while 87401 gives true.
        if(currentTimestamps - createTimestamps > 86400){
            // 超過一天
            return true;
        }else{
            // 一天內
            return false;
        }
    }

    /**
     * 是否超過刷新時間
     */
    public boolean isOverRefreshTime(){
        long currentTimestamps = getCurrentTimestamps(); // 現在

        // The limit is 1800 seconds. Created at 1000: now 2800 is not over, and 2801 is.
        if(currentTimestamps - createTimestamps > 1800){
            // 超過
            return true;
        }else{
            // 沒超過
            return false;
        }
    }

    /**
     * 是否已讀
     */
    public boolean isRead() {
        return isRead;
    }

    /**
     * 設定  SerialNo
     */
    public void setAnnouncementSerialNo(String announcementSerialNo) {
        this.announcementSerialNo = announcementSerialNo;
    }

    /**
     * 設定  內文
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 設定建立物件時間戳記
     */
    public void setCreateTimestamps(long createTimestamps) {
        // Overrides the constructor's stamp. Both age checks then measure from this value.
        this.createTimestamps = createTimestamps;
    }

    /**
     * 設定贈送活動結束時間
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setGiftActivitySerialNo(String giftActivitySerialNo) {
        this.giftActivitySerialNo = giftActivitySerialNo;
    }

    /**
     * 設定Gift_GroupSerialNo
     */
    public void setGroupSerialNo(String groupSerialNo) {
        this.groupSerialNo = groupSerialNo;
    }

    /**
     * 設定閱讀狀態
     */
    public void setRead(boolean read) {
        isRead = read;
    }

    /**
     * 設定已讀時間戳記
     */
    public void setReadTimestamps(long readTimestamps) {
        this.readTimestamps = readTimestamps;
    }

    /**
     * 設定贈送活動開始時間
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * 設定 標題
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "GiftTakenEntity{" +
                "title='" + title + '\'' +
                ", isRead=" + isRead +
                '}';
    }
}
