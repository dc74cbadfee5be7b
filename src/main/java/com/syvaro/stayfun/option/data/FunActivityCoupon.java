/*
 * Describes one coupon of a fun activity and works out its sale state from couponBegindatestring,
 * couponEnddatestring, remainingTicket and couponOrder. The private checks feed getCouponStatus,
 * the two colour getters, isOnSell and isValidTicket, and isValidTicket in turn gates
 * canMinusTicketCount and verifyTicketCount. Every date check reads the device clock at call time,
 * so the same object can change state between calls. The coupon is passed as a Parcelable whose
 * write order and read order must match field for field.
 */
package com.syvaro.stayfun.option.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.apidata.ApiUrl;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FunActivityCoupon implements Parcelable {
    public static final Creator<FunActivityCoupon> CREATOR = new Creator<FunActivityCoupon>() {
        public FunActivityCoupon createFromParcel(Parcel in) {
            return new FunActivityCoupon(in);
        }

        public FunActivityCoupon[] newArray(int size) {
            return new FunActivityCoupon[size];
        }
    };
    private static final int NOT_LIMIT = -1;
    /**
     * Sentinel value of remainingTicket that verifyTicketCount and isAlmostSoldOut treat as no
     * limit on remaining tickets.
     */
    private static final int UN_LIMIT = Integer.MIN_VALUE;
    private List<ColumnCustomData> columnStatusList;
    private double couponFee;
    private Date couponBegindate;
    private Date couponBegindatestring;
    private int couponBuyLow;
    private String couponDescription;
    private Date couponEnddate;
    private Date couponEnddatestring;
    private String couponName;
    private int couponOrder;
    private String couponPayType;
    private int couponPrice;
    private int couponSaleUnit;
    private int couponbuyhigh;
    private long funactivePid;
    private long pid;
    private int remainingTicket;
    private String serialno;

    private boolean isAlmostSoldOut() {
        // Never true when couponOrder is -1 or remainingTicket is the sentinel. Otherwise it is
        // true when at most 20% of couponOrder, or at most 3 tickets, remain. With couponOrder
        // 100, a remaining count of 20 gives 20 <= 20.0, so true, while 21 gives false. With
        // couponOrder 1000, a remaining count of 3 is still true.
        return !isNoLimitTicketBuyCount() && this.remainingTicket != UN_LIMIT && (((double) this.remainingTicket) <= ((double) this.couponOrder) * 0.2d || this.remainingTicket <= 3);
    }

    private boolean isFinishSell() {
        // A null end date means no end; the sale counts as finished only once now is strictly
        // after the end time.
        return this.couponEnddatestring != null && Calendar.getInstance().getTime().compareTo(this.couponEnddatestring) > 0;
    }

    private boolean isNoLimitTicketBuyCount() {
        return getCouponOrder() == -1;
    }

    private boolean isNotYetForSell() {
        // A null begin date means no start bound; before the begin time the coupon is not yet on
        // sale.
        return this.couponBegindatestring != null && Calendar.getInstance().getTime().compareTo(this.couponBegindatestring) < 0;
    }

    private boolean isSoldOut() {
        return this.remainingTicket == 0;
    }

    /**
     * True for any negative remainingTicket, which includes the sentinel value.
     */
    public boolean CheckLimitTicketCount_Type() {
        return getRemainingTicket() == Integer.MIN_VALUE || getRemainingTicket() < 0;
    }

    public boolean canMinusTicketCount(int currentCount) {
        // True when one sale unit can be taken from currentCount without going below zero and the
        // coupon is valid. With currentCount 4 and a sale unit of 2, 4 - 2 = 2, so true; 1 - 2 =
        // -1 gives false.
        return currentCount - getCouponSaleUnit() >= 0 && isValidTicket();
    }

    /**
     * Overload taking a String rather than an override of Object.equals; it throws
     * NullPointerException when this coupon's serialno is null.
     */
    public boolean equals(String serialno) {
        return this.serialno.equals(serialno);
    }

    public List<ColumnCustomData> getColumnStatusList() {
        return this.columnStatusList;
    }

    public String getCouponBeginDate() {
        return ApiUrl.formatNullableMinute(this.couponBegindatestring);
    }

    public int getCouponBuyLow() {
        return this.couponBuyLow;
    }

    public String getCouponDescription() {
        return this.couponDescription;
    }

    public String getCouponEndDate() {
        return ApiUrl.formatNullableMinute(this.couponEnddatestring);
    }

    public double getCouponFee() {
        return this.couponFee;
    }

    public String getCouponName() {
        return this.couponName;
    }

    public int getCouponOrder() {
        return this.couponOrder;
    }

    public String getCouponPayType() {
        return this.couponPayType;
    }

    public int getCouponPrice() {
        return this.couponPrice;
    }

    public int getCouponSaleUnit() {
        return this.couponSaleUnit;
    }

    public String getCouponStatus() {
        // States are checked in a fixed order. A coupon past its end date therefore reads as
        // finished even with tickets left, and the almost-sold-out label is reached only when the
        // coupon is on sale and not sold out.
        if (isNotYetForSell()) {
            return "即將開賣";
        }
        if (isFinishSell()) {
            return "已結束";
        }
        if (isSoldOut()) {
            return "已額滿";
        }
        return isAlmostSoldOut() ? "即將售完" : "販售中";
    }

    public int getCouponStatusBackgroundColor() {
        // Same order as getCouponStatus, but an almost sold out coupon gets the on-sale drawable.
        if (isNotYetForSell()) {
            return R.drawable.check_code_title_background_color_not_yet;
        }
        if (isFinishSell()) {
            return R.drawable.check_code_title_background_color_finish;
        }
        if (isSoldOut()) {
            return R.drawable.check_code_title_background_color_soldout;
        }
        return R.drawable.check_code_title_background_color_onsell;
    }

    public int getCouponStatusTextColor() {
        if (isNotYetForSell()) {
            return R.color.not_yet_yellow;
        }
        if (isFinishSell()) {
            return R.color.finish_gray;
        }
        if (isSoldOut()) {
            return R.color.soldout_red;
        }
        return R.color.onsell_green;
    }

    public int getCouponbuyhigh() {
        return this.couponbuyhigh;
    }

    public long getFunactivePid() {
        return this.funactivePid;
    }

    public long getPid() {
        return this.pid;
    }

    public int getRemainingTicket() {
        return this.remainingTicket;
    }

    public String getSerialno() {
        return this.serialno;
    }

    public boolean isOnSell() {
        // Uses the same three conditions as isValidTicket, so both always return the same answer.
        return (isNotYetForSell() || isFinishSell() || isSoldOut()) ? false : true;
    }

    public boolean isValidTicket() {
        return (isNotYetForSell() || isFinishSell() || isSoldOut()) ? false : true;
    }

    public String toString() {
        return "FunActivityCoupon{pid=" + this.pid + ", serialno='" + this.serialno + '\'' + ", funactivePid=" + this.funactivePid + ", couponOrder=" + this.couponOrder + ", couponName='" + this.couponName + '\'' + ", couponPrice=" + this.couponPrice + ", couponFee=" + this.couponFee + ", couponPayType='" + this.couponPayType + '\'' + ", couponbuyhigh=" + this.couponbuyhigh + ", couponBuyLow=" + this.couponBuyLow + ", couponDescription='" + this.couponDescription + '\'' + ", couponSaleUnit=" + this.couponSaleUnit + ", couponBegindate=" + this.couponBegindate + ", couponEnddate=" + this.couponEnddate + ", couponBegindatestring=" + this.couponBegindatestring + ", couponEnddatestring=" + this.couponEnddatestring + ", remainingTicket=" + this.remainingTicket + '}';
    }

    public boolean verifyTicketCount(int currentCount) {
        // With a valid coupon, couponbuyhigh 10 and remainingTicket 5, a count of 6 passes the
        // upper bound but fails 6 <= 5, so the result is false. If remainingTicket were the
        // sentinel, the result would be true. couponBuyLow is not checked here.
        boolean flag = isValidTicket() && currentCount <= getCouponbuyhigh();
        if (!flag) {
            return false;
        }
        if (getRemainingTicket() == Integer.MIN_VALUE || currentCount <= getRemainingTicket()) {
            return true;
        }
        return false;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // -1 stands for a null date in the parcel; the constructor reads the same four longs in
        // the same order and turns -1 back into null. columnStatusList is not written, so an
        // unparcelled copy has it null.
        long enddatestringTime = -1;
        dest.writeLong(this.pid);
        dest.writeString(this.serialno);
        dest.writeLong(this.funactivePid);
        dest.writeInt(this.couponOrder);
        dest.writeString(this.couponName);
        dest.writeInt(this.couponPrice);
        dest.writeDouble(this.couponFee);
        dest.writeString(this.couponPayType);
        dest.writeInt(this.couponbuyhigh);
        dest.writeInt(this.couponBuyLow);
        dest.writeString(this.couponDescription);
        dest.writeInt(this.couponSaleUnit);
        dest.writeLong(this.couponBegindate != null ? this.couponBegindate.getTime() : -1);
        dest.writeLong(this.couponEnddate != null ? this.couponEnddate.getTime() : -1);
        dest.writeLong(this.couponBegindatestring != null ? this.couponBegindatestring.getTime() : -1);
        if (this.couponEnddatestring != null) {
            enddatestringTime = this.couponEnddatestring.getTime();
        }
        dest.writeLong(enddatestringTime);
        dest.writeInt(this.remainingTicket);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value.
     */
    public FunActivityCoupon(Parcel in) {
        Date date;
        Date enddatestring = null;
        this.pid = in.readLong();
        this.serialno = in.readString();
        this.funactivePid = in.readLong();
        this.couponOrder = in.readInt();
        this.couponName = in.readString();
        this.couponPrice = in.readInt();
        this.couponFee = in.readDouble();
        this.couponPayType = in.readString();
        this.couponbuyhigh = in.readInt();
        this.couponBuyLow = in.readInt();
        this.couponDescription = in.readString();
        this.couponSaleUnit = in.readInt();
        long time = in.readLong();
        if (time == -1) {
            date = null;
        } else {
            date = new Date(time);
        }
        this.couponBegindate = date;
        time = in.readLong();
        if (time == -1) {
            date = null;
        } else {
            date = new Date(time);
        }
        this.couponEnddate = date;
        time = in.readLong();
        if (time == -1) {
            date = null;
        } else {
            date = new Date(time);
        }
        this.couponBegindatestring = date;
        time = in.readLong();
        if (time != -1) {
            enddatestring = new Date(time);
        }
        this.couponEnddatestring = enddatestring;
        this.remainingTicket = in.readInt();
    }

    public FunActivityCoupon() {
    }
}
