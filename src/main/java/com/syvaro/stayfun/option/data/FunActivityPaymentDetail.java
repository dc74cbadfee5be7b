/*
 * Groups one coupon's serial number and name with the list of FunActivityPayment entries under it,
 * and makes the group parcelable. The two strings travel first and the list last, both when
 * writing and when reading, so writeToParcel and the Parcel constructor must stay aligned. The
 * no-argument constructor leaves all three fields null.
 */
package com.syvaro.stayfun.option.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FunActivityPaymentDetail implements Parcelable {

    private String couponSerialno;
    private String couponName;
    private List<FunActivityPayment> paymentList;

    public FunActivityPaymentDetail(){


    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponSerialno() {
        return couponSerialno;
    }

    public List<FunActivityPayment> getPaymentList() {
        return paymentList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(couponSerialno);
        dest.writeString(couponName);
        // writeList stores each FunActivityPayment together with its class name, which is why
        // reading needs a class loader.
        dest.writeList(paymentList);
    }

    public static final Parcelable.Creator<FunActivityPaymentDetail> CREATOR = new Parcelable.Creator<FunActivityPaymentDetail>(){
        @Override
        public FunActivityPaymentDetail createFromParcel(Parcel source) {
            return new FunActivityPaymentDetail(source);
        }

        @Override
        public FunActivityPaymentDetail[] newArray(int size) {
            return new FunActivityPaymentDetail[size];
        }
    };

    public FunActivityPaymentDetail(Parcel src){
        couponSerialno = src.readString();
        couponName = src.readString();
        // readList appends into an existing list rather than creating one, so a fresh ArrayList is
        // supplied first. As a result, a list written as null comes back empty rather than null.
        paymentList = new ArrayList<FunActivityPayment>();
        // The FunActivityPayment class loader lets the Parcel resolve the class names that
        // writeList stored.
        src.readList(paymentList, FunActivityPayment.class.getClassLoader());
    }

    @Override
    public String toString() {
        return "FunActivityPaymentDetail{" +
                "couponSerialno='" + couponSerialno + '\'' +
                ", couponName='" + couponName + '\'' +
                ", paymentList=" + paymentList +
                '}';
    }
}
