/*
 * Holds one ticket's data and turns its numeric useStatus into display text and flags. A status
 * text is produced only when syscodeIsSuccess holds. Otherwise getStateText returns a fixed error
 * text and getSysMessage supplies a fallback message. Several labels come from string resources
 * through the application context, so getStateText needs that context to be available.
 */
package com.syvaro.stayfun_dev.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;

import java.util.List;

public class FunActivityTicketInfoEntity {

    /**
     * Values of useStatus used by getStateText, canExchange and isUnused.
     */
    private static final int STATE_UNUSED = 0;

    private static final int STATE_REFUNDS  = 1;

    private static final int STATE_USED = 2;

    private static final int STATE_REVIEW = 3;

    private static final int STATUS_UNVERIFIED = 5; //查核中

    private static final int STATUS_REJECTED = 6; //已駁回

    private static final int STATUS_VERIFIED =7;  //已核准

    private String paymentSerialno;

    private String paymentShotSerialno;

    private String couponName;

    private int couponPrice;

    private int useStatus;

    private String waitingSequence;

    /**
     * Gson reads this list from a JSON key that starts with a capital letter, unlike the field
     * name.
     */
    @SerializedName("SignupUserInfoList")
    private List<ColumnData> signupUserInfoList;

    private int sysCode;

    private String sysMessage;

    /**
     * True for useStatus 0, 2 or 7, which are the values of STATE_UNUSED, STATE_USED and
     * STATUS_VERIFIED. The refund, review, unverified and rejected states give false.
     */
    public boolean canExchange() {

        return useStatus  == STATE_UNUSED || useStatus == 2 || useStatus == 7;

    }

    public String getBuyerName() {

        if (signupUserInfoList == null || signupUserInfoList.isEmpty()) {
            return "";
        }

        // Returns the value of the first entry whose column name equals accountname in any case,
        // and that value may itself be null. No match gives an empty string.
        for (ColumnData columnData : signupUserInfoList) {

            if (columnData.columnName != null && columnData.columnName.equalsIgnoreCase("accountname")) {

                return columnData.columnValue;
            }

        }

        return "";
    }

    public String getCouponName() {
        return couponName;
    }

    public String getPaymentSerialno() {
        return paymentSerialno;
    }

    public String getPaymentShotSerialno() {
        return paymentShotSerialno;
    }

    public List<ColumnData> getSignupUserInfoList() {
        return signupUserInfoList;
    }

    public String getStateText() {

        if (syscodeIsSuccess()) {

            // Any useStatus outside the listed constants, such as 4, shows the same label as an
            // unused ticket.
            switch (useStatus) {

                case STATE_UNUSED:
                    return StayFunApplication.getAppContext().getString(R.string.fun_activity_state_unused);


                case STATE_REFUNDS:
                    return StayFunApplication.getAppContext().getString(R.string.fun_activity_state_refunds);


                case STATE_USED:
                    return StayFunApplication.getAppContext().getString(R.string.fun_activity_state_used);


                case STATE_REVIEW:
                    return StayFunApplication.getAppContext().getString(R.string.fun_activity_state_in_review);


                case STATUS_UNVERIFIED:
                    return "查核中";


                case STATUS_REJECTED:
                    return "已駁回";


                case STATUS_VERIFIED:
                    return "已核准";


                default:
                    return StayFunApplication.getAppContext().getString(R.string.fun_activity_state_unused);

            }

        }
        else {
            // A failed sysCode hides the ticket status entirely and shows this fixed text instead.
            return "狀態異常";
        }

    }

    public int getSysCode() {
        return sysCode;
    }

    public String getSysMessage() {
        if (TextUtils.isEmpty(sysMessage)) {
            return "抱歉，此票券狀態異常，請稍後再試或連繫客戶，謝謝。";

        }
        return sysMessage;
    }

    public String getWaitingSequence() {
        return waitingSequence;
    }

    /**
     * Counts a verified ticket as unused too, so status 7 and status 0 both return true.
     */
    public boolean isUnused() {
        return useStatus == STATE_UNUSED || useStatus == STATUS_VERIFIED;
    }

    public boolean syscodeIsSuccess() {

        return sysCode == 20000;
    }

    public class ColumnData {

        private String columnName;

        private String columnValue;

        private String customColumnName;

        public String getColumnName() {
            return columnName;
        }

        public String getColumnValue() {
            return columnValue;
        }

        public String getCustomColumnName() {
            return customColumnName;
        }

    }

}
