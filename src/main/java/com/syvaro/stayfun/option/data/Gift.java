/*
 * Parcelable record of a gift and its redemption state: ids, name, price, whether and when it was
 * consumed, and the recipient's name, address, phone and county and town ids. This class sets its
 * fields only in the Parcel constructor and exposes them through getters, with no setters.
 */
package com.syvaro.stayfun.option.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Gift implements Parcelable {

    private String consumedId;
    private boolean isConsumed;
    private String consumedDate;
    private String giftId;
    private String giftName;
    private int giftPrice;
    private String name;
    private String address;
    private String phone;
    private String countyId;
    private String townId;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or reordering a field
     * means changing both methods the same way, or every later value is read from the wrong
     * position.
     */
    public Gift(Parcel in) {
        consumedId = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        isConsumed = in.readByte() != 0;
        consumedDate = in.readString();
        giftId = in.readString();
        giftName = in.readString();
        giftPrice = in.readInt();
        name = in.readString();
        address = in.readString();
        phone = in.readString();
        countyId = in.readString();
        townId = in.readString();
    }
    /**
     * Android looks up this static CREATOR field to rebuild Gift objects and arrays from a parcel.
     */
    public static final Creator<Gift> CREATOR = new Creator<Gift>() {
        @Override
        public Gift createFromParcel(Parcel in) {
            return new Gift(in);
        }

        @Override
        public Gift[] newArray(int size) {
            return new Gift[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public String getConsumedDate() {
        return consumedDate;
    }

    public String getConsumedId() {
        return consumedId;
    }

    public String getCountyId() {
        return countyId;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftPrice() {
        return giftPrice;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getTownId() {
        return townId;
    }

    public boolean isConsumed() {
        return isConsumed;
    }
    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(consumedId);
        dest.writeByte((byte) (isConsumed ? 1 : 0));
        dest.writeString(consumedDate);
        dest.writeString(giftId);
        dest.writeString(giftName);
        dest.writeInt(giftPrice);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(phone);
        dest.writeString(countyId);
        dest.writeString(townId);
    }
}
