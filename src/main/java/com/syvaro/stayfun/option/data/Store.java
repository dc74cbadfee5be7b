/*
 * Describes a store listing as a Product subclass, with location, category, pricing, rating,
 * opening hours, offers, banners and coupons. It moves through three channels: a Parcel
 * (writeToParcel and the Parcel constructor, each handling the superclass part first), a local
 * database row (getContentValues and the Cursor constructor, which share column names), and
 * getters for display. Equality and hash code depend only on the store id. isFavorite asks
 * DBManager on each call instead of reading a field.
 */
package com.syvaro.stayfun.option.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Store extends Product {
    private static final UUID UUID_STAYFUN = new UUID(0, 0);
    /**
     * Android uses this to rebuild Stores and Store arrays from a Parcel, through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<Store> CREATOR = new Parcelable.Creator<Store>() {
        public Store createFromParcel(Parcel parcel) {
            return new Store(parcel);
        }

        public Store[] newArray(int size) {
            return new Store[size];
        }
    };
    private ArrayList<Banner> banner;
    private String bannerImageUrl;
    /**
     * The general hours field and its seven numbered variants are plain strings passed through
     * unchanged. They travel in the Parcel but are not written to the database row.
     */
    private String bussinessHours;
    private String bussinessHours1;
    private String bussinessHours2;
    private String bussinessHours3;
    private String bussinessHours4;
    private String bussinessHours5;
    private String bussinessHours6;
    private String bussinessHours7;
    private String area;
    private int areaId;
    private int avePrice;
    private float aveScore;
    private String category;
    private String categoryId;
    private int clickCount;
    private ArrayList<Ticket> coupons;
    private String description;
    private int distance;
    private int favCount;
    /**
     * A value of 1 makes isStaffOnly true. This field is kept in both the Parcel and the database
     * row.
     */
    private int groupType;

    private String groupSerialno;
    private String QRCode;
    private int scoreTimes;
    /**
     * A score above zero counts as rated. It is not stored in the database row, so a Store read
     * from a Cursor has 0 here and isRated returns false.
     */
    private int myScore;
    private String logoUrl;

    /**
     * Starts as an empty list, so a Store made with the no-argument or Cursor constructor has a
     * non-null offer list. The Parcel constructor replaces it with whatever list was written.
     */
    private ArrayList<Offer> memberSpecialWithGroup = new ArrayList<>();

    /**
     * Serializable because the offer list is written into a Parcel with writeSerializable.
     */
    public static class Offer implements Serializable {

        private UUID groupId;
        public static final Offer STAYFUN_OFFER = new Offer(UUID_STAYFUN);
        private int specialID;
        private String specialName;
        private String specialDescription;


        public Offer(UUID id) {
            groupId = id;
        }

        /**
         * Two offers are equal when their group ids are equal. Special id, name and description
         * are ignored, so list operations such as contains or remove match by group alone.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Offer offer = (Offer) o;
            return groupId.equals(offer.groupId);
        }

        @Override
        public int hashCode() {
            // Hashes only the group id, with 0 for a null id, to stay consistent with equals.
            return groupId != null ? groupId.hashCode() : 0;
        }

        public String getSpecialDescription() {
            return specialDescription;
        }

        public int getSpecialID() {
            return specialID;
        }

        public String getSpecialName() {
            return specialName;
        }

        @Override
        public String toString() {
            return "Offer{" +
                    "groupId=" + groupId +
                    ", specialDescription='" + specialDescription + '\'' +
                    ", specialID=" + specialID +
                    ", specialName='" + specialName + '\'' +
                    '}';
        }
    }

    public Store() {
    }

    public String getArea() {
        return area;
    }

    public int getAreaId() {
        return areaId;
    }

    public int getAvePrice() {
        return avePrice;
    }

    public float getAveScore() {
        return aveScore;
    }

    public ArrayList<Banner> getBanner() {
        return banner;
    }

    /**
     * Turns a null or empty url into an empty string, so callers never receive null.
     */
    public String getBannerUrl() {
        if (TextUtils.isEmpty(bannerImageUrl)) {
            return "";
        }
        return bannerImageUrl;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public int getClickCount() {
        return clickCount;
    }

    public String getDescription() {
        return description;
    }

    public int getDistance() {
        return distance;
    }

    public int getFavCount() {
        return favCount;
    }

    public int getGroupType() {
        return groupType;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    /**
     * Same null-to-empty handling as getBannerUrl, applied to the logo url.
     */
    public String getLogoUrl() {
        if (TextUtils.isEmpty(logoUrl)) {
            return "";
        }
        return logoUrl;
    }

    /**
     * Returns the live list, not a copy, so changes made by callers alter this Store.
     */
    public List<Offer> getMemberSpecialWithGroup() {
        return memberSpecialWithGroup;
    }

    public int getMyScore() {
        return myScore;
    }

    public String getQRCode() {
        return QRCode;
    }

    public int getScoreTimes() {
        return scoreTimes;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    /**
     * Looks up the store id in the local favorites on every call, so the result follows later
     * database changes without refreshing this object.
     */
    public boolean isFavorite() {
        return DBManager.getInstance().isFavoriteByStoreId(storeId);
    }

    public String getbussinessHours() {
        return bussinessHours;
    }

    public String getbussinessHours1() {
        return bussinessHours1;
    }

    public String getbussinessHours2() {
        return bussinessHours2;
    }

    public String getbussinessHours3() {
        return bussinessHours3;
    }

    public String getbussinessHours4() {
        return bussinessHours4;
    }

    public String getbussinessHours5() {
        return bussinessHours5;
    }

    public String getbussinessHours6() {
        return bussinessHours6;
    }

    public String getbussinessHours7() {
        return bussinessHours7;
    }

    /**
     * A score of 0 or below counts as not rated.
     */
    public boolean isRated() {
        return myScore > 0;
    }

    public boolean isStaffOnly() {
        return groupType == 1;
    }

    public void setAveScore(float aveScore) {
        this.aveScore = aveScore;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public void setMyScore(int myScore) {
        this.myScore = myScore;
    }

    public void setScoreTimes(int scoreTimes) {
        this.scoreTimes = scoreTimes;
    }

    private String storeAddress;
    private String storePhone;
    private String lat;
    private String lng;
    /**
     * 店舗のURL
     */
    private String storeUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Stores match by store id alone, so two copies with different details but the same id are
     * equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || getClass() != obj.getClass()) {
            return false;
        } else {
            return ((Store) obj).getStoreId().equals(this.getStoreId());
        }
    }

    @Override
    public int hashCode() {
        return getStoreId() != null ? getStoreId().hashCode() : 0;
    }

    /**
     * Builds a database row of 17 columns with product_type always 0. Address, phone, coordinates,
     * hours, QR code, scores, offers, banners, coupons and the store url are left out. aveScore is
     * stored under the column name aveStore, which the Cursor constructor reads back, so renaming
     * the column means changing both places.
     */
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("product_type", 0);
        contentValues.put("storeId", storeId);
        contentValues.put("storeName", storeName);
        contentValues.put("description", description);
        contentValues.put("imageUrl", imageUrl);
        contentValues.put("distance", distance);
        contentValues.put("areaId", areaId);
        contentValues.put("area", area);
        contentValues.put("categoryId", categoryId);
        contentValues.put("category", category);
        contentValues.put("avePrice", avePrice);
        contentValues.put("aveStore", aveScore);
        contentValues.put("favCount", favCount);
        contentValues.put("clickCount", clickCount);
        contentValues.put("logoUrl", logoUrl);
        contentValues.put("bannerImageUrl", bannerImageUrl);
        contentValues.put("groupType", groupType);
        return contentValues;
    }

    /**
     * Creates the list on first use, so callers can add to it without a null check. Coupons are
     * not part of the Parcel or the database row.
     */
    public ArrayList<Ticket> getCoupons() {
        if (coupons == null) {
            coupons = new ArrayList<>();
        }
        return coupons;
    }

    public String toString() {
        return "Store{description='" + description + '\'' + ", storeAddress='" + storeAddress + '\'' + ", distance=" + distance + ", areaId=" + areaId + ", area='" + area + '\'' + ", categoryId='" + categoryId + '\'' + ", category='" + category + '\'' + ", groupSerialno='" + groupSerialno + '\'' + ", avePrice=" + avePrice + ", aveScore=" + aveScore + ", myScore=" + myScore + ", favCount=" + favCount + ", clickCount=" + clickCount + ", scoreTimes=" + scoreTimes + ", storePhone='" + storePhone + '\'' + ", lat='" + lat + '\'' + ", lng='" + lng + '\'' + ", QRCode='" + QRCode + '\'' + ", bussinessHours='" + bussinessHours + '\'' + ", bussinessHours1='" + bussinessHours1 + '\'' + ", bussinessHours2='" + bussinessHours2 + '\'' + ", bussinessHours3='" + bussinessHours3 + '\'' + ", bussinessHours4='" + bussinessHours4 + '\'' + ", bussinessHours5='" + bussinessHours5 + '\'' + ", bussinessHours6='" + bussinessHours6 + '\'' + ", bussinessHours7='" + bussinessHours7 + '\'' + ", memberSpecialWithGroup=" + memberSpecialWithGroup + ", banner=" + banner + ", storeUrl='" + storeUrl + '\'' + ", logoUrl='" + logoUrl + '\'' + ", bannerImageUrl='" + bannerImageUrl + '\'' + ", groupType=" + groupType + ", coupons=" + coupons + ", storeId='" + storeId + '\'' + ", storeName='" + storeName + '\'' + ", imageUrl='" + imageUrl + '\'' + ", isFavorite=" + isFavorite + ", dataDesc=" + dataDesc + '}';
    }

    /**
     * Writes the Product part first, then this class's fields. The Parcel constructor reads them
     * back in exactly this order and with the same types, so adding, removing or reordering a
     * field must be done in both places.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.description);
        parcel.writeString(this.storeAddress);
        parcel.writeInt(this.distance);
        parcel.writeInt(this.areaId);
        parcel.writeString(this.area);
        parcel.writeString(this.categoryId);
        parcel.writeString(this.category);
        parcel.writeString(this.groupSerialno);
        parcel.writeInt(this.avePrice);
        parcel.writeFloat(this.aveScore);
        parcel.writeInt(this.favCount);
        parcel.writeInt(this.clickCount);
        parcel.writeString(this.storePhone);
        parcel.writeString(this.lat);
        parcel.writeString(this.lng);
        parcel.writeString(this.QRCode);
        parcel.writeInt(this.scoreTimes);
        parcel.writeString(this.bussinessHours);
        parcel.writeString(this.bussinessHours1);
        parcel.writeString(this.bussinessHours2);
        parcel.writeString(this.bussinessHours3);
        parcel.writeString(this.bussinessHours4);
        parcel.writeString(this.bussinessHours5);
        parcel.writeString(this.bussinessHours6);
        parcel.writeString(this.bussinessHours7);
        // Both lists are written whole with Java serialization, so every element must be
        // Serializable or the write fails.
        parcel.writeSerializable(this.memberSpecialWithGroup);
        parcel.writeSerializable(this.banner);
        parcel.writeString(this.storeUrl);
        parcel.writeString(this.logoUrl);
        parcel.writeString(this.bannerImageUrl);
        parcel.writeInt(this.groupType);
        parcel.writeInt(this.myScore);
    }

    /**
     * Reads back the columns that getContentValues writes, putting product_type into dataDesc.
     * Fields not stored in the row keep their defaults: null strings, zero numbers, and an empty
     * offer list. Each column name must exist in the cursor's projection.
     */
    public Store(Cursor cursor) {
        this.dataDesc = cursor.getInt(cursor.getColumnIndex("product_type"));
        this.storeId = cursor.getString(cursor.getColumnIndex("storeId"));
        this.storeName = cursor.getString(cursor.getColumnIndex("storeName"));
        this.description = cursor.getString(cursor.getColumnIndex("description"));
        this.imageUrl = cursor.getString(cursor.getColumnIndex("imageUrl"));
        this.logoUrl = cursor.getString(cursor.getColumnIndex("logoUrl"));
        this.bannerImageUrl = cursor.getString(cursor.getColumnIndex("bannerImageUrl"));
        this.distance = cursor.getInt(cursor.getColumnIndex("distance"));
        this.areaId = cursor.getInt(cursor.getColumnIndex("areaId"));
        this.area = cursor.getString(cursor.getColumnIndex("area"));
        this.categoryId = cursor.getString(cursor.getColumnIndex("categoryId"));
        this.category = cursor.getString(cursor.getColumnIndex("category"));
        this.avePrice = cursor.getInt(cursor.getColumnIndex("avePrice"));
        this.aveScore = cursor.getFloat(cursor.getColumnIndex("aveStore"));
        this.favCount = cursor.getInt(cursor.getColumnIndex("favCount"));
        this.groupType = cursor.getInt(cursor.getColumnIndex("groupType"));
        this.clickCount = cursor.getInt(cursor.getColumnIndex("clickCount"));
    }

    /**
     * Reads the superclass part first through super(parcel), then the fields in writeToParcel
     * order. The two lists come back from readSerializable through unchecked casts.
     */
    public Store(Parcel parcel) {
        super(parcel);
        this.description = parcel.readString();
        this.storeAddress = parcel.readString();
        this.distance = parcel.readInt();
        this.areaId = parcel.readInt();
        this.area = parcel.readString();
        this.categoryId = parcel.readString();
        this.category = parcel.readString();
        this.groupSerialno = parcel.readString();
        this.avePrice = parcel.readInt();
        this.aveScore = parcel.readFloat();
        this.favCount = parcel.readInt();
        this.clickCount = parcel.readInt();
        this.storePhone = parcel.readString();
        this.lat = parcel.readString();
        this.lng = parcel.readString();
        this.QRCode = parcel.readString();
        this.scoreTimes = parcel.readInt();
        this.bussinessHours = parcel.readString();
        this.bussinessHours1 = parcel.readString();
        this.bussinessHours2 = parcel.readString();
        this.bussinessHours3 = parcel.readString();
        this.bussinessHours4 = parcel.readString();
        this.bussinessHours5 = parcel.readString();
        this.bussinessHours6 = parcel.readString();
        this.bussinessHours7 = parcel.readString();
        this.memberSpecialWithGroup = (ArrayList) parcel.readSerializable();
        this.banner = (ArrayList) parcel.readSerializable();
        this.storeUrl = parcel.readString();
        this.logoUrl = parcel.readString();
        this.bannerImageUrl = parcel.readString();
        this.groupType = parcel.readInt();
        this.myScore = parcel.readInt();
    }

    public int describeContents() {
        return 0;
    }
}
