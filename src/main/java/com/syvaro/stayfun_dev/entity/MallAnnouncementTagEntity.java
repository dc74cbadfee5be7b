/*
 * Carries an announcement tag's serial number, send type and title. No method here assigns them,
 * so the class exposes them read-only through getters and toString.
 */
package com.syvaro.stayfun_dev.entity;

public class MallAnnouncementTagEntity {

    private String serialno;
    private String sendtype;
    private String title;

    public String getSendtype() {
        return this.sendtype;
    }

    public String getSerialno() {
        return this.serialno;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public String toString() {
        return "AnnouncementTag{serialno='" + this.serialno + '\'' + ", sendtype='" + this.sendtype + '\'' + ", title=" + this.title + '}';
    }
}
