/*
 * Parcelable summary of one coupon line in an order: the coupon serial number, name and unit
 * price, the order number, the total, cut and effective counts, and the total price. It computes
 * nothing from these values; its only behaviour is toString and writing to and reading from a
 * Parcel.
 */
package com.syvaro.stayfun.option.data;

import android.os.Parcel;
import android.os.Parcelable;

public class FunActivityOrder implements Parcelable {
    public static final Creator<FunActivityOrder> CREATOR = new Creator<FunActivityOrder>() {
        public FunActivityOrder createFromParcel(Parcel in) {
            return new FunActivityOrder(in);
        }

        public FunActivityOrder[] newArray(int size) {
            return new FunActivityOrder[size];
        }
    };
    private String couponName;
    private int couponPrice;
    private String couponSerialno;
    private int cutCount;
    private int effectiveCount;
    private String orderNumber;
    private int totalCount;
    private int totalPrice;

    public String getCouponName() {
        return this.couponName;
    }

    public int getCouponPrice() {
        return this.couponPrice;
    }

    public String getCouponSerialno() {
        return this.couponSerialno;
    }

    public int getCutCount() {
        return this.cutCount;
    }

    public int getEffectiveCount() {
        return this.effectiveCount;
    }

    public String getOrderNumber() {
        return this.orderNumber;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public int getTotalPrice() {
        return this.totalPrice;
    }

    public String toString() {
        return "FunActivityOrder{couponSerialno='" + this.couponSerialno + '\'' + ", couponName='" + this.couponName + '\'' + ", couponPrice=" + this.couponPrice + ", orderNumber='" + this.orderNumber + '\'' + ", totalCount=" + this.totalCount + ", cutCount=" + this.cutCount + ", effectiveCount=" + this.effectiveCount + ", totalPrice=" + this.totalPrice + '}';
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Strings and ints are written in a fixed order that the parcel constructor repeats
        // exactly, so a new field must be added at the same position in both methods.
        dest.writeString(this.couponSerialno);
        dest.writeString(this.couponName);
        dest.writeInt(this.couponPrice);
        dest.writeString(this.orderNumber);
        dest.writeInt(this.totalCount);
        dest.writeInt(this.cutCount);
        dest.writeInt(this.effectiveCount);
        dest.writeInt(this.totalPrice);
    }

    public FunActivityOrder(Parcel in) {
        // Reads couponSerialno, couponName, couponPrice and orderNumber, then the three counts and
        // totalPrice, matching writeToParcel. A mismatch would assign ints to the wrong fields
        // without any error, because a Parcel holds no field names.
        this.couponSerialno = in.readString();
        this.couponName = in.readString();
        this.couponPrice = in.readInt();
        this.orderNumber = in.readString();
        this.totalCount = in.readInt();
        this.cutCount = in.readInt();
        this.effectiveCount = in.readInt();
        this.totalPrice = in.readInt();
    }

    public FunActivityOrder() {
    }
}
