/*
 * Holds one announcement with its title, content, announcer, type and attachments, and returns the
 * announce date passed through a shared GMT date formatter. The type is compared against the
 * public TYPE_PUBLIC, TYPE_PERSONAL and TYPE_GIFT values (0, 1, 2), which are not final.
 */
package com.syvaro.stayfun.option.data;

import java.util.ArrayList;

import app.logging.DateFormatter;

public class Announce {
    /**
     * One static formatter shared by every instance, built from a full date-time pattern tagged
     * GMT, a date-only pattern and the GMT zone.
     */
    private static DateFormatter timeConverterGMT = new DateFormatter("yyyy/MM/dd HH:mm:ss 'GMT'", "yyyy/MM/dd", "GMT");
    public static int TYPE_GIFT = 2;
    public static int TYPE_PERSONAL = 1;
    public static int TYPE_PUBLIC = 0;
    private String announceDate;
    private String announcer;
    private ArrayList<Attachment> attachment;
    private String content;
    private String referenceNo;
    private String referenceOrderNo;
    private String title;
    private int type;

    /**
     * Returns the stored raw string passed through the shared formatter's reformat; toString
     * prints the raw value instead.
     */
    public String getAnnounceDate() {
        return timeConverterGMT.reformat(this.announceDate);
    }

    public String getAnnouncer() {
        return this.announcer;
    }

    public ArrayList<Attachment> getAttachment() {
        return this.attachment;
    }

    public String getContent() {
        return this.content;
    }

    public String getReferenceNo() {
        return this.referenceNo;
    }

    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Announce{");
        stringBuilder.append(", announcer='");
        stringBuilder.append(this.announcer);
        stringBuilder.append('\'');
        stringBuilder.append(", title='");
        stringBuilder.append(this.title);
        stringBuilder.append('\'');
        stringBuilder.append(", announceDate=");
        stringBuilder.append(this.announceDate);
        stringBuilder.append(", type=");
        stringBuilder.append(this.type);
        stringBuilder.append(", content='");
        stringBuilder.append(this.content);
        stringBuilder.append('\'');
        stringBuilder.append(", attachment=");
        stringBuilder.append(this.attachment);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
