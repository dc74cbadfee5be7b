/*
 * Models one sale activity whose JSON keys are mapped by Gson, and answers sale questions from its
 * fields: whether the sale window has ended, whether any point balance is above zero, and whether
 * the pay type is 0. Point data is never handed out as null, because getPointModel substitutes a
 * single zero-point entry when the list is missing or empty, and hasPoint builds on that.
 * Instances pass between components as a Parcelable. The write and read methods must keep the same
 * field order, with dates carried as epoch milliseconds and -1 for null.
 */
package com.syvaro.stayfun.option.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.syvaro.stayfun.option.apidata.ApiUrl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.logging.Logger;

public class BaseFunActivity implements Parcelable {
    /**
     * Equals the pay type that isStayfunPaymentType accepts; that method compares against the
     * literal 0 rather than this constant.
     */
    private static final int STAYFUN_PAYMENT_TYPE = 0;
    /**
     * Rebuilds an instance through the Parcel constructor, which reads values in the order
     * writeToParcel wrote them.
     */
    public static final Creator<BaseFunActivity> CREATOR = new Creator<BaseFunActivity>() {
        public BaseFunActivity createFromParcel(Parcel in) {
            return new BaseFunActivity(in);
        }

        public BaseFunActivity[] newArray(int size) {
            return new BaseFunActivity[size];
        }
    };
    private String serialno;
    private int AccountCountLimit;
    private int SalesCountLimit;
    private int TotalActivityCount;
    private int accountWaitingListCount;
    private int salesWaitingListCount;
    private String activePS;
    private String activePsTitle;
    private String alertContent;
    private boolean hasToAlert;
    private boolean hasToVerify;
    private boolean isEnableWaitingList;
    private boolean isSticky;
    private long pid;
    private String activeCompanyId;
    private String activeName;
    private String activeFlag;
    /**
     * These two Dates are only parcelled and printed; the date getters and the sale checks read
     * the *datestring fields below instead.
     */
    private Date activeBegindate;
    private Date activeEnddate;
    private String activeCoOrganized;
    private String activeHost;
    private String activeAddr;
    private String activePlace;
    private String activeShortDescription;
    private int couponOrderCount;
    private int signupCount;
    private int cutCount;
    private int sumCount;
    /**
     * Despite their names these hold Dates; they bound the sale window used by isFinishSell and
     * isNotYetForSell and back all four date getters.
     */
    private Date activeBegindatestring;
    private Date activeEnddatestring;
    @SerializedName("IsPurchaseAvailable")
    private boolean isPurchaseAvailable;
    @SerializedName("ButtonText")
    private String buttonText;
    @SerializedName("ButtonTextEn")
    private String buttonTextEn;
    @SerializedName("SalesModel")
    private String salesModel;
    private int activityPayType;
    /**
     * May be null or empty after parsing; read it through getPointModel, which substitutes a
     * default entry.
     */
    private List<PointModelInfos> pointModel;

    /**
     * Leaves every field at its default (null, 0 or false) until it is filled from JSON or from a
     * Parcel.
     */
    public BaseFunActivity() {
    }

    /**
     * True only when the current time is strictly after activeEnddatestring; at the exact end
     * instant the sale still counts as open.
     */
    private boolean isFinishSell() {
        Date currentTime = Calendar.getInstance().getTime();
        return currentTime.compareTo(this.activeEnddatestring) > 0;
    }

    /**
     * True only while the current time is strictly before activeBegindatestring.
     */
    private boolean isNotYetForSell() {
        Date currentTime = Calendar.getInstance().getTime();
        return currentTime.compareTo(this.activeBegindatestring) < 0;
    }

    /**
     * True only for a positive limit, so 0 or a negative value gives false;
     * Check_Limit_Sales_Count applies the same test to the sales limit.
     */
    public boolean Check_Limit_Account_Count() {
        return getAccountCountLimit() > 0;
    }

    public boolean Check_Limit_Sales_Count() {
        return getSalesCountLimit() > 0;
    }

    /**
     * Writes six counters, each as name=value, to the debug log through Logger.logDebug.
     */
    public void Get_Account_Log() {
        Logger.logDebug("getAccountCountLimit=" + String.valueOf(getAccountCountLimit()));
        Logger.logDebug("getSalesCountLimit=" + String.valueOf(getSalesCountLimit()));
        Logger.logDebug("getaccountWaitingListCount=" + String.valueOf(getaccountWaitingListCount()));
        Logger.logDebug("getsalesWaitingListCount=" + String.valueOf(getsalesWaitingListCount()));
        Logger.logDebug("getTotalActivityCount=" + String.valueOf(getTotalActivityCount()));
        Logger.logDebug("getSignupCount=" + String.valueOf(getSignupCount()));
    }

    public int getAccountCountLimit() {
        return this.AccountCountLimit;
    }

    public String getActiveAddr() {
        return this.activeAddr;
    }

    /**
     * Returns activeBegindatestring, not the activeBegindate field; getActiveEnddate likewise
     * returns activeEnddatestring.
     */
    public Date getActiveBegindate() {
        return this.activeBegindatestring;
    }

    public String getActiveCoOrganized() {
        return this.activeCoOrganized;
    }

    public String getActiveCompanyId() {
        return this.activeCompanyId;
    }

    public Date getActiveEnddate() {
        return this.activeEnddatestring;
    }

    public String getActiveFlag() {
        return this.activeFlag;
    }

    public String getActiveHost() {
        return this.activeHost;
    }

    public String getActiveName() {
        return this.activeName;
    }

    public String getActivePS() {
        return this.activePS;
    }

    public String getActivePlace() {
        return this.activePlace;
    }

    public String getActivePsTitle() {
        return this.activePsTitle;
    }

    public String getActiveShortDescription() {
        return this.activeShortDescription;
    }

    /**
     * Formats activeBegindatestring through ApiUrl.formatNullableMinute; the end variant does the
     * same for activeEnddatestring.
     */
    public String getActivityBeginDateString() {
        return ApiUrl.formatNullableMinute(this.activeBegindatestring);
    }

    public String getActivityEndDateString() {
        return ApiUrl.formatNullableMinute(this.activeEnddatestring);
    }

    public int getActivityPayType() {
        return this.activityPayType;
    }

    public String getAlertContent() {
        return this.alertContent;
    }

    public String getButtonText() {
        return this.buttonText;
    }

    public String getButtonTextEn() {
        return this.buttonTextEn;
    }

    public int getCouponOrderCount() {
        return this.couponOrderCount;
    }

    public int getCutCount() {
        return this.cutCount;
    }

    public long getPid() {
        return this.pid;
    }

    /**
     * Always returns a new list holding at least one entry, so callers can read index 0 without a
     * check. A null pointModel and an empty one both yield one default entry with 0 available
     * points, serial "0", code 0 and a fixed name. Otherwise every stored entry is copied in
     * order, so two stored entries give a list of two. The list is new, but its elements are the
     * stored objects, so changing an element changes the activity's data.
     */
    public ArrayList<PointModelInfos> getPointModel() {
        ArrayList<PointModelInfos> result = new ArrayList<>();

        if(this.pointModel == null) {
            // Same default entry as the empty-list branch below; keep the two in step when
            // changing either.
            PointModelInfos pointModelInfos =  new PointModelInfos();
            pointModelInfos.setAvailablePoint(0);
            pointModelInfos.setName("享樂金");
            pointModelInfos.setSerialno("0");
            pointModelInfos.setCode(0);
            result.add(pointModelInfos);
        } else if( this.pointModel.size() <= 0) {
            PointModelInfos pointModelInfos =  new PointModelInfos();
            pointModelInfos.setAvailablePoint(0);
            pointModelInfos.setName("享樂金");
            pointModelInfos.setSerialno("0");
            pointModelInfos.setCode(0);
            result.add(pointModelInfos);
        }  else {
            result.addAll(this.pointModel);
        }

        return result;
    }

    public int getSalesCountLimit() {
        return this.SalesCountLimit;
    }

    public String getSerialno() {
        return this.serialno;
    }

    public int getSignupCount() {
        return this.signupCount;
    }

    public int getSumCount() {
        return this.sumCount;
    }

    public int getTotalActivityCount() {
        return this.TotalActivityCount;
    }

    public int getaccountWaitingListCount() {
        return this.accountWaitingListCount;
    }

    public int getsalesWaitingListCount() {
        return this.salesWaitingListCount;
    }

    /**
     * True as soon as any entry has more than 0 available points, so entries holding 0 and 5
     * return true at the second one. Because getPointModel's default entry holds 0, a null or
     * empty pointModel gives false.
     */
    public boolean hasPoint() {
        ArrayList<PointModelInfos> redeemPoints = new ArrayList<>();
        redeemPoints.addAll(getPointModel());

        if(redeemPoints.size() > 0) {
            for(int i = 0; i < redeemPoints.size(); i ++){
                if(redeemPoints.get(i).getAvailablePoint() > 0) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean hasToVerify() {
        return this.hasToVerify;
    }

    public boolean isEnableWaitingList() {
        return this.isEnableWaitingList;
    }

    public boolean isHasToAlert() {
        return this.hasToAlert;
    }

    public boolean isPurchaseAvailable() {
        return this.isPurchaseAvailable;
    }

    /**
     * Only pay type 0 counts; any other value, including a negative one, returns false.
     */
    public boolean isStayfunPaymentType() {
        return getActivityPayType() == 0;
    }

    public boolean isSticky() {
        return this.isSticky;
    }

    /**
     * Valid until the sale end passes, via isFinishSell; the start date is not consulted, so an
     * activity whose sale has not begun still counts as valid.
     */
    public boolean isVailActivity() {
        boolean valid = true;
        if (isFinishSell()) {
            valid = false;
        }
        return valid;
    }

    /**
     * Prints both date pairs, activeBegindate/activeEnddate and the *datestring fields, so the two
     * sets can be compared when debugging.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("BaseFunActivity{");
        stringBuilder.append("pid=");
        stringBuilder.append(this.pid);
        stringBuilder.append(", serialno='");
        stringBuilder.append(this.serialno);
        stringBuilder.append('\'');
        stringBuilder.append(", activeCompanyId='");
        stringBuilder.append(this.activeCompanyId);
        stringBuilder.append('\'');
        stringBuilder.append(", activeName='");
        stringBuilder.append(this.activeName);
        stringBuilder.append('\'');
        stringBuilder.append(", activeFlag='");
        stringBuilder.append(this.activeFlag);
        stringBuilder.append('\'');
        stringBuilder.append(", activeBegindate=");
        stringBuilder.append(this.activeBegindate);
        stringBuilder.append(", activeEnddate=");
        stringBuilder.append(this.activeEnddate);
        stringBuilder.append(", activeCoOrganized='");
        stringBuilder.append(this.activeCoOrganized);
        stringBuilder.append('\'');
        stringBuilder.append(", activeHost='");
        stringBuilder.append(this.activeHost);
        stringBuilder.append('\'');
        stringBuilder.append(", activeAddr='");
        stringBuilder.append(this.activeAddr);
        stringBuilder.append('\'');
        stringBuilder.append(", activePlace='");
        stringBuilder.append(this.activePlace);
        stringBuilder.append('\'');
        stringBuilder.append(", activeShortDescription='");
        stringBuilder.append(this.activeShortDescription);
        stringBuilder.append('\'');
        stringBuilder.append(", couponOrderCount=");
        stringBuilder.append(this.couponOrderCount);
        stringBuilder.append(", signupCount=");
        stringBuilder.append(this.signupCount);
        stringBuilder.append(", cutCount=");
        stringBuilder.append(this.cutCount);
        stringBuilder.append(", sumCount=");
        stringBuilder.append(this.sumCount);
        stringBuilder.append(", activeBegindatestring=");
        stringBuilder.append(this.activeBegindatestring);
        stringBuilder.append(", activeEnddatestring=");
        stringBuilder.append(this.activeEnddatestring);
        stringBuilder.append(", activePS='");
        stringBuilder.append(this.activePS);
        stringBuilder.append('\'');
        stringBuilder.append(", activityPayType=");
        stringBuilder.append(this.activityPayType);
        stringBuilder.append(", pointModel");
        stringBuilder.append(this.pointModel);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is a contract with the Parcel constructor: every write must have a matching
     * read at the same position. Dates are written as epoch milliseconds with -1 for null, so a
     * Date whose time is exactly -1 ms comes back as null. Fields not written here, such as the
     * count limits, the waiting-list counts, hasToAlert, hasToVerify, isEnableWaitingList,
     * isSticky, alertContent and activePsTitle, hold their defaults in the copy that is read back.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.pid);
        dest.writeString(this.serialno);
        dest.writeString(this.activeCompanyId);
        dest.writeString(this.activeName);
        dest.writeString(this.activeFlag);
        // Starts at the null marker -1 and is replaced below only when activeEnddatestring is set.
        long enddatestringTime = -1;
        dest.writeLong(this.activeBegindate != null ? this.activeBegindate.getTime() : -1);
        dest.writeLong(this.activeEnddate != null ? this.activeEnddate.getTime() : -1);
        dest.writeString(this.activeCoOrganized);
        dest.writeString(this.activeHost);
        dest.writeString(this.activeAddr);
        dest.writeString(this.activePlace);
        dest.writeString(this.activeShortDescription);
        dest.writeInt(this.couponOrderCount);
        dest.writeInt(this.signupCount);
        dest.writeInt(this.cutCount);
        dest.writeInt(this.sumCount);
        dest.writeLong(this.activeBegindatestring != null ? this.activeBegindatestring.getTime() : -1);
        if (this.activeEnddatestring != null) {
            enddatestringTime = this.activeEnddatestring.getTime();
        }
        dest.writeLong(enddatestringTime);
        dest.writeString(this.activePS);
        dest.writeInt(this.activityPayType);
        // Booleans are written as int 1 or 0; the reader treats only 1 as true.
        dest.writeInt(this.isPurchaseAvailable ? 1 : 0);
        dest.writeString(this.buttonText);
        dest.writeString(this.buttonTextEn);
        dest.writeString(this.salesModel);
        // writeTypedList records a null list with a marker that createTypedArrayList reads back as
        // null, which getPointModel then covers.
        dest.writeTypedList(this.pointModel);
    }

    /**
     * Reads in exactly writeToParcel's order; each read consumes the next value, so one misplaced
     * read shifts every later field.
     */
    public BaseFunActivity(Parcel in) {
        this.pid = in.readLong();
        this.serialno = in.readString();
        this.activeCompanyId = in.readString();
        this.activeName = in.readString();
        this.activeFlag = in.readString();
        long tmpActiveBeginDate = in.readLong();
        // Receives the activeEnddatestring value and stays null when the parcel carried -1.
        Date date = null;
        this.activeBegindate = tmpActiveBeginDate == -1 ? null : new Date(tmpActiveBeginDate);
        long tmpActiveEndDate = in.readLong();
        this.activeEnddate = tmpActiveEndDate == -1 ? null : new Date(tmpActiveEndDate);
        this.activeCoOrganized = in.readString();
        this.activeHost = in.readString();
        this.activeAddr = in.readString();
        this.activePlace = in.readString();
        this.activeShortDescription = in.readString();
        this.couponOrderCount = in.readInt();
        this.signupCount = in.readInt();
        this.cutCount = in.readInt();
        this.sumCount = in.readInt();
        long tmpActiveBeginDateString = in.readLong();
        this.activeBegindatestring = tmpActiveBeginDateString == -1 ? null : new Date(tmpActiveBeginDateString);
        long tmpActiveEndDateString = in.readLong();
        if (tmpActiveEndDateString != -1) {
            date = new Date(tmpActiveEndDateString);
        }
        this.activeEnddatestring = date;
        this.activePS = in.readString();
        this.activityPayType = in.readInt();
        this.isPurchaseAvailable = in.readInt() == 1;
        this.buttonText = in.readString();
        this.buttonTextEn = in.readString();
        this.salesModel = in.readString();
        // Builds each element with PointModelInfos.CREATOR.
        this.pointModel = in.createTypedArrayList(PointModelInfos.CREATOR);
    }
}
