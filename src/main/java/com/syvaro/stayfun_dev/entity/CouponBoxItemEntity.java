/*
 * Holds one coupon-box order: order number, type and creation time, title and validity dates,
 * available amount and its column label, picture and link URLs, counts of used, expired and
 * unavailable coupons with three visibility flags, an exchange mode, and the coupons as a list of
 * CouponItemsEntity. It is passed between Android components as a Parcelable, so the Parcel
 * constructor and writeToParcel must keep the same field order, ending with the list. The
 * display-time and coupon-list getters turn missing values into empty ones, so callers need not
 * check for null.
 */
package com.syvaro.stayfun_dev.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponBoxItemEntity implements Parcelable {

    private String OrderNo;
    private int OrderType;
    private String OrderTypeName;
    private String OrderCreateDateTime;
    private String Title;
    private String BeginDate;
    private String EndDate;
    private String DisplayDateTime;
    private String AvailableColumnName;
    private int AvailableAmount;

    private String PictureUrl;
    private String Url;
    private int UsedCount;
    private int ExpiredCount;
    private int UnavailableCount;
    /**
     * In the Parcel each flag is one byte, 1 for true and 0 for false. On reading, any nonzero
     * byte counts as true.
     */
    private boolean ExpiredColumnVisible, UnavailableColumnVisible, UsedColumnVisible;
    private int ExchangeMode;//兌換模式
    /**
     * The Parcel constructor always creates this list, but getCouponItems still guards against the
     * field being null.
     */
    private List<CouponItemsEntity> CouponItems;

    /**
     * Reads the strings and ints first, then the three visibility bytes, then the exchange mode
     * and finally the list, in the exact order writeToParcel writes them.
     */
    public CouponBoxItemEntity(Parcel in) {
        OrderNo = in.readString();
        OrderType = in.readInt();
        OrderTypeName = in.readString();
        OrderCreateDateTime = in.readString();
        Title = in.readString();
        BeginDate = in.readString();
        EndDate = in.readString();
        DisplayDateTime = in.readString();
        AvailableColumnName = in.readString();
        AvailableAmount = in.readInt();
        PictureUrl = in.readString();
        Url = in.readString();
        UsedCount = in.readInt();
        ExpiredCount = in.readInt();
        UnavailableCount = in.readInt();
        ExpiredColumnVisible = in.readByte() != 0;
        UnavailableColumnVisible = in.readByte() != 0;
        UsedColumnVisible = in.readByte() != 0;
        ExchangeMode = in.readInt();
        // readList appends into an existing list, so the list must be created before the call. The
        // class loader of CouponItemsEntity lets the Parcel rebuild those elements.
        CouponItems = new ArrayList<>();
        in.readList(CouponItems, CouponItemsEntity.class.getClassLoader());
    }

    public static final Creator<CouponBoxItemEntity> CREATOR = new Creator<CouponBoxItemEntity>() {
        @Override
        public CouponBoxItemEntity createFromParcel(Parcel in) {
            return new CouponBoxItemEntity(in);
        }

        @Override
        public CouponBoxItemEntity[] newArray(int size) {
            return new CouponBoxItemEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(OrderNo);
        dest.writeInt(OrderType);
        dest.writeString(OrderTypeName);
        dest.writeString(OrderCreateDateTime);
        dest.writeString(Title);
        dest.writeString(BeginDate);
        dest.writeString(EndDate);
        dest.writeString(DisplayDateTime);
        dest.writeString(AvailableColumnName);
        dest.writeInt(AvailableAmount);
        dest.writeString(PictureUrl);
        dest.writeString(Url);
        dest.writeInt(UsedCount);
        dest.writeInt(ExpiredCount);
        dest.writeInt(UnavailableCount);
        // same order as the Parcel constructor reads
        dest.writeByte((byte) ((ExpiredColumnVisible) ? 1 : 0));
        dest.writeByte((byte) (UnavailableColumnVisible ? 1 : 0));
        dest.writeByte((byte) (UsedColumnVisible ? 1 : 0));
        dest.writeInt(ExchangeMode);
        // writeList writes the list size and then each element, which the constructor's readList
        // reads back in the same order.
        dest.writeList(CouponItems);
    }

    public String getAvailableColumnName() {
        return AvailableColumnName;
    }

    public int getAvailableAmount() {
        return AvailableAmount;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public String getDisplayDateTime() {
        // Null and the empty string both come back as "", so a view can show the value without a
        // null check.
        return !TextUtils.isEmpty(this.DisplayDateTime) ? this.DisplayDateTime : "";
    }

    public String getEndDate() {
        return EndDate;
    }

    public int getExchangeMode() {
        return ExchangeMode;
    }

    public int getExpiredCount() {
        return ExpiredCount;
    }

    public int getOrderType() {
        return OrderType;
    }

    public int getUnavailableCount() {
        return UnavailableCount;
    }

    public int getUsedCount() {
        return UsedCount;
    }

    public String getPictureUrl(){
        return  PictureUrl;
    }

    public String getOrderCreateDateTime() {
        return OrderCreateDateTime;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public String getOrderTypeName() {
        return OrderTypeName;
    }

    public String getTitle() {
        return Title;
    }

    public String getUrl() {
        return Url;
    }

    public boolean isExpiredColumnVisible() {
        return ExpiredColumnVisible;
    }

    public boolean isUnavailableColumnVisible() {
        return UnavailableColumnVisible;
    }

    public boolean isUsedColumnVisible() {
        return UsedColumnVisible;
    }

    public void setAvailableAmount(int availableAmount) {
        AvailableAmount = availableAmount;
    }

    public void setAvailableColumnName(String availableColumnName) {
        AvailableColumnName = availableColumnName;
    }

    public void setBeginDate(String beginDate) {
        BeginDate = beginDate;
    }

    public void setDisplayDateTime(String displayDateTime) {
        DisplayDateTime = displayDateTime;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setExchangeMode(int exchangeMode) {
        ExchangeMode = exchangeMode;
    }

    public void setExpiredColumnVisible(boolean expiredColumnVisible) {
        ExpiredColumnVisible = expiredColumnVisible;
    }

    public void setExpiredCount(int expiredCount) {
        ExpiredCount = expiredCount;
    }

    public void setOrderCreateDateTime(String orderCreateDateTime) {
        OrderCreateDateTime = orderCreateDateTime;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public void setOrderTypeName(String orderTypeName) {
        OrderTypeName = orderTypeName;
    }

    public void setPictureUrl(String pictureUrl) {
        PictureUrl = pictureUrl;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setUnavailableColumnVisible(boolean unavailableColumnVisible) {
        UnavailableColumnVisible = unavailableColumnVisible;
    }

    public void setUnavailableCount(int unavailableCount) {
        UnavailableCount = unavailableCount;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public void setUsedColumnVisible(boolean usedColumnVisible) {
        UsedColumnVisible = usedColumnVisible;
    }

    public void setUsedCount(int usedCount) {
        UsedCount = usedCount;
    }

    public List<CouponItemsEntity> getCouponItems() {
        // When the field is null, a new empty list is returned on each call and is not stored, so
        // items added to that returned list are lost.
        return CouponItems != null ? CouponItems : new ArrayList<>();
    }

    /**
     * Copies the given items into the held list instead of keeping the caller's list, so later
     * changes to the argument do not reach this object. The argument must be non-null because
     * addAll is called on it.
     */
    public void setCouponItems(List<CouponItemsEntity> couponItems) {
        if (CouponItems != null) {
            CouponItems.clear();
            CouponItems.addAll(couponItems);
        } else {
            CouponItems = new ArrayList<>();
            CouponItems.addAll(couponItems);
        }
    }

    @Override
    public String toString() {
        // Lists every field, including the coupon list through its own toString, so a whole box
        // can be inspected in one log line.
        return "CouponBoxItemEntity{" +
                "OrderNo='" + OrderNo + '\'' +
                ", OrderType=" + OrderType +
                ", OrderTypeName='" + OrderTypeName + '\'' +
                ", OrderCreateDateTime='" + OrderCreateDateTime + '\'' +
                ", Title='" + Title + '\'' +
                ", BeginDate='" + BeginDate + '\'' +
                ", EndDate='" + EndDate + '\'' +
                ", DisplayDateTime='" + DisplayDateTime + '\'' +
                ", AvailableColumnName='" + AvailableColumnName + '\'' +
                ", AvailableAmount=" + AvailableAmount +
                ", PictureUrl='" + PictureUrl + '\'' +
                ", Url='" + Url + '\'' +
                ", UsedCount=" + UsedCount +
                ", ExpiredCount=" + ExpiredCount +
                ", UnavailableCount=" + UnavailableCount +
                ", ExpiredColumnVisible=" + ExpiredColumnVisible +
                ", UnavailableColumnVisible=" + UnavailableColumnVisible +
                ", UsedColumnVisible=" + UsedColumnVisible +
                ", ExchangeMode=" + ExchangeMode +
                ", CouponItems=" + CouponItems +
                '}';
    }
}
