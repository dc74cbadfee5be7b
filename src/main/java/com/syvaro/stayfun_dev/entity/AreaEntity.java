/*
 * Represents an area by numeric id, name and zip code, and can be passed between Android
 * components as a Parcelable. Identity is the id alone: equals and hashCode ignore name and zip
 * code. City names are normalized by replacing 臺 with 台 before they are returned or compared. A
 * process-wide default area is kept in a static field that is set by initDefaultArea.
 */
package com.syvaro.stayfun_dev.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class AreaEntity implements Parcelable{
    /**
     * This stays null until initDefaultArea runs, so getDefaultArea returns null before that. Each
     * call to initDefaultArea replaces the instance.
     */
    private static AreaEntity sDefaultArea;

    private static final String TRADITIONAL_TAI = "臺";
    private static final String SIMPLIFIED_TAI = "台";

    private int areaId;
    private String area, zipCode;

    public static final Creator<AreaEntity> CREATOR = new Creator<AreaEntity>() {
        @Override
        public AreaEntity createFromParcel(Parcel in) {
            return new AreaEntity(in);
        }

        @Override
        public AreaEntity[] newArray(int size) {
            return new AreaEntity[size];
        }
    };

    public AreaEntity(){}

    public AreaEntity(int areaId, String area) {
        this.areaId = areaId;
        this.area = area;
    }

    public AreaEntity(int areaId, String area, String zipCode) {
        this.areaId = areaId;
        this.area = area;
        this.zipCode = zipCode;
    }

    /**
     * Reads areaId, then zipCode, then area, in the same order writeToParcel writes them. Changing
     * one order without the other mixes up the fields.
     */
    public AreaEntity(Parcel in) {
        areaId = in.readInt();
        zipCode = in.readString();
        area = in.readString();
    }

    public static AreaEntity getDefaultArea() {
        return sDefaultArea;
    }

    public static void initDefaultArea(int area, String city) {
        sDefaultArea = new AreaEntity(area, city);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        AreaEntity another = (AreaEntity) obj;
        // Only ids are compared, so an area with id 5 equals another with id 5 even when their
        // names differ. hashCode returns the id to stay consistent with this.
        return areaId == another.areaId;
    }

    @Override
    public int hashCode() {
        return areaId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Getter & Setter
    public int getAreaid() {
        return areaId;
    }

    public String getAreaidString(){
        if(areaId == -1){
            return "-1";
        }
        return String.valueOf(areaId);
    }

    public String getCity() {
        // A null name yields "Error" rather than null, so callers always get a string.
        return area != null ? area.replace(TRADITIONAL_TAI, SIMPLIFIED_TAI) : "Error";
    }

    public String getMultiLanguageCity(Context context) {
        return getCity();
    }

    public String getZipCode() {
        return zipCode;
    }

    public boolean isSameCity(String name) {
        // Both sides are normalized, so area "臺北市" matches name "臺北" because "台北市" contains "台北".
        // An empty or null name returns false.
        return !TextUtils.isEmpty(getCity()) && !TextUtils.isEmpty(name) && getCity().contains(name.replace(TRADITIONAL_TAI, SIMPLIFIED_TAI));
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    @Override
    public String toString() {
        return "AreaEntity{" +
                "areaId=" + areaId +
                ", zipCode='" + zipCode + '\'' +
                ", area='" + area + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(areaId);
        parcel.writeString(zipCode);
        parcel.writeString(area);
    }

}
