/*
 * Extends an announcement with display state for a list: whether a month header is shown, its
 * text, and a formatted time string. The constructor copies every field of the given announcement,
 * including the pinned flag, so the source must be non-null.
 */
package com.syvaro.stayfun_dev.entity;

public class BillboardEntity extends AnnouncementEntity {
    private boolean isShowMonth = false;
    private String monthString = null;
    /**
     * Starts as an empty string, unlike monthString, which starts null.
     */
    private String formatTime = "";
    public BillboardEntity(AnnouncementEntity announcementEntity){
        super(announcementEntity.getId(), announcementEntity.getAnnouncer(), announcementEntity.getTitle(),
                announcementEntity.isRead(), announcementEntity.isFiles(), announcementEntity.getAnnounceDate(),
                announcementEntity.getStartDate(), announcementEntity.getEndDate(), announcementEntity.getType(),
                announcementEntity.isConsumed(), announcementEntity.getBuildType(), announcementEntity.getSendType(), announcementEntity.isPinned());
    }

    public String getFormatTime() {
        return formatTime;
    }

    public String getMonthString() {
        return monthString;
    }

    public boolean isShowMonth() {
        return isShowMonth;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public void setMonthString(String monthString) {
        this.monthString = monthString;
    }

    public void setShowMonth(boolean showMonth) {
        isShowMonth = showMonth;
    }
}
