/*
 * Holds one order summary (identifiers, names, ticket counts, status, amounts and per-ticket
 * TicketDetail entries) and turns raw fields into display values. Two static DateFormatter
 * instances are built when the class loads. The first formats orderDate; the second, also exposed
 * by getTimeConverterWithMinutes, formats ticket transaction dates. TicketDetail uses the same
 * status and exchange-mode numbering as the coupon entity and adds exchangeability rules for fun
 * activities and coupons. Getters turn the nullable Integer and Boolean fields into 0 and false.
 */
package com.syvaro.stayfun_dev.entity;

import android.text.TextUtils;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;

import java.util.List;
import java.util.Locale;

import app.logging.DateFormatter;

public class OrderEntity{

    /**
     * Both formatters share the GMT-suffixed first pattern and the default locale. They differ
     * only in the second pattern: this one keeps only the date, and the next also keeps hours,
     * minutes and seconds.
     */
    private static DateFormatter timeConverterGMT = new DateFormatter(
            "yyyy/MM/dd HH:mm:ss 'GMT'",
            "yyyy/MM/dd",
            Locale.getDefault());

    private static DateFormatter timeConverterGMTWithMinutes = new DateFormatter(
            "yyyy/MM/dd HH:mm:ss 'GMT'",
            "yyyy/MM/dd HH:mm:ss",
            Locale.getDefault());

    private static final int ORDER_TYPE_FUN_PLAZA = 1003;

    private String orderId;

    private String orderNo;

    private String orderName;

    private String orderTitle;  // 訂單名稱抬頭

    private int ticketEffectiveCount;  // 可使用的票券數量

    private int ticketTotalCount;

    private int ticketCutCount;

    private String orderDate;

    private String orderDateTime;

    private int orderItemCount;

    private String orderStatusName; // 訂單狀態說明

    private int orderStatus; //訂單狀態

    private int orderType; //訂單類型

    private String url; // 圖片url

    private int orderCategory; // 訂單所屬類型

    /**
     * Boxed, so it may be null; getTotalAmount reports null as 0.
     */
    private Integer totalAmount; //訂單整體點數和金額

    private int pointAmount;

    private int cashAmount;

    private List<TicketDetail> ticketDetails;

    /**
     * Boxed, so it may be null; isJoinClubMasterOrder reports null as false.
     */
    private Boolean isJoinClubMasterOrder; //是否為加入會員的訂單

    /**
     * Non-static inner class, so each TicketDetail carries a reference to its OrderEntity. Unlike
     * the coupon entity's ExchangeEntity, it is not Serializable.
     */
    public class TicketDetail {
        // 兌換狀態：1：可兌換；2：已使用；3：退貨中；4：已退貨
        // 未使用, 已使用, 退貨中, 已退貨, 已失效, 已過期, 查核中
        // 5:己失效;  6:已過期;    7:查核中;  8.已駁回 9.已核准 10.尚未成團
        private static final int STATUS_USED = 2;
        private static final int STATUS_REFUNDING= 3;
        private static final int STATUS_REFUNDED = 4;
        private static final int STATUS_INVALID = 5;
        private static final int STATUS_EXPIRED = 6;
        private static final int STATUS_UNVERIFIED= 7;
        private static final int STATUS_REJECTED = 8;
        private static final int STATUS_VERIFIED = 9;
        private static final int STATUS_GROUPBUYINGUNSUCCESS = 10;
        private static final int STATUS_CAN_EXCHANGE = 1;

        // 兌換方式：1：兌換碼；2：兌換券圖片；3：兌換連結
        private static final int EXCHANGE_MODE_CODE = 1;
        private static final int EXCHANGE_MODE_PIC = 2;
        private static final int EXCHANGE_MODE_WEB = 3;

        private String serialNo;

        private String ticketAccountName; //開立方名稱

        private String exchangeCode; //兌換碼

        private String transactionDate;

        // 兌換方式：1：兌換碼；2：兌換券圖片；3：兌換連結
        private int exchangeMode;

        // 兌換狀態：1：可兌換；2：已使用；3：退貨中；4：已退貨
        // 未使用, 已使用, 退貨中, 已退貨, 已失效, 已過期, 查核中
        // 5:己失效;  6:已過期;    7:查核中;
        private int status;

        private String orderNo;

        private String tickNumber;

        private String productUrl;

        private String waitingSequence;

        private String ticketName;

        private String ticketStoreName;

        private int sysCode;

        private String sysMessage;

        public String getWaitingSequence() {
            return waitingSequence;
        }

        public String getTicketStoreName() {
            return ticketStoreName;
        }

        /**
         * 狀態為可兌換、已使用或已核准時回傳true
         * */
        public boolean canExchangeForFunActivity() {
            return this.status == STATUS_CAN_EXCHANGE || this.status == STATUS_USED || this.status == STATUS_VERIFIED;
        }

        /**
         * 狀態為可兌換或已過期時回傳true
         * */
        public boolean canExchangeForCoupon(){
            return this.status == STATUS_CAN_EXCHANGE || status == STATUS_EXPIRED;
        }

        public String getExchangeCode() {
            return exchangeCode;
        }

        public String getProductUrl() {
            return productUrl;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Same mapping as the coupon entity: resource text for statuses 1 to 6, literals for 7 to
         * 10, and status-1 text for any other value. Whenever sysCode is not 20000, a fixed
         * abnormal-state literal is returned.
         */
        public String getStateText(){
            if (syscodeIsSuccess()){
                switch (status) {
                    case STATUS_CAN_EXCHANGE:
                        return StayFunApplication.getAppContext().getString(R.string.quant_state_can_exchange);

                    case STATUS_USED:
                        return StayFunApplication.getAppContext().getString(R.string.quant_state_used);

                    case STATUS_REFUNDING:
                        return StayFunApplication.getAppContext().getString(R.string.quant_state_refunding);

                    case STATUS_REFUNDED:
                        return StayFunApplication.getAppContext().getString(R.string.quant_state_refunded);

                    case STATUS_INVALID:
                        return StayFunApplication.getAppContext().getString(R.string.quant_state_invalid);

                    case STATUS_EXPIRED:
                        return StayFunApplication.getAppContext().getString(R.string.quant_state_expired);

                    case STATUS_UNVERIFIED:
                        return "查核中";

                    case STATUS_REJECTED:
                        return "已駁回";

                    case STATUS_VERIFIED:
                        return "已核准";

                    case STATUS_GROUPBUYINGUNSUCCESS:
                        return "尚未成團";

                    default:
                        return StayFunApplication.getAppContext().getString(R.string.quant_state_can_exchange);
                }
            }else{
                return "狀態異常";
            }
        }

        /**
         * Passes transactionDate straight to the formatter that keeps the time of day.
         */
        public String getTransactionDate() {
            return timeConverterGMTWithMinutes.reformat(transactionDate);
        }

        public String getTicketName() {
            return ticketName;
        }

        public String getTicketAccountName() {
            return ticketAccountName;
        }

        public String getTickNumber() {
            return tickNumber;
        }

        public boolean isCodeExchangeMode() {
            return exchangeMode == EXCHANGE_MODE_CODE;
        }

        public boolean isPicExchangeMode() {
            return exchangeMode == EXCHANGE_MODE_PIC;
        }

        public boolean isWebExchangeMode() {
            return exchangeMode == EXCHANGE_MODE_WEB;
        }

        public boolean syscodeIsSuccess(){
            return sysCode == 20000;
        }
        public int getSysCode() {
            return sysCode;
        }

        public String getSysMessage() {
            return TextUtils.isEmpty(sysMessage)?"抱歉，此票券狀態異常，請稍後再試或連繫客戶，謝謝。":sysMessage;
        }

        public boolean isUnUsed(){
            return status == STATUS_CAN_EXCHANGE || status == STATUS_VERIFIED;
        }

    }

    public static DateFormatter getTimeConverterWithMinutes() {
        return timeConverterGMTWithMinutes;
    }

    public int getCashAmount() {
        return cashAmount;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public int getTicketEffectiveCount() {
        return ticketEffectiveCount;
    }

    public String getOrderDate() {
        return timeConverterGMT.reformat(orderDate);
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderItemCount() {
        return orderItemCount;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getOrderType(){
        return orderType;
    }

    public String getUrl() {
        return url;
    }

    public List<TicketDetail> getTicketDetails() {
        return ticketDetails;
    }

    public boolean isHaveTickets(){
        return ticketDetails != null && !ticketDetails.isEmpty();
    }

    /**
     * Based on the ticketEffectiveCount field, not on the ticketDetails list.
     */
    public boolean isHaveEffectiveTicket(){
        return ticketEffectiveCount > 0;
    }

    /**
     * Returns true as soon as any ticket has exactly the given status. A null or empty ticket list
     * returns false for every status. Example: tickets with statuses 1 and 4 give true for 4 and
     * false for 2.
     */
    public boolean filterTicketStatus(int status){
        if(!isHaveTickets()){
            return false;
        }

        for (TicketDetail td : ticketDetails){
            if (td.getStatus() == status){
                return true;
            }
        }

        return false;
    }

    public Integer getTotalAmount() {
        return totalAmount == null ? 0: totalAmount;
    }

    public boolean isJoinClubMasterOrder() {
        return isJoinClubMasterOrder == null ? false : isJoinClubMasterOrder;
    }

    public boolean isFunPlazaType(){
        return orderType == ORDER_TYPE_FUN_PLAZA;
    }
}
