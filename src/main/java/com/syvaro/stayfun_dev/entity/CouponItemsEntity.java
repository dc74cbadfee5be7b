/*
 * Holds one coupon item and its status from a response, and implements Parcelable so it can be
 * written into a Parcel and rebuilt from one. writeToParcel and the Parcel constructor handle the
 * same nine values in the same order, with sysCode carried as a string, so any change to one list
 * must be made in the other as well. Two getters replace empty values: getDisplayCode returns an
 * empty string and getSysMessage returns a fixed fallback message.
 */
package com.syvaro.stayfun_dev.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class CouponItemsEntity implements Parcelable {


    private int sysCode;

    private String Title;

    private String DisplayDateTime;

    private String DisplayCode;

    private String  ExchangeCode;

    private String  Status;

    private String  CautionMessage;

    private String FunActivityBuyerName;

    private String sysMessage;

    /**
     * Reads values in exactly the order writeToParcel writes them. sysCode comes back as text, so
     * 20000 is written as "20000" and parsed back to 20000.
     */
    public CouponItemsEntity(Parcel in) {
        Title = in.readString();
        DisplayDateTime = in.readString();
        DisplayCode = in.readString();
        ExchangeCode = in.readString();
        Status = in.readString();
        CautionMessage = in.readString();
        FunActivityBuyerName = in.readString();
        sysCode = Integer.parseInt(in.readString());
        sysMessage  = in.readString();
    }

    /**
     * The platform uses this to rebuild instances from a Parcel; createFromParcel hands the Parcel
     * to the constructor above.
     */
    public static final Creator<CouponItemsEntity> CREATOR = new Creator<CouponItemsEntity>() {
        @Override
        public CouponItemsEntity createFromParcel(Parcel in) {
            return new CouponItemsEntity(in);
        }

        @Override
        public CouponItemsEntity[] newArray(int size) {
            return new CouponItemsEntity[size];
        }
    };

    public String getCautionMessage() {
        return CautionMessage;
    }

    public String getDisplayCode() {

        // Null and empty both map to an empty string, so callers never get null here.
        if (!TextUtils.isEmpty(DisplayCode)) {
            return DisplayCode;
        }
        else {
            return "";
        }
    }

    public String getDisplayDateTime() {
        return DisplayDateTime;
    }

    public String getExchangeCode() {
        return ExchangeCode;
    }

    public String getFunActivityBuyerName() {
        return FunActivityBuyerName;
    }

    public String getStatus() {
        return Status;
    }

    public int getSysCode() {
        return sysCode;
    }

    public String getSysMessage() {
        // A null or empty server message is replaced by the fixed text below.
        if (TextUtils.isEmpty(sysMessage)) {
            return "狀態異常，請稍後再試或聯繫客服人員";

        }
        return sysMessage;
    }

    public String getTitle() {
        return Title;
    }

    public void setCautionMessage(String cautionMessage) {
        CautionMessage = cautionMessage;
    }

    public void setDisplayCode(String displayCode) {
        DisplayCode = displayCode;
    }

    public void setDisplayDateTime(String displayDateTime) {
        DisplayDateTime = displayDateTime;
    }

    public void setExchangeCode(String exchangeCode) {
        ExchangeCode = exchangeCode;
    }

    public void setFunActivityBuyerName(String funActivityBuyerName) {
        FunActivityBuyerName = funActivityBuyerName;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * Only the exact value 20000 counts as success; any other code, including the default 0,
     * returns false.
     */
    public boolean syscodeIsSuccess() {

        return sysCode == 20000;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(Title);
        dest.writeString(DisplayDateTime);
        dest.writeString(DisplayCode);
        dest.writeString(ExchangeCode);
        dest.writeString(Status);
        dest.writeString(CautionMessage);
        dest.writeString(FunActivityBuyerName);
        dest.writeString(String.valueOf(sysCode));
        dest.writeString(sysMessage);

    }

}
