/*
 * Bundles an activity's detail lists (activities, coupons, company data and images) with a
 * description, and decides whether the activity can be bought. hasValidTicket first asks
 * isEnablePurchase, which looks only at the first activity. It then requires every activity to
 * pass isVailActivity, and finally checks the coupons for available tickets. The purchase button
 * text also comes from the first activity, chosen by the app's language resource.
 */
package com.syvaro.stayfun.option.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;

import java.util.List;

public class FunActivityEventsDetail implements Parcelable {
    public static final Creator<FunActivityEventsDetail> CREATOR = new Creator<FunActivityEventsDetail>() {
        public FunActivityEventsDetail createFromParcel(Parcel in) {
            return new FunActivityEventsDetail(in);
        }

        public FunActivityEventsDetail[] newArray(int size) {
            return new FunActivityEventsDetail[size];
        }
    };
    private static final int NOT_LIMIT = -1;
    private List<CompanyData> CompanyData;
    private List<FunActivityImage> FunActivityImages;
    private List<BaseFunActivity> FunActivity;
    private List<FunActivityCoupon> FunActivityCoupons;
    private String description;

    /**
     * Any exception, such as a null or empty activity list, gives false instead of propagating.
     */
    private boolean isEnablePurchase() {
        boolean enabled = true;
        try {
            if (!((BaseFunActivity) getFunActivity().get(0)).isPurchaseAvailable()) {
                enabled = false;
            }
            return enabled;
        } catch (Exception e) {
            return false;
        }
    }

    public List<CompanyData> getCompanyData() {
        return this.CompanyData;
    }

    public String getDescription() {
        return TextUtils.isEmpty(this.description) ? "" : this.description;
    }

    public List<BaseFunActivity> getFunActivity() {
        return this.FunActivity;
    }

    public List<FunActivityCoupon> getFunActivityCoupons() {
        return this.FunActivityCoupons;
    }

    public List<FunActivityImage> getFunActivityImages() {
        return this.FunActivityImages;
    }

    public String getPurchaseButtonText() {
        try {
            final String enUS = "en-us";
            // English text is used only when the preferences_language string resource equals
            // "en-us"; any exception, such as an empty activity list, gives "".
            return TextUtils.isEmpty(enUS) || !enUS.equals(StayFunApplication.getAppContext().getString(R.string.preferences_language)) ? getFunActivity().get(0).getButtonText() : getFunActivity().get(0).getButtonTextEn();
        } catch (Exception e) {
            return "";
        }
    }

    public boolean hasValidTicket() {
        if (!isEnablePurchase()) {
            return false;
        }
        for (BaseFunActivity funActivity : getFunActivity()) {
            if (!funActivity.isVailActivity()) {
                return false;
            }
        }
        int remainingTotal = 0;
        // Invalid coupons are skipped, and a valid coupon with couponOrder -1 counts as unlimited
        // and returns true at once. Otherwise the remaining counts of valid coupons are summed:
        // valid coupons with 0 and 2 left give 2 and true, while all zeros give false.
        for (FunActivityCoupon funActivityCoupon : getFunActivityCoupons()) {
            if (!funActivityCoupon.isValidTicket()) {
                continue;
            }
            if (funActivityCoupon.getCouponOrder() == -1) {
                return true;
            }
            remainingTotal += funActivityCoupon.getRemainingTicket();
        }
        return remainingTotal > 0;
    }

    public String toString() {
        // The description is not part of this text.
        return "FunActivityEventsDetail{FunActivity=" + this.FunActivity + ", FunActivityCoupons=" + this.FunActivityCoupons + ", FunActivityImages=" + this.FunActivityImages + ", CompanyData=" + this.CompanyData + '}';
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The constructor must read the same five values in this order: description, activities,
        // coupons, company data, images.
        dest.writeString(this.description);
        dest.writeTypedList(this.FunActivity);
        dest.writeTypedList(this.FunActivityCoupons);
        dest.writeTypedList(this.CompanyData);
        dest.writeTypedList(this.FunActivityImages);
    }

    public FunActivityEventsDetail(Parcel in) {
        this.description = in.readString();
        this.FunActivity = in.createTypedArrayList(BaseFunActivity.CREATOR);
        this.FunActivityCoupons = in.createTypedArrayList(FunActivityCoupon.CREATOR);
        // qualified because the field of the same name hides the type here
        this.CompanyData = in.createTypedArrayList(com.syvaro.stayfun.option.data.CompanyData.CREATOR);
        this.FunActivityImages = in.createTypedArrayList(FunActivityImage.CREATOR);
    }

    public FunActivityEventsDetail() {
    }
}
