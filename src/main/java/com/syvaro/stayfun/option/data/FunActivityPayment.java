/*
 * Wraps a single payment serial number and carries it through an Android Parcel as one string.
 * writeToParcel and the Parcel constructor each touch only that string, so any added field must be
 * written and read at the same position in both.
 */
package com.syvaro.stayfun.option.data;

import android.os.Parcel;
import android.os.Parcelable;

public class FunActivityPayment implements Parcelable {

    private String paymentSerialno;

    /**
     * Leaves paymentSerialno null.
     */
    public FunActivityPayment() {
    }

    public String getPaymentSerialno() {
        return paymentSerialno;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paymentSerialno);
    }

    public static final Parcelable.Creator<FunActivityPayment> CREATOR = new Parcelable.Creator<FunActivityPayment>(){
        @Override
        public FunActivityPayment createFromParcel(Parcel source) {
            return new FunActivityPayment(source);
        }

        @Override
        public FunActivityPayment[] newArray(int size) {
            return new FunActivityPayment[size];
        }
    };

    public FunActivityPayment(Parcel src){
        paymentSerialno = src.readString();
    }

}
