/*
 * Mutable holder of search request parameters. Every field is public and also has a plain getter
 * and setter, so callers may read or write either way with the same effect. No method validates or
 * derives anything, and toString prints all twelve fields in declaration order.
 */
package com.syvaro.stayfun_dev.entity;

public class StoreRequestSearchEntity {
    /**
     * Primitive int fields default to 0 when never set, so a zero here cannot be told apart from
     * an unset value.
     */
    public int areaId;
    /**
     * String fields default to null, and toString then prints them inside quotes as 'null'.
     */
    public String categoryId;
    public String keyWord;
    public int index;
    public int size;
    public int sectionType;
    public int sectionId;
    public int sort;

    public int groupType;

    /**
     * Coordinates are doubles that default to 0.0 when not set.
     */
    public double lat;
    public double lng;

    /**
     * Unlike the other numeric fields, this is a boxed Integer, so it can be null to mean no
     * value. Unboxing a null from it into an int throws NullPointerException.
     */
    public Integer PointModelCode;

    public int getAreaId() {
        return areaId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public int getGroupType() {
        return groupType;
    }

    public int getIndex() {
        return index;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public Integer getPointModelCode() {
        return PointModelCode;
    }

    public int getSectionId() {
        return sectionId;
    }

    public int getSectionType() {
        return sectionType;
    }

    public int getSize() {
        return size;
    }

    public int getSort() {
        return sort;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setPointModelCode(Integer pointModelCode) {
        // The capitalised field name differs from the parameter, so no this qualifier is needed
        // for the assignment.
        PointModelCode = pointModelCode;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public void setSectionType(int sectionType) {
        this.sectionType = sectionType;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public String toString() {
        return "StoreRequestSearchEntity{" +
                "areaId=" + areaId +
                ", categoryId='" + categoryId + '\'' +
                ", keyWord='" + keyWord + '\'' +
                ", index=" + index +
                ", size=" + size +
                ", sectionType=" + sectionType +
                ", sectionId=" + sectionId +
                ", sort=" + sort +
                ", groupType=" + groupType +
                ", lat=" + lat +
                ", lng=" + lng +
                ", PointModelCode=" + PointModelCode +
                '}';
    }
}
