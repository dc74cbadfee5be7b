/*
 * Immutable pair of an activity serial number and an order number that can travel in a Parcel.
 * writeToParcel and the Parcel constructor must handle the two strings in the same order, serial
 * first, or the values swap on arrival.
 */
package com.syvaro.stayfun.option.data;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderData implements Parcelable {

    private String funActivitySerialno;
    private String orderNumber;

    public OrderData(String funActivitySerialno, String orderNumber) {
        this.funActivitySerialno = funActivitySerialno;
        this.orderNumber = orderNumber;
    }

    public String getFunActivitySerialno() {
        return funActivitySerialno;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    @Override
    public String toString() {
        return "OrderData{" +
                "funActivitySerialno='" + funActivitySerialno + '\'' +
                ", orderNumber='" + orderNumber + '\'' +
                '}';
    }

    /**
     * Reads in the same order that writeToParcel writes.
     */
    public OrderData(Parcel in) {
        funActivitySerialno = in.readString();
        orderNumber = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(funActivitySerialno);
        dest.writeString(orderNumber);
    }

    /**
     * Rebuilds instances from a Parcel through the Parcel constructor; newArray only allocates an
     * empty array of the requested size.
     */
    public static final Creator<OrderData> CREATOR = new Creator<OrderData>() {
        @Override
        public OrderData createFromParcel(Parcel in) {
            return new OrderData(in);
        }

        @Override
        public OrderData[] newArray(int size) {
            return new OrderData[size];
        }
    };
}
