/*
 * Adds a list of FunActivityPaymentDetail entries to OrderData and keeps it through parcelling.
 * The superclass part is written and read first and the list after it, so both sides depend on
 * OrderData reading back exactly what it writes.
 */
package com.syvaro.stayfun.option.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FunActivitySignUp extends OrderData{

    /**
     * Initialised when the object is created, so the list is never null after construction and the
     * Parcel constructor has a target for readList.
     */
    private List<FunActivityPaymentDetail> paymentDetailList = new ArrayList<>();

    public List<FunActivityPaymentDetail> getPaymentDetailList() {
        return paymentDetailList;
    }

    @Override
    public String toString() {
        return "FunActivitySignUp{" +
                "funActivitySerialno='" + getFunActivitySerialno() + '\'' +
                "orderNumber='" + getOrderNumber() + '\'' +
                "paymentDetailList='" + getPaymentDetailList() + '\'' +
                '}';
    }

    public FunActivitySignUp(Parcel src){
        super(src);
        // Runs only after super(src) has consumed the superclass fields, so the read position
        // lines up with the list that writeToParcel writes last.
        src.readList(paymentDetailList, FunActivityPaymentDetail.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(paymentDetailList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FunActivitySignUp> CREATOR = new Parcelable.Creator<FunActivitySignUp>(){
        @Override
        public FunActivitySignUp createFromParcel(Parcel source) {
            return new FunActivitySignUp(source);
        }

        @Override
        public FunActivitySignUp[] newArray(int size) {
            return new FunActivitySignUp[size];
        }
    };

}
