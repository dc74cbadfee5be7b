/*
 * Parcelable invoice details: carrier id and buyer name, id and address.
 */
package com.syvaro.stayfun.option.data;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceInfo implements Parcelable {
    private String carrierId;
    private String buyerName;
    private String buyerId;
    private String buyerAddress;

    /**
     * Reads the four strings in the same order writeToParcel writes them; both methods must change
     * together.
     */
    public InvoiceInfo(Parcel in) {
        carrierId = in.readString();
        buyerName = in.readString();
        buyerId = in.readString();
        buyerAddress = in.readString();
    }

    /**
     * Android reads this static CREATOR to rebuild instances and arrays from a parcel.
     */
    public static final Creator<InvoiceInfo> CREATOR = new Creator<InvoiceInfo>() {
        @Override
        public InvoiceInfo createFromParcel(Parcel in) {
            return new InvoiceInfo(in);
        }

        @Override
        public InvoiceInfo[] newArray(int size) {
            return new InvoiceInfo[size];
        }
    };

    /**
     * Leaves all four fields null, and this class has no setters to fill them.
     */
    public InvoiceInfo() {
    }

    public String getBuyerAddress() {
        return buyerAddress;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getCarrierId() {
        return carrierId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(carrierId);
        dest.writeString(buyerName);
        dest.writeString(buyerId);
        dest.writeString(buyerAddress);
    }
}
