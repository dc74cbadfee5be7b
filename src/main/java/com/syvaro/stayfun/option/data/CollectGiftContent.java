/*
 * Describes one collect-gift activity: its serial number, name, message, image, end time, whether
 * prices are shown, and the list of gift groups offered. The end time is kept as the raw string
 * and only reformatted when read through getEndTime, using a formatter shared by every instance.
 * Parcelling writes and reads fields in one fixed order, with the gift groups going through
 * CollectGift's own Parcelable code.
 */
package com.syvaro.stayfun.option.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.logging.DateFormatter;

public class CollectGiftContent implements Parcelable {

    public static final Parcelable.Creator<CollectGiftContent> CREATOR = new Parcelable.Creator<CollectGiftContent>() {
        @Override
        public CollectGiftContent createFromParcel(Parcel source) {
            return new CollectGiftContent(source);
        }

        @Override
        public CollectGiftContent[] newArray(int size) {
            return new CollectGiftContent[size];
        }
    };
    /**
     * Built with a full timestamp pattern ending in a literal GMT, a date-only pattern and the GMT
     * zone; static, so all instances share one formatter.
     */
    private static DateFormatter timeConverterGMT = new DateFormatter(
            "yyyy/MM/dd HH:mm:ss 'GMT'",
            "yyyy/MM/dd", "GMT");
    private ArrayList<CollectGift> giftGroup;
    private String giftActivitySerialno;
    private String activityName;
    private boolean isDisplayPrice;
    private String defaultGiftGroupName;
    private String endTime;
    private String activityImageUrl;
    private String activityMessage;

    public CollectGiftContent() {
    }

    public String getActivityImageUrl() {
        return activityImageUrl;
    }

    public String getActivityMessage() {
        return activityMessage;
    }

    public String getActivityName() {
        return this.activityName;
    }

    public String getDefaultGiftGroupName() {
        return defaultGiftGroupName;
    }

    /**
     * Converts on each call rather than caching, so the field itself keeps its raw form for
     * parcelling.
     */
    public String getEndTime() {
        return timeConverterGMT.reformat(this.endTime);
    }

    public String getGiftActivitySerialno() {
        return giftActivitySerialno;
    }

    /**
     * Returns the field itself, so changes such as CollectGift.setChecked on its items affect this
     * object.
     */
    public ArrayList<CollectGift> getGiftGroup() {
        return giftGroup;
    }

    public boolean isDisplayPrice() {
        return isDisplayPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.giftActivitySerialno);
        dest.writeString(this.activityName);
        dest.writeByte((byte) (this.isDisplayPrice ? 1 : 0));
        dest.writeString(this.endTime);
        dest.writeString(this.activityImageUrl);
        dest.writeString(this.activityMessage);
        // Written last so the Parcel constructor can read it last with CollectGift.CREATOR.
        dest.writeTypedList(this.giftGroup);
    }

    public CollectGiftContent(Parcel in) {
        this.giftActivitySerialno = in.readString();
        this.activityName = in.readString();
        this.isDisplayPrice = in.readByte() != 0;
        this.endTime = in.readString();
        this.activityImageUrl = in.readString();
        this.activityMessage = in.readString();
        this.giftGroup = in.createTypedArrayList(CollectGift.CREATOR);
    }
}
