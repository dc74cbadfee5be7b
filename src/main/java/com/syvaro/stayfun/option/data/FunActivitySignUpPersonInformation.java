/*
 * Describes one signed-up participant: the coupon and payment they hold, their order number, their
 * form answers and their waiting sequence, and the record can be parcelled. Five strings, then the
 * typed list of ColumnData, then waitingSequence are written and read in one fixed order.
 * getUserInfo lets callers pull a single form answer for a given FormColumn.
 */
package com.syvaro.stayfun.option.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import form.FormColumn;

public class FunActivitySignUpPersonInformation implements Parcelable {

    private String couponSerialno;
    private String paymentSerialno;
    private String paymentShortSerialno;
    private String orderNumber;
    private String couponName;
    private List<ColumnData> userInfoList;
    private String waitingSequence;

    public FunActivitySignUpPersonInformation() {
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponSerialno() {
        return couponSerialno;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPaymentSerialno() {
        return paymentSerialno;
    }

    public String getPaymentShortSerialno() {
        return paymentShortSerialno;
    }

    /**
     * Searches the list linearly by column id. The first ColumnData whose name equals
     * formColumn.getId() wins, and "" is returned when nothing matches. A null userInfoList makes
     * the loop throw a NullPointerException.
     */
    public String getUserInfo(FormColumn formColumn){
        for (ColumnData columnDate : userInfoList) {
            if(columnDate.getColumnName().equals(formColumn.getId())){
                return columnDate.getColumnValue();
            }
        }
        return "";
    }

    public List<ColumnData> getUserInfoList(){
        return userInfoList;
    }

    public String getWaitingSequence() {
        return waitingSequence;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(couponSerialno);
        dest.writeString(paymentSerialno);
        dest.writeString(paymentShortSerialno);
        dest.writeString(orderNumber);
        dest.writeString(couponName);
        // writeTypedList writes each ColumnData through its own writeToParcel without class names,
        // and it pairs with createTypedArrayList(ColumnData.CREATOR) in the constructor.
        dest.writeTypedList(userInfoList);
        dest.writeString(waitingSequence);
    }

    public static final Parcelable.Creator<FunActivitySignUpPersonInformation> CREATOR = new Parcelable.Creator<FunActivitySignUpPersonInformation>(){
        @Override
        public FunActivitySignUpPersonInformation createFromParcel(Parcel source) {
            return new FunActivitySignUpPersonInformation(source);
        }

        @Override
        public FunActivitySignUpPersonInformation[] newArray(int size) {
            return new FunActivitySignUpPersonInformation[size];
        }
    };

    public FunActivitySignUpPersonInformation(Parcel src){
        couponSerialno = src.readString();
        paymentSerialno = src.readString();
        paymentShortSerialno = src.readString();
        orderNumber = src.readString();
        couponName = src.readString();
        // createTypedArrayList returns null when a null list was written, so a null userInfoList
        // comes back as null rather than as an empty list.
        userInfoList = src.createTypedArrayList(ColumnData.CREATOR);
        waitingSequence = src.readString();
    }
}
