/*
 * Identifies an area by its numeric id, with a zip code and a name, and normalizes the name by
 * replacing TRADITIONAL_TAI with SIMPLIFIED_TAI so that both spellings compare alike. Equality and
 * hashing use the id alone, so two areas with the same id but different names are equal. A
 * process-wide default area is kept in a static field that stays null until initDefaultArea sets
 * it.
 */
package com.syvaro.stayfun.option.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class Area implements Parcelable {
    public static final Creator<Area> CREATOR = new Creator<Area>() {
        public Area createFromParcel(Parcel in) {
            return new Area(in);
        }

        public Area[] newArray(int size) {
            return new Area[size];
        }
    };
    private static final String SIMPLIFIED_TAI = "台";
    private static final String TRADITIONAL_TAI = "臺";
    private static Area sDefaultArea;
    private int areaId;
    private String area;
    private String zipCode;

    public static Area getDefaultArea() {
        return sDefaultArea;
    }

    public static void initDefaultArea(int areaId, String area) {
        sDefaultArea = new Area(areaId, area);
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (this.areaId != ((Area) o).areaId) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.areaId;
    }

    public int getAreaid() {
        return this.areaId;
    }

    /**
     * Normalizes on every call and returns the literal "Error" when no name is set, so this method
     * never returns null.
     */
    public String getCity() {
        String name = this.area;
        if (name != null) {
            return name.replace(TRADITIONAL_TAI, SIMPLIFIED_TAI);
        }
        return "Error";
    }

    public String getMultiLanguageCity(Context context) {
        return getCity();
    }

    public String getZipCode() {
        return this.zipCode;
    }

    /**
     * A substring match after both sides are normalized, so a query that is only part of the name,
     * or that uses the other TAI spelling, still matches; an empty query or an empty name returns
     * false.
     */
    public boolean isSameCity(String city) {
        boolean result = false;
        if (TextUtils.isEmpty(getCity()) || TextUtils.isEmpty(city)) {
            return false;
        }
        if (getCity().contains(city.replace(TRADITIONAL_TAI, SIMPLIFIED_TAI))) {
            result = true;
        }
        return result;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Area{areaId=");
        stringBuilder.append(this.areaId);
        stringBuilder.append(", zipCode='");
        stringBuilder.append(this.zipCode);
        stringBuilder.append('\'');
        stringBuilder.append(", area='");
        stringBuilder.append(this.area);
        stringBuilder.append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes areaId, zipCode and area; the Parcel constructor reads them back in this same order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.areaId);
        dest.writeString(this.zipCode);
        dest.writeString(this.area);
    }

    public Area(Parcel in) {
        this.areaId = in.readInt();
        this.zipCode = in.readString();
        this.area = in.readString();
    }

    /**
     * Leaves zipCode null; only the Parcel constructor fills it.
     */
    public Area(int areaId, String area) {
        this.areaId = areaId;
        this.area = area;
    }
}
