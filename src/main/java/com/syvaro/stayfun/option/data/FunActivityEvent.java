/*
 * Fun activity event that adds an image URL and a logo URL to the fields parcelled by
 * BaseFunActivity.
 */
package com.syvaro.stayfun.option.data;

import android.os.Parcel;

public class FunActivityEvent extends BaseFunActivity {
    public static final Creator<FunActivityEvent> CREATOR = new Creator<FunActivityEvent>() {
        public FunActivityEvent createFromParcel(Parcel in) {
            return new FunActivityEvent(in);
        }

        public FunActivityEvent[] newArray(int size) {
            return new FunActivityEvent[size];
        }
    };
    private String activeImageUrl;
    private String activeLogoUrl;

    public String getActiveImageUrl() {
        return this.activeImageUrl;
    }

    public String getActiveLogoUrl() {
        return this.activeLogoUrl;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first and the two URLs after. This matches the constructor, which
        // calls super(in) before reading the URLs in the same order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.activeImageUrl);
        dest.writeString(this.activeLogoUrl);
    }

    public FunActivityEvent(Parcel in) {
        super(in);
        this.activeImageUrl = in.readString();
        this.activeLogoUrl = in.readString();
    }

    public FunActivityEvent() {
    }
}
