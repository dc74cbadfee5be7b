/*
 * Collects the parameters of a store search as a mutable bean: area, category, keyword, paging
 * index and size, section, sort order and group type. It can be filled field by field through
 * setters, or in one step through the nine-argument constructor.
 */
package com.syvaro.stayfun.option.data;

public class StoreSearch {
    private int areaId;
    private String categoryId;
    /**
     * Stays at -1 until setCategoryIndex is called, because neither constructor sets it.
     */
    private int categoryIndex = -1;
    private int groupType;
    /**
     * The paging index and page size are stored exactly as given, with no range checks in this
     * class.
     */
    private int index;
    private String keyWord;
    private double lat;
    private double lng;
    private int sectionId;
    private int sectionType;
    private int size;
    private int sort;

    public StoreSearch() {
    }

    public int getAreaId() {
        return this.areaId;
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public int getCategoryIndex() {
        return this.categoryIndex;
    }

    public int getGroupType() {
        return this.groupType;
    }

    public int getIndex() {
        return this.index;
    }

    public String getKeyWord() {
        return this.keyWord;
    }

    public int getSectionId() {
        return this.sectionId;
    }

    public int getSectionType() {
        return this.sectionType;
    }

    public int getSize() {
        return this.size;
    }

    public int getSort() {
        return this.sort;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryIndex(int categoryIndex) {
        this.categoryIndex = categoryIndex;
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

    /**
     * Includes all twelve fields, including categoryIndex, which neither constructor sets.
     */
    public String toString() {
        return "StoreSearch{lat=" + this.lat + ", lng=" + this.lng + ", areaId=" + this.areaId + ", categoryId='" + this.categoryId + '\'' + ", keyWord='" + this.keyWord + '\'' + ", index=" + this.index + ", size=" + this.size + ", sectionType=" + this.sectionType + ", sectionId=" + this.sectionId + ", sort=" + this.sort + ", groupType=" + this.groupType + ", categoryIndex=" + this.categoryIndex + '}';
    }

    /**
     * Sets nine fields in one call, and categoryIndex keeps -1. Six int parameters sit next to
     * each other (index, size, sectionType, sectionId, sort, groupType), so swapping two of them
     * still compiles and silently changes the search.
     */
    public StoreSearch(int areaId, String categoryId, String keyWord, int index, int size, int sectionType, int sectionId, int sort, int groupType) {
        this.areaId = areaId;
        this.categoryId = categoryId;
        this.keyWord = keyWord;
        this.index = index;
        this.size = size;
        this.sectionType = sectionType;
        this.sectionId = sectionId;
        this.sort = sort;
        this.groupType = groupType;
    }
}
