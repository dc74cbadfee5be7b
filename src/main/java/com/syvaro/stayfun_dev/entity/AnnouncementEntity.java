/*
 * Carries one message from the announcement list: sender, title, dates, and flags for read,
 * attachment, consumed and pinned state. The int type selects one of three kinds, and each of
 * isPublicAnnouncement, isPersonalAnnouncement and isGiftAnnouncement tests it against one
 * constant, so a type outside 0–2 makes all three false. There are no setters, so every value is
 * fixed at construction. BillboardEntity copies an instance field by field through the
 * thirteen-argument constructor.
 */
package com.syvaro.stayfun_dev.entity;

import com.google.gson.annotations.SerializedName;

public class AnnouncementEntity {

    private String id, announcer, title;    //announcer is sender name
    private boolean isRead, isFiles, isConsumed, isPinned;
    private String announceDate, startDate, endDate; // 接收日期, 起始日期, 結束日期

    private int type;   //公告 / 個人訊息 / 禮物
    /**
     * Gson reads this field from the JSON key "sendtype".
     */
    @SerializedName("sendtype")
    private int sendType;
    private int buildType;

    /**
     * 0 is a public announcement, 1 a personal message and 2 a gift, matching the three kind
     * checks.
     */
    private static final int TYPE_PUBLIC_ANNOUNCEMENT = 0;
    private static final int TYPE_PERSONAL_MESSAGE = 1;
    private static final int TYPE_PERSONAL_GIFT = 2;

    /**
     * This form leaves isPinned at its default of false; use the thirteen-argument form to carry
     * the pinned flag.
     */
    public AnnouncementEntity(String id, String announcer, String title, boolean isRead, boolean isFiles, String announceDate, String startDate, String endDate, int type, boolean isConsumed, int buildType, int sendType) {
        this.id = id;
        this.announcer = announcer;
        this.title = title;
        this.isRead = isRead;
        this.isFiles = isFiles;
        this.announceDate = announceDate;
        this.startDate = startDate;
        this.endDate = endDate;
        this.type = type;
        this.isConsumed = isConsumed;
        this.buildType = buildType;
        this.sendType = sendType;
    }

    public AnnouncementEntity(String id, String announcer, String title, boolean isRead, boolean isFiles, String announceDate, String startDate, String endDate, int type, boolean isConsumed, int buildType, int sendType, boolean isPinned) {
        this.id = id;
        this.announcer = announcer;
        this.title = title;
        this.isRead = isRead;
        this.isFiles = isFiles;
        this.announceDate = announceDate;
        this.startDate = startDate;
        this.endDate = endDate;
        this.type = type;
        this.isConsumed = isConsumed;
        this.buildType = buildType;
        this.sendType = sendType;
        this.isPinned = isPinned;
    }

    // GETTER
    public String getAnnounceDate() {
        return announceDate;
    }

    public String getAnnouncer() {
        return announcer;
    }

    public int getBuildType() {
        return buildType;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getId() {
        return id;
    }

    public int getSendType() {
        return sendType;
    }

    public String getStartDate() {
        return startDate;
    }

    /**
     * Returns the same raw startDate string as getStartDate, with no formatting applied.
     */
    public String getStartDateStr() {
        return startDate;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     *
     * @return 是否為有附件的訊息
     */
    public boolean isFiles() {
        return isFiles;
    }

    /**
     *
     * @return 是否是禮品訊息
     */
    public boolean isGiftAnnouncement() {
        // Tests type against 2. The other two kind checks use 0 and 1, so at most one of the three
        // is true.
        return type == TYPE_PERSONAL_GIFT;
    }

    /**
     *
     * @return 是否是個人訊息
     */
    public boolean isPersonalAnnouncement() {
        return type == TYPE_PERSONAL_MESSAGE;
    }

    public boolean isPinned() {
        return isPinned;
    }

    /**
     *
     * @return 是否是公開公告
     */
    public boolean isPublicAnnouncement() {
        return type == TYPE_PUBLIC_ANNOUNCEMENT;
    }

    /**
     *
     * @return 是否已經閱讀過
     */
    public boolean isRead() {
        return isRead;
    }

    public boolean isConsumed() {
        return isConsumed;
    }

    @Override
    public String toString() {
        return "AnnouncementEntity{" +
                "title='" + title + '\'' +
                ", announceDate='" + announceDate + '\'' +
                ", type=" + type +
                '}';
    }
}
