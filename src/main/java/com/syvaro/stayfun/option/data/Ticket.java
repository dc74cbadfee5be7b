/*
 * Models a purchasable coupon ticket as a Product that can be built from a local database row or
 * from a Parcel. The cursor constructor and getContentValues use the same nine columns, so a saved
 * ticket keeps only those fields. writeToParcel and the Parcel constructor carry the instance
 * fields except errorMsg and the two constants, always in one fixed order after the Product part.
 * Sale state is derived from lastUseTime through one lazily created, class-wide date converter,
 * combined with the purchase limit and the saleStatus flag. The point-model getters never return
 * null or empty lists; they substitute a default zero-point entry instead.
 */
package com.syvaro.stayfun.option.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.logging.DateFormatter;

public class Ticket extends Product {
    /**
     * Mode value meaning the user may pick; both branchesMode and subProductsMode are compared
     * against it.
     */
    private final int CAN_CHOOSE = 0;
    private final int ZERO = 0;
    private String ticketId;
    private String filterId;
    private String couponName;
    private String imageTxt;
    private String description;
    private String rule;
    private int quantity;
    private int soldQuantity;
    private int cost;
    private int originalPrice;
    private int salePrice;
    private String note;
    private ArrayList<Banner> couponImages;
    private ArrayList<Store> branches;
    private float aveScore;
    private int scoreTimes;
    private int clickCount;
    private String lastUseTime;
    private String lastUseTimeDisplay;
    private int saleNumLimit;
    private int branchesMode;
    private int subProductsMode;
    private boolean saleStatus;
    private int myScore;
    private ArrayList<String> exceptDate;
    private ArrayList<PointModelInfos> pointModelInfos;
    private ArrayList<CouponPointModelInfos> couponPointModelInfos;
    private ArrayList<SubProduct> subProducts;
    /**
     * Shared by every Ticket and created on first use by getTimeConverter; stays null until then.
     */
    private static DateFormatter timeConverter;
    private String errorMsg;
    private int StayfunBuyInterval;
    private int pointOption;

    /**
     * Rebuilds a ticket from a row holding the columns getContentValues writes. All other fields
     * keep their defaults, so lists stay null and quantity and saleNumLimit stay 0, which makes
     * hasTicket false.
     */
    public Ticket(Cursor cursor) {
        dataDesc = cursor.getInt(cursor.getColumnIndex("product_type"));
        storeId = cursor.getString(cursor.getColumnIndex("storeId"));
        storeName = cursor.getString(cursor.getColumnIndex("storeName"));
        description = cursor.getString(cursor.getColumnIndex("description"));
        imageUrl = cursor.getString(cursor.getColumnIndex("imageUrl"));

        ticketId = cursor.getString(cursor.getColumnIndex("ticketId"));
        couponName = cursor.getString(cursor.getColumnIndex("ticketName"));
        salePrice = cursor.getInt(cursor.getColumnIndex("sale_price"));
        clickCount = cursor.getInt(cursor.getColumnIndex("clickCount"));
    }

    /**
     * Lazily builds the single converter from a full timestamp pattern and a date-only pattern,
     * using the default locale at the first call; later locale changes do not rebuild it.
     */
    private static DateFormatter getTimeConverter() {
        if (null == timeConverter) {
            final String format = "yyyy/MM/dd HH:mm:ss 'GMT'";
            final String mSimpleDateFormat = "yyyy/MM/dd";
            timeConverter = new DateFormatter(format, mSimpleDateFormat, Locale.getDefault());
        }
        return timeConverter;
    }

    /**
     * True only when branchesMode is 0 and there are at least two branches. A single branch or a
     * null list gives false, so noNeedToChooseBranches is then true.
     */
    public boolean canChooseBranches() {
        if (null == branches)
            return false;
        return branchesMode == CAN_CHOOSE && null != branches && branches.size() > 1;
    }

    /**
     * Same rule as canChooseBranches, applied to subProducts and subProductsMode.
     */
    public boolean canChooseSubProducts() {
        if (null == subProducts)
            return false;
        return subProductsMode == CAN_CHOOSE && null != subProducts && subProducts.size() > 1;
    }

    /**
     * True when the raw pointModelInfos list holds at least one entry; unlike getPointModelInfos,
     * it does not count the default entry.
     */
    public boolean checkPointModelInfos() {
        if (null == pointModelInfos || pointModelInfos.size() <= 0) {
            return false;
        } else {
            return true;
        }
    }

    public float getAveScore() {
        return aveScore;
    }

    @Override
    public ArrayList<Banner> getBanner() {
        return couponImages;
    }

    public ArrayList<Store> getBranches() {
        return branches;
    }

    public int getBranchesMode() {
        return branchesMode;
    }

    public int getBranchesSize() {
        if (null == branches) {
            return 0;
        } else {
            return branches.size();
        }
    }

    public int getClickCount() {
        return clickCount;
    }

    /**
     * Writes the columns the cursor constructor reads back; product_type is always 1 here,
     * whatever dataDesc holds.
     */
    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();

        values.put("product_type", 1);
        values.put("storeId", storeId);
        values.put("storeName", storeName);
        values.put("description", description);
        values.put("imageUrl", imageUrl);

        values.put("ticketId", ticketId);
        values.put("ticketName", couponName);
        values.put("sale_price", salePrice);
        values.put("clickCount", clickCount);

        return values;
    }

    public int getCost() {
        return cost;
    }

    /**
     * Returns a new list on each call. It holds the stored entries, or, when the field is null or
     * empty, a single default entry with serial number "0" and code 0, so callers never get null
     * or an empty list.
     */
    public ArrayList<CouponPointModelInfos> getCouponPointModelInfos() {
        ArrayList<CouponPointModelInfos> pointModel2Info = new ArrayList<CouponPointModelInfos>();
        if (null == couponPointModelInfos) {
            CouponPointModelInfos couponPointModelInfos = new CouponPointModelInfos();
            couponPointModelInfos.setName("享樂金");
            couponPointModelInfos.setSerialno("0");
            couponPointModelInfos.setCode(0);
            pointModel2Info.add(couponPointModelInfos);
        } else {
            if (couponPointModelInfos.size() <= 0) {
                CouponPointModelInfos couponPointModelInfos = new CouponPointModelInfos();
                couponPointModelInfos.setName("享樂金");
                couponPointModelInfos.setSerialno("0");
                couponPointModelInfos.setCode(0);
                pointModel2Info.add(couponPointModelInfos);
            } else {
                pointModel2Info.addAll(this.couponPointModelInfos);
            }
        }

        return pointModel2Info;
    }

    public String getDescription() {
        return description;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getFilterId() {
        return filterId;
    }

    public String getImageTxt() {
        return imageTxt;
    }

    /**
     * Parses lastUseTime through the shared converter, using the patterns set in getTimeConverter.
     */
    public Date getLastUseTime() {
        return getTimeConverter().parseDate(lastUseTime);
    }

    public String getLastUseTimeDisplay() {
        return lastUseTimeDisplay;
    }

    /**
     * The buyable count is the smaller of stock quantity and per-sale limit: quantity 5 and
     * saleNumLimit 2 give 2. Either being 0 gives 0, and hasTicket then turns false.
     */
    public int getLimit() {
        int limit = Math.min(this.quantity, this.saleNumLimit);

        return limit;
    }

    public int getMyScore() {
        return myScore;
    }

    public String getNote() {
        return note;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    /**
     * Same fallback as getCouponPointModelInfos, with the default entry also given 0 available
     * points.
     */
    public ArrayList<PointModelInfos> getPointModelInfos() {
        ArrayList<PointModelInfos> pointModel1Info = new ArrayList<PointModelInfos>();
        if (null == pointModelInfos) {
            PointModelInfos pointModelInfos = new PointModelInfos();
            pointModelInfos.setAvailablePoint(0);
            pointModelInfos.setName("享樂金");
            pointModelInfos.setSerialno("0");
            pointModelInfos.setCode(0);

            pointModel1Info.add(pointModelInfos);
        } else {
            if (pointModelInfos.size() <= 0) {
                PointModelInfos pointModelInfos = new PointModelInfos();
                pointModelInfos.setAvailablePoint(0);
                pointModelInfos.setName("享樂金");
                pointModelInfos.setSerialno("0");
                pointModelInfos.setCode(0);

                pointModel1Info.add(pointModelInfos);
            } else {
                pointModel1Info.addAll(this.pointModelInfos);
            }
        }

        return pointModel1Info;
    }

    public int getPointOption() {
        return pointOption;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getRule() {
        return rule;
    }

    public int getSalePrice() {
        return salePrice;
    }

    /**
     * Picks one of three resource strings read through the application context; the checks run in
     * order, so the first match wins.
     */
    public String getSaleStateTxt() {
        // Not expired yet nothing left to buy, for example a limit of 0 with lastUseTime still in
        // the future.
        if (!isExpired() && !hasTicket()) {
            return StayFunApplication.getAppContext().getString(R.string.coupon_completely_expired);
        } else if (isOnSale() && !isExpired() && hasTicket()) {
            return StayFunApplication.getAppContext().getString(R.string.coupon_onSale);
        }
        return StayFunApplication.getAppContext().getString(R.string.coupon_offSale);
    }

    public int getScoreTimes() {
        return scoreTimes;
    }

    /**
     * Reformats the raw lastUseTime through the shared converter on each call rather than
     * returning a stored value.
     */
    public String getSimpleDateFormat() {
        return getTimeConverter().reformat(lastUseTime);
    }

    public int getSoldQuantity() {
        return soldQuantity;
    }

    /**
     * Clamps to at least 1: a stored 0 or negative value reads as 1, while 3 stays 3.
     */
    public int getStayfunBuyInterval() {
        if (StayfunBuyInterval > 1) {
            return StayfunBuyInterval;
        }
        return 1;
    }

    public ArrayList<SubProduct> getSubProducts() {
        return subProducts;
    }

    public int getSubProductsMode() {
        return subProductsMode;
    }

    public int getSubProductsSize() {
        if (null == subProducts) {
            return 0;
        } else {
            return subProducts.size();
        }
    }

    public String getTicketId() {
        return ticketId;
    }

    public String getTicketName() {
        return couponName;
    }

    /**
     * Works on the defaulted list, so a null or empty pointModelInfos yields the single zero-point
     * entry and returns false. Returns true as soon as any entry has more than 0 available points.
     */
    public boolean hasPoint() {
        ArrayList<PointModelInfos> pointModel = new ArrayList<>();
        pointModel.addAll(getPointModelInfos());
        if (0 == pointModel.size()) {
            return false;
        }
        for (int i = 0; i < pointModel.size(); i++) {
            if (pointModel.get(i).getAvailablePoint() > 0) {
                return true;
            }
        }
        return false;
    }

    public boolean hasTicket() {
        return getLimit() > 0;
    }

    /**
     * A ticket counts as expired unless the converter reports lastUseTime as being in the future.
     */
    public boolean isExpired() {
        return !getTimeConverter().isInFuture(lastUseTime);
    }

    @Override
    public boolean isFavorite() {
        // Queries the local database by ticketId on every call; the result is not cached.
        return DBManager.getInstance().isFavoriteByTicketId(ticketId);
    }

    public boolean isOnSale() {
        return saleStatus;
    }

    public boolean isRated() {
        return myScore > 0;
    }

    public boolean noNeedToChooseBranches() {
        return !canChooseBranches();
    }

    public boolean noNeedToChooseSubProduct() {
        return !canChooseSubProducts();
    }

    public void setAveScore(float aveScore) {
        this.aveScore = aveScore;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setMyScore(int myScore) {
        this.myScore = myScore;
    }

    public void setPointOption(int pointOption) {
        this.pointOption = pointOption;
    }

    public void setScoreTimes(int scoreTimes) {
        this.scoreTimes = scoreTimes;
    }

    public void setStayfunBuyInterval(int stayfunBuyInterval) {
        StayfunBuyInterval = stayfunBuyInterval;
    }

    @Override
    public String toString() {
        return "Ticket{" +
                "CAN_CHOOSE=" + CAN_CHOOSE +
                ", ZERO=" + ZERO +
                ", ticketId='" + ticketId + '\'' +
                ", filterId='" + filterId + '\'' +
                ", couponName='" + couponName + '\'' +
                ", imageTxt='" + imageTxt + '\'' +
                ", description='" + description + '\'' +
                ", rule='" + rule + '\'' +
                ", quantity=" + quantity +
                ", soldQuantity=" + soldQuantity +
                ", cost=" + cost +
                ", originalPrice=" + originalPrice +
                ", salePrice=" + salePrice +
                ", note='" + note + '\'' +
                ", couponImages=" + couponImages +
                ", branches=" + branches +
                ", subProducts=" + subProducts +
                ", aveScore=" + aveScore +
                ", scoreTimes=" + scoreTimes +
                ", clickCount=" + clickCount +
                ", lastUseTime='" + lastUseTime + '\'' +
                ", lastUseTimeDisplay='" + lastUseTimeDisplay + '\'' +
                ", saleNumLimit=" + saleNumLimit +
                ", branchesMode=" + branchesMode +
                ", subProductsMode=" + subProductsMode +
                ", saleStatus=" + saleStatus +
                ", myScore=" + myScore +
                ", exceptDate=" + exceptDate +
                ", pointModelInfos=" + pointModelInfos +
                ", couponPointModelInfos=" + couponPointModelInfos +
                ", errorMsg='" + errorMsg + '\'' +
                ", StayfunBuyInterval=" + StayfunBuyInterval +
                ", pointOption=" + pointOption +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Product part is written first. The Parcel constructor must read the fields back in
     * exactly this order and with matching types, or every later value is shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(this.ticketId);
        dest.writeString(this.filterId);
        dest.writeString(this.couponName);
        dest.writeString(this.imageTxt);
        dest.writeString(this.description);
        dest.writeString(this.rule);
        dest.writeInt(this.quantity);
        dest.writeInt(this.soldQuantity);
        dest.writeInt(this.cost);
        dest.writeInt(this.originalPrice);
        dest.writeInt(this.salePrice);
        dest.writeString(this.note);
        dest.writeSerializable(this.couponImages);
        dest.writeTypedList(this.branches);
        dest.writeFloat(this.aveScore);
        dest.writeInt(this.scoreTimes);
        dest.writeString(this.lastUseTime);
        dest.writeString(this.lastUseTimeDisplay);
        dest.writeInt(this.saleNumLimit);
        // clickCount is written after saleNumLimit rather than in declaration order; the reader
        // mirrors this.
        dest.writeInt(this.clickCount);
        dest.writeInt(this.branchesMode);
        dest.writeInt(this.subProductsMode);
        dest.writeTypedList(this.subProducts);
        dest.writeTypedList(this.pointModelInfos);
        dest.writeTypedList(this.couponPointModelInfos);
        // The boolean travels as one byte, 1 for true and 0 for false.
        dest.writeByte(this.saleStatus ? (byte) 1 : (byte) 0);
        dest.writeInt(this.myScore);
        dest.writeSerializable(this.exceptDate);
        dest.writeInt(this.StayfunBuyInterval);
        dest.writeInt(this.pointOption);
    }

    /**
     * Mirrors writeToParcel step for step after super(in) consumes the Product part; errorMsg is
     * not carried and comes back null.
     */
    public Ticket(Parcel in) {
        super(in);

        this.ticketId = in.readString();
        this.filterId = in.readString();
        this.couponName = in.readString();
        this.imageTxt = in.readString();
        this.description = in.readString();
        this.rule = in.readString();
        this.quantity = in.readInt();
        this.soldQuantity = in.readInt();
        this.cost = in.readInt();
        this.originalPrice = in.readInt();
        this.salePrice = in.readInt();
        this.note = in.readString();
        this.couponImages = (ArrayList<Banner>) in.readSerializable();
        this.branches = in.createTypedArrayList(Store.CREATOR);
        this.aveScore = in.readFloat();
        this.scoreTimes = in.readInt();
        this.lastUseTime = in.readString();
        this.lastUseTimeDisplay = in.readString();
        this.saleNumLimit = in.readInt();
        this.clickCount = in.readInt();
        this.branchesMode = in.readInt();
        this.subProductsMode = in.readInt();
        this.subProducts = in.createTypedArrayList(SubProduct.CREATOR);
        this.pointModelInfos = in.createTypedArrayList(PointModelInfos.CREATOR);
        this.couponPointModelInfos = in.createTypedArrayList(CouponPointModelInfos.CREATOR);
        this.saleStatus = in.readByte() != 0;
        this.myScore = in.readInt();
        this.exceptDate = (ArrayList<String>) in.readSerializable();
        this.StayfunBuyInterval = in.readInt();
        this.pointOption = in.readInt();
    }

    /**
     * Android's Parcelable mechanism uses this to rebuild tickets, and arrays of them, from a
     * Parcel.
     */
    public static final Parcelable.Creator<Ticket> CREATOR = new Parcelable.Creator<Ticket>() {
        @Override
        public Ticket createFromParcel(Parcel source) {
            return new Ticket(source);
        }

        @Override
        public Ticket[] newArray(int size) {
            return new Ticket[size];
        }
    };
}
