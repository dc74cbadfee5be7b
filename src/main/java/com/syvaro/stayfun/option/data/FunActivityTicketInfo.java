/*
 * Represents one ticket, a coupon under a payment, with its price, its use status and the
 * signed-up user's form answers, plus an isChecked selection flag. getUseStatusTextId maps the
 * numeric status to a string resource id, and getUserInfo picks one form answer by column. Unlike
 * the other fields, isChecked is not written to the Parcel, so a rebuilt instance always starts
 * unchecked. Setters let callers build a ticket by hand before it is parcelled.
 */
package com.syvaro.stayfun.option.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvaro.stayfun.R;

import java.util.ArrayList;

import form.FormColumn;

public class FunActivityTicketInfo implements Parcelable {
    /**
     * These status codes are matched in getUseStatusTextId, and any other useStatus value falls
     * through to the unknown-error text.
     */
    private static final int UN_USE = 0;
    private static final int REFUNDED = 1;
    private static final int USED = 2;

    private String paymentSerialno;
    private String paymentShotSerialno;
    private String couponName;
    private int couponPrice;
    private int useStatus;
    private ArrayList<ColumnData> SignupUserInfoList;

    /**
     * Holds selection state only; writeToParcel and the Parcel constructor both skip it.
     */
    private boolean  isChecked;

    public FunActivityTicketInfo() {
    }

    public String getCouponName() {
        return couponName;
    }

    public int getCouponPrice() {
        return couponPrice;
    }

    public String getPaymentSerialno() {
        return paymentSerialno;
    }

    public String getPaymentShotSerialno() {
        return paymentShotSerialno;
    }

    public ArrayList<ColumnData> getSignupUserInfoList() {
        return SignupUserInfoList;
    }

    public int getUseStatus() {
        return useStatus;
    }

    /**
     * Returns an Android string resource id, not text. For example, useStatus 0 gives the unused
     * string, 1 the refunded string and 2 the used string, while a value such as 7 gives the
     * generic unknown-error string.
     */
    public int getUseStatusTextId(){
        switch (useStatus){
            case UN_USE:
                return R.string.funactivitytickeyinfo_usestatus_text_unused;
            case USED:
                return R.string.qrcodemanager_umbrellaheader_item_btn_used;
            case REFUNDED:
                return R.string.qrcodemanager_umbrellaheader_item_btn_refunded;
            default:
                return R.string.err_message_text_unknow_error;
        }
    }

    /**
     * Returns the value of the first entry whose column name equals formColumn.getId(), or "" if
     * none does. SignupUserInfoList must be non-null before this is called.
     */
    public String getUserInfo(FormColumn formColumn){
        for (ColumnData columnData : SignupUserInfoList) {
            if(columnData.getColumnName().equals(formColumn.getId())){
                return columnData.getColumnValue();
            }
        }
        return "";
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponPrice(int couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setPaymentSerialno(String paymentSerialno) {
        this.paymentSerialno = paymentSerialno;
    }

    public void setPaymentShotSerialno(String paymentShotSerialno) {
        this.paymentShotSerialno = paymentShotSerialno;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through this ticket.
     */
    public void setSignupUserInfoList(ArrayList<ColumnData> signupUserInfoList) {
        SignupUserInfoList = signupUserInfoList;
    }

    public void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
    }

    @Override
    public String toString() {
        return "FunActivityTicketInfo{" +
                "paymentSerialno='" + paymentSerialno + '\'' +
                ", paymentShotSerialno='" + paymentShotSerialno + '\'' +
                ", couponName='" + couponName + '\'' +
                ", couponPrice=" + couponPrice +
                ", useStatus=" + useStatus +
                ", SignupUserInfoList=" + SignupUserInfoList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paymentSerialno);
        dest.writeString(paymentShotSerialno);
        dest.writeString(couponName);
        dest.writeInt(couponPrice);
        dest.writeInt(useStatus);
        // Writes the ColumnData list as a typed list without class names, and the constructor
        // reads it back with createTypedArrayList using ColumnData.CREATOR.
        dest.writeTypedList(SignupUserInfoList);
    }

    public static final Parcelable.Creator<FunActivityTicketInfo> CREATOR = new Parcelable.Creator<FunActivityTicketInfo>(){
        @Override
        public FunActivityTicketInfo createFromParcel(Parcel source) {
            return new FunActivityTicketInfo(source);
        }

        @Override
        public FunActivityTicketInfo[] newArray(int size) {
            return new FunActivityTicketInfo[size];
        }
    };


    /**
     * Reads the five scalar fields and then the list in the exact order writeToParcel wrote them,
     * leaving isChecked false.
     */
    public FunActivityTicketInfo(Parcel src){
        paymentSerialno = src.readString();
        paymentShotSerialno = src.readString();
        couponName = src.readString();
        couponPrice = src.readInt();
        useStatus = src.readInt();
        SignupUserInfoList = src.createTypedArrayList(ColumnData.CREATOR);
    }

}
