/*
 * Wraps an existing AnnouncementEntity by passing each of its values through the parent
 * constructor. It adds three display fields: whether to show a month, the month text and a
 * formatted time.
 */
package com.syvaro.stayfun_dev.entity;

public class GiftAnnouncementEntity extends AnnouncementEntity {

    /**
     * Defaults: no month is shown, there is no month text, and the formatted time is empty until
     * the setters are called.
     */
    private boolean isShowMonth = false;
    private String monthString = null;
    private String formatTime = "";

    public GiftAnnouncementEntity(AnnouncementEntity entity) {

        super(entity.getId(), entity.getAnnouncer(), entity.getTitle(), entity.isRead(), entity.isFiles(),
                entity.getAnnounceDate(), entity.getStartDate(), entity.getEndDate(), entity.getType(), entity.isConsumed(),
                entity.getBuildType(), entity.getSendType());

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
