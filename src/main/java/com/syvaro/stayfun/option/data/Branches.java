/*
 * Parcelable record of one store branch with seven string fields: storeId, storeNo, storeName,
 * storePhone, storeAddress, lat and lng. Only the id, number, name and phone have getters; the
 * address, lat and lng are reachable only through toString or a Parcel. The only constructor takes
 * a Parcel.
 */
package com.syvaro.stayfun.option.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Branches implements Parcelable {
    /**
     * Rebuilds a branch through the Parcel constructor, reading fields in the order writeToParcel
     * wrote them.
     */
    public static final Creator<Branches> CREATOR = new Creator<Branches>() {
        public Branches createFromParcel(Parcel in) {
            return new Branches(in);
        }

        public Branches[] newArray(int size) {
            return new Branches[size];
        }
    };
    private String lat;
    private String lng;
    private String storeAddress;
    private String storeId;
    private String storeName;
    private String storeNo;
    private String storePhone;

    public String getStoreId() {
        return this.storeId;
    }

    public String getStoreName() {
        return this.storeName;
    }

    public String getStoreNo() {
        return this.storeNo;
    }

    public String getStorePhone() {
        return this.storePhone;
    }

    /**
     * Lists all seven fields, including storeAddress, lat and lng, which have no getters.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Branches{storeId='");
        stringBuilder.append(this.storeId);
        stringBuilder.append('\'');
        stringBuilder.append(", storeNo='");
        stringBuilder.append(this.storeNo);
        stringBuilder.append('\'');
        stringBuilder.append(", storeName='");
        stringBuilder.append(this.storeName);
        stringBuilder.append('\'');
        stringBuilder.append(", storePhone='");
        stringBuilder.append(this.storePhone);
        stringBuilder.append('\'');
        stringBuilder.append(", storeAddress='");
        stringBuilder.append(this.storeAddress);
        stringBuilder.append('\'');
        stringBuilder.append(", lat='");
        stringBuilder.append(this.lat);
        stringBuilder.append('\'');
        stringBuilder.append(", lng='");
        stringBuilder.append(this.lng);
        stringBuilder.append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order is storeId, storeNo, storeName, storePhone, storeAddress, lat, lng. The Parcel
     * constructor must read the same sequence, since swapping two writes silently swaps those
     * fields in the copy.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.storeId);
        dest.writeString(this.storeNo);
        dest.writeString(this.storeName);
        dest.writeString(this.storePhone);
        dest.writeString(this.storeAddress);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
    }

    /**
     * Mirrors writeToParcel's order; each readString consumes the next string, null included.
     */
    public Branches(Parcel in) {
        this.storeId = in.readString();
        this.storeNo = in.readString();
        this.storeName = in.readString();
        this.storePhone = in.readString();
        this.storeAddress = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
    }
}
