/*
 * A titled section of products, typed as stores or tickets, that can be sent in a Parcel. The
 * title text also picks the display label resource.
 */
package com.syvaro.stayfun.option.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvaro.stayfun.R;

import java.util.ArrayList;

public class ProductCategory<T extends Product> implements Parcelable {
    public static final int TYPE_STORE = 0;
    public static final int TYPE_TICKET = 1;
    /**
     * getTitleId compares titles against these literal strings with exact equality.
     */
    private final String BIG_PICTURE_TITLE_STORES = "附近店家";
    private final String BIG_PICTURE_TITLE_VOUCHERS = "嚴選票券";

    private String title;
    private int sectionId;
    private int sectionType;
    private ArrayList<T> sectionDatas;

    /**
     * sectionId is not set here and stays 0.
     */
    public ProductCategory(String title, int sectionType, ArrayList<T> sectionDatas) {
        this.title = title;
        this.sectionType = sectionType;
        this.sectionDatas = sectionDatas;
    }

    public int getSectionId() {
        return sectionId;
    }

    public int getSectionType() {
        return sectionType;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleId() {
        // Only an exact match with the vouchers title gives the voucher tag; every other title
        // gives the store tag. A null title throws.
        return title.equals(BIG_PICTURE_TITLE_VOUCHERS)
                ? R.string.home_big_voucher_tag
                : R.string.home_big_store_tag;
    }

    public ArrayList<T> getsectionDatas() {
        return sectionDatas;
    }

    /**
     * Reads in write order: title, sectionType, list, sectionId. The list is rebuilt with
     * Product.CREATOR, so elements come back as Product whatever T was, and the cast to
     * ArrayList<T> is unchecked.
     */
    public ProductCategory(Parcel in) {
        title = in.readString();
        sectionType = in.readInt();
        sectionDatas = (ArrayList<T>) in.createTypedArrayList(Product.CREATOR);
        sectionId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(sectionType);
        // Writes each element through its own writeToParcel, so element types must stay readable
        // by Product.CREATOR.
        dest.writeTypedList(sectionDatas);
        dest.writeInt(sectionId);
    }

    /**
     * Uses the raw ProductCategory type, so unparcelled instances carry no element type.
     */
    public static final Creator<ProductCategory> CREATOR = new Creator<ProductCategory>() {
        @Override
        public ProductCategory createFromParcel(Parcel in) {
            return new ProductCategory(in);
        }

        @Override
        public ProductCategory[] newArray(int size) {
            return new ProductCategory[size];
        }
    };
}
