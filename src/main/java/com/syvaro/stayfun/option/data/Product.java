package com.syvaro.stayfun.option.data;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * What a store and a ticket share: the store they belong to, a picture and the favourite flag.
 * dataDesc is the product type kept in the local tables (0 store, 1 ticket).
 */
public class Product implements Parcelable {
    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        public Product createFromParcel(Parcel parcel) {
            return new Product(parcel);
        }

        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    protected String storeId;
    protected String storeName;
    protected String imageUrl;
    protected boolean isFavorite;
    protected int dataDesc;

    public Product() {
    }

    /** Reads the fields in the order writeToParcel writes them; subclasses read theirs after. */
    protected Product(Parcel in) {
        storeId = in.readString();
        storeName = in.readString();
        imageUrl = in.readString();
        isFavorite = in.readByte() != 0;
        dataDesc = in.readInt();
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    /** A plain product shows no banners. */
    public ArrayList<Banner> getBanner() {
        return new ArrayList<>();
    }

    /** The columns of the local tables that every product fills. */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("product_type", dataDesc);
        values.put("storeId", storeId);
        values.put("storeName", storeName);
        values.put("imageUrl", imageUrl);
        return values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storeId);
        dest.writeString(storeName);
        dest.writeString(imageUrl);
        dest.writeByte(isFavorite ? (byte) 1 : (byte) 0);
        dest.writeInt(dataDesc);
    }
}
