/*
 * Holds a placed collect-gift order: activity text, order number, buyer delivery details, the
 * chosen gift group and the gifts in it. Derived views work from the gift list: getGiftTypeText
 * joins each gift's label in list order, while isElectronicTicket and isProduct report whether any
 * gift has a given type code. The arrival date is stored raw and only formatted for display by
 * getArrivalDate. Parcelling writes every field in a fixed order and the Parcel constructor reads
 * them back in the same order, with gifts going through Java serialization.
 */
package com.syvaro.stayfun.option.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.syvaro.stayfun.option.apidata.ApiUrl;

import java.util.ArrayList;
import java.util.Date;

public class CollectGiftOrderDetail implements Parcelable {
    public static final Parcelable.Creator<CollectGiftOrderDetail> CREATOR = new Parcelable.Creator<CollectGiftOrderDetail>() {
        @Override
        public CollectGiftOrderDetail createFromParcel(Parcel source) {
            return new CollectGiftOrderDetail(source);
        }

        @Override
        public CollectGiftOrderDetail[] newArray(int size) {
            return new CollectGiftOrderDetail[size];
        }
    };
    /**
     * Type codes matched against CollectGiftDetail.getGiftType; codes 2 and 3 both count as a
     * product.
     */
    private static final int TYPE_STAYFUN = 0;
    private static final int TYPE_ELECTRONIC_TICKET = 1;
    private static final int TYPE_PRODUCT = 2;
    private static final int TYPE_ESHOPPING = 3;
    /**
     * Separator placed between gift labels in getGiftTypeText.
     */
    private static final String SYMBOL_PLUS = "+";
    private String activityName;
    private String activityMessage;
    private String orderNo;
    private String buyerName;
    private String buyerAddress;
    private String buyerPhone;
    private String buyerHomePhone;
    private String arrivalDate;
    private String remarks;
    private String giftGroupSerialno;
    private String giftGroupName;
    private String giftGroupImageUrl;
    private int giftGroupPrice;
    private int giftGroupSortNum;
    private int giftGroupBackfill;
    private ArrayList<CollectGiftDetail> gifts;

    public String getActivityMessage() {
        return activityMessage;
    }

    public String getActivityName() {
        return activityName;
    }

    /**
     * An empty string gives ""; otherwise the text is parsed with the Date(String) constructor,
     * which throws IllegalArgumentException for text it cannot parse, and the result is formatted
     * by ApiUrl.formatDay.
     */
    public String getArrivalDate() {
        if (arrivalDate.isEmpty()) {
            return "";
        }

        return ApiUrl.formatDay(new Date(arrivalDate));
    }

    public String getBuyerAddress() {
        return buyerAddress;
    }

    public String getBuyerHomePhone() {
        return buyerHomePhone;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getBuyerPhone() {
        return buyerPhone;
    }

    public int getGiftGroupBackfill() {
        return giftGroupBackfill;
    }

    public String getGiftGroupImageUrl() {
        return giftGroupImageUrl;
    }

    public String getGiftGroupName() {
        return giftGroupName;
    }

    public int getGiftGroupPrice() {
        return giftGroupPrice;
    }

    public String getGiftGroupSerialno() {
        return giftGroupSerialno;
    }

    public int getGiftGroupSortNum() {
        return giftGroupSortNum;
    }

    /**
     * Appends each gift's label and a "+" after every gift but the last, e.g. gifts of types 1 and
     * 2 give "<ticket label>+<product label>", one gift gives just its label and no gifts give "".
     */
    public String getGiftTypeText(Context context) {
        String giftType = "";
        // Position counter used to skip the separator after the final gift.
        int i = 0;
        for (CollectGiftDetail gift : getGifts()) {
            giftType += context.getString(gift.getGiftTypeTextId());

            if (i < getGifts().size() - 1) {
                giftType += SYMBOL_PLUS;
            }

            i++;
        }

        return giftType;
    }

    public ArrayList<CollectGiftDetail> getGifts() {
        return gifts;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRemarks() {
        return remarks;
    }

    /**
     * True as soon as any gift has type 1; false for an empty list.
     */
    public boolean isElectronicTicket() {
        for (CollectGiftDetail item : getGifts()) {
            if (item.getGiftType() == TYPE_ELECTRONIC_TICKET) {
                return true;
            }
        }

        return false;
    }

    /**
     * True if any gift has type 2 or 3, so one order can report both a ticket and a product.
     */
    public boolean isProduct() {
        for (CollectGiftDetail item : getGifts()) {
            if (item.getGiftType() == TYPE_PRODUCT || item.getGiftType() == TYPE_ESHOPPING) {
                return true;
            }
        }

        return false;
    }

    @Override
    public String toString() {
        return "CollectGiftOrderDetail{" +
                "activityName='" + activityName + '\'' +
                ", activityMessage='" + activityMessage + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", buyerName='" + buyerName + '\'' +
                ", buyerAddress='" + buyerAddress + '\'' +
                ", buyerPhone='" + buyerPhone + '\'' +
                ", arrivalDate='" + arrivalDate + '\'' +
                ", remarks='" + remarks + '\'' +
                ", giftGroupSerialno='" + giftGroupSerialno + '\'' +
                ", giftGroupName='" + giftGroupName + '\'' +
                ", giftGroupImageUrl='" + giftGroupImageUrl + '\'' +
                ", giftGroupPrice=" + giftGroupPrice +
                ", giftGroupSortNum=" + giftGroupSortNum +
                ", giftGroupBackfill=" + giftGroupBackfill +
                ", buyerHomePhone='" + buyerHomePhone + '\'' +
                ", gifts=" + gifts +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor mirrors this sequence exactly; buyerHomePhone comes after the integer
     * fields, not with the other buyer strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.activityName);
        dest.writeString(this.activityMessage);
        dest.writeString(this.orderNo);
        dest.writeString(this.buyerName);
        dest.writeString(this.buyerAddress);
        dest.writeString(this.buyerPhone);
        dest.writeString(this.arrivalDate);
        dest.writeString(this.remarks);
        dest.writeString(this.giftGroupSerialno);
        dest.writeString(this.giftGroupName);
        dest.writeString(this.giftGroupImageUrl);
        dest.writeInt(this.giftGroupPrice);
        dest.writeInt(this.giftGroupSortNum);
        dest.writeInt(this.giftGroupBackfill);
        dest.writeString(this.buyerHomePhone);
        // writeList stores each CollectGiftDetail as a Serializable value.
        dest.writeList(this.gifts);
    }

    public CollectGiftOrderDetail(Parcel in) {
        this.activityName = in.readString();
        this.activityMessage = in.readString();
        this.orderNo = in.readString();
        this.buyerName = in.readString();
        this.buyerAddress = in.readString();
        this.buyerPhone = in.readString();
        this.arrivalDate = in.readString();
        this.remarks = in.readString();
        this.giftGroupSerialno = in.readString();
        this.giftGroupName = in.readString();
        this.giftGroupImageUrl = in.readString();
        this.giftGroupPrice = in.readInt();
        this.giftGroupSortNum = in.readInt();
        this.giftGroupBackfill = in.readInt();
        this.buyerHomePhone = in.readString();
        // readList appends into an existing list, so one is created first; the class loader lets
        // the serialized gifts be resolved.
        this.gifts = new ArrayList<CollectGiftDetail>();
        in.readList(this.gifts, CollectGiftDetail.class.getClassLoader());
    }
}
