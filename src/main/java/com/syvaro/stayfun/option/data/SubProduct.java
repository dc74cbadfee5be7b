/*
 * Holds one variant of a product (an id, a name and two integer prices) and passes it between
 * Android components as a Parcelable. The Parcel constructor reads the fields back in the order
 * writeToParcel writes them.
 */
package com.syvaro.stayfun.option.data;

import android.os.Parcel;
import android.os.Parcelable;

public class SubProduct implements Parcelable {
    public static final Parcelable.Creator<SubProduct> CREATOR = new Parcelable.Creator<SubProduct>() {
        public SubProduct createFromParcel(Parcel parcel) {
            return new SubProduct(parcel);
        }

        public SubProduct[] newArray(int size) {
            return new SubProduct[size];
        }
    };
    private String subProductId;
    private String subProductName;
    private int subOriginalPrice;
    private int subSalePrice;

    public SubProduct() {
    }

    /**
     * Returns the stored int as text by string concatenation, so 1200 becomes "1200", with no
     * currency sign or digit grouping.
     */
    public String getSubOriginalPrice() {
        return "" + this.subOriginalPrice;
    }

    public String getSubProductId() {
        return this.subProductId;
    }

    public String getSubProductName() {
        return this.subProductName;
    }

    /**
     * Converts the sale price to text the same way, for example 980 becomes "980".
     */
    public String getSubSalePrice() {
        return "" + this.subSalePrice;
    }

    public String toString() {
        return "SubProduct{subProductId='" + this.subProductId + '\'' + ", subProductName='" + this.subProductName + '\'' + ", subOriginalPrice=" + this.subOriginalPrice + ", subSalePrice=" + this.subSalePrice + '}';
    }

    /**
     * Writes id, name, original price, then sale price. The Parcel constructor must mirror this
     * order and these types, or the values would be misread.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.subProductId);
        parcel.writeString(this.subProductName);
        parcel.writeInt(this.subOriginalPrice);
        parcel.writeInt(this.subSalePrice);
    }

    public SubProduct(Parcel parcel) {
        this.subProductId = parcel.readString();
        this.subProductName = parcel.readString();
        this.subOriginalPrice = parcel.readInt();
        this.subSalePrice = parcel.readInt();
    }

    public int describeContents() {
        return 0;
    }
}
