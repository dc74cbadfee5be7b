/*
 * Holds the details of one coupon order (amounts, payment, invoice, expiry, branches and the
 * individual exchange codes) and derives display text and refund eligibility from them. Date
 * strings are reformatted through one lazily created static DateFormatter, which ExchangeEntity
 * reaches through getSharedTimeConverter. canRefund combines an order-level flag (enableRefund)
 * with a scan of every exchange code's status (checkRefundStatus). getRefundableExchangeCodes
 * picks out the individual codes that can be refunded. The outer class and its nested types
 * implement Serializable; the static formatter is not part of the serialized state.
 */
package com.syvaro.stayfun_dev.entity;

import android.text.TextUtils;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.logging.DateFormatter;

public class OrderCouponInfoEntity implements Serializable {

    /**
     * Shared by all instances and created on first use in getTimeConverter. Because it is static,
     * it is not written when an instance is serialized.
     */
    private static DateFormatter timeConverter;

    /**
     * expiryType values read by getExpiryDate and isExpired. Any other value gives an empty expiry
     * text but is still judged by date in isExpired.
     */
    private static final int EXPIRY_TYPE_DEALINE = 0;//到期日

    private static final int EXPIRY_TYPE_NO_LIMITED = 1;//不限時

    /**
     * enableRefund treats only this refundStatus value as inside the refund period; every other
     * value disables refunds.
     */
    private static final int REFUND_STATE_CAN_REFUND = 0; //可退貨

    private String orderNo;

    private String ticketId;

    private String couponName;

    private String imageUrl;

    private String orderDate;

    private String expiryDate;

    private int expiryType;

    private int totalCount;

    private int pointAmount;

    private int cashAmount;

    private int availableCount;

    private int cardType;

    private String invoiceNo;

    private int invoiceType;

    private InvoiceInfoEntity invoiceInfo;

    private String specificProduct;

    private String specificBranch;

    private List<OrderHistoryEntity> histories;

    private List<Branches> branches;

    private List<ExchangeEntity> exchangeCodes;

    private String storeName;

    private String cardNo;

    private String bankShortName;

    private int price; //原價

    private int salePrice; //售價

    private int orderStatus;

    private int refundStatus;

    private boolean isGiftOrder;

    private int instmtTimes;

    private String payTypeName; //現金支付方式

    private String pointPayTypeName; //點數支付方式

    private int couponRefundPage;

    private int couponType;

    private int orderType;

    public final int BRAVEREN_TICKET = 1006;

    /**
     * Non-static inner class, so each instance holds a reference to its enclosing
     * OrderCouponInfoEntity. Java serialization writes that enclosing object along with it.
     */
    public class Branches implements Serializable{

        private String storeId;

        private String storeName;

        private String storeAddress;

        private String storePhone;

        private String lng;

        private String lat;

        private String storeNo;

        private Branches() {}
    }

    /**
     * Also an inner class. The outer class reads its private status constants directly, which Java
     * permits within one top-level class.
     */
    public class ExchangeEntity implements Serializable,Cloneable {
        // 兌換狀態：1：可兌換；2：已使用；3：退貨中；4：已退貨
        // 未使用, 已使用, 退貨中, 已退貨, 已失效, 已過期, 查核中
        // 5:己失效;  6:已過期;    7:查核中;  8.已駁回  9.已核准  10.尚未成團
        public static final int STATUS_GROUPBUYINGUNSUCCESS = 10;

        private static final int STATUS_CAN_EXCHANGE = 1;
        private static final int STATUS_USED = 2;
        private static final int STATUS_REFUNDING= 3;
        private static final int STATUS_REFUNDED = 4;
        private static final int STATUS_INVALID = 5;
        private static final int STATUS_EXPIRED = 6;
        private static final int STATUS_UNVERIFIED= 7;
        private static final int STATUS_REJECTED = 8;
        private static final int STATUS_VERIFIED = 9;

        // 兌換方式：1：兌換碼；2：兌換券圖片；3：兌換連結
        private static final int EXCHANGE_MODE_CODE = 1;
        private static final int EXCHANGE_MODE_PIC = 2;
        private static final int EXCHANGE_MODE_WEB = 3;


        private String serialno; //序號
        private String exchangeCode; //兌換碼
        private String transactionDate;
        private int exchangeMode;   //兌換方式
        private int status;   //兌換狀態
        private int salePrice;
        private String Note;
        private String tickNumber;
        private String productUrl; //兌換連結
        private int balances;
        private int sysCode;
        private String sysMessage;

        /**
         * No status logic here reads this. It is only read and written through isChecked and
         * setChecked, and printed in toString.
         */
        private boolean checked;

        public String getSerialno() {
            return serialno;
        }

        public String getExchangeCode() {
            return exchangeCode;
        }

        public String getProductUrl() {
            return productUrl;
        }

        /**
         * Statuses 1 to 6 map to string resources and 7 to 10 to hard-coded literals. Any unlisted
         * status falls back to the same text as status 1. If sysCode is not the success value, the
         * fixed abnormal-state literal is returned whatever the status holds.
         */
        public String getStateText() {
            if (syscodeIsSuccess()){
                switch (status) {
                    case STATUS_CAN_EXCHANGE:
                        return StayFunApplication.getAppContext().getString(R.string.quant_state_can_exchange);

                    case STATUS_USED:
                        return StayFunApplication.getAppContext().getString(R.string.quant_state_used);

                    case STATUS_REFUNDING:
                        return StayFunApplication.getAppContext().getString(R.string.quant_state_refunding);

                    case STATUS_REFUNDED:
                        return StayFunApplication.getAppContext().getString(R.string.state_refunded);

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
         * A null or empty date returns an empty string without calling the formatter; otherwise
         * the raw value goes through the outer class's shared formatter.
         */
        public String getTransactionDate() {
            if (transactionDate == null || transactionDate.isEmpty()) {
                return "";
            }
            return getSharedTimeConverter().reformat(transactionDate);
        }

        public int getStatus() {
            return status;
        }
        public int getBalances() {
            return balances;
        }

        public int getSysCode() {
            return sysCode;
        }

        /**
         * Falls back to a fixed apology literal when the message is null or empty.
         */
        public String getSysMessage() {
            return TextUtils.isEmpty(sysMessage)?"抱歉，此票券狀態異常，請稍後再試或連繫客戶，謝謝。":sysMessage;
        }

        //是否正在退貨中
        public boolean isReFunding() {
            return status == STATUS_REFUNDING;
        }

        public boolean isCodeExchangeMode() {
            return exchangeMode == EXCHANGE_MODE_CODE;
        }

        public boolean isPicExchangeMode() {
            return exchangeMode == EXCHANGE_MODE_PIC;
        }

        public boolean isShowTicketName() {
            return isPicExchangeMode();
        }

        public boolean isWebExchangeMode() {
            return exchangeMode == EXCHANGE_MODE_WEB;
        }

        public String getTickNumber(){
            return tickNumber;
        }
        /**
         * Counts both status 1 and status 9 as unused.
         */
        public boolean isUnUsed(){
            return status == STATUS_CAN_EXCHANGE || status == STATUS_VERIFIED;
        }
        /**
         * Only status 1 is refundable per code; getRefundableExchangeCodes relies on this.
         */
        public boolean canRefund(){
            return status == STATUS_CAN_EXCHANGE;
        }
        /**
         * With the flag, a code is exchangeable only at status 1 and while the ticket is not
         * expired. The overload without it accepts status 1 or 6, so an expired code still counts.
         */
        public boolean canExchange(boolean ticketExpired){
            return status == STATUS_CAN_EXCHANGE && !ticketExpired;
        }
        public boolean canExchange(){
            return status == STATUS_CAN_EXCHANGE || status == STATUS_EXPIRED;
        }

        public int getSalePrice() {
            return salePrice;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        /**
         * Gate for getStateText. Any sysCode other than 20000, including the default 0 of an unset
         * field, is shown as abnormal.
         */
        public boolean syscodeIsSuccess(){
            return sysCode == 20000;
        }

        @Override
        public String toString() {
            return "ExchangeEntity{" +
                    "serialno='" + serialno + '\'' +
                    ", exchangeCode='" + exchangeCode + '\'' +
                    ", transactionDate='" + transactionDate + '\'' +
                    ", exchangeMode=" + exchangeMode +
                    ", status=" + status +
                    ", salePrice=" + salePrice +
                    ", Note='" + Note + '\'' +
                    ", tickNumber='" + tickNumber + '\'' +
                    ", productUrl='" + productUrl + '\'' +
                    ", balances=" + balances +
                    ", sysCode=" + sysCode +
                    ", sysMessage='" + sysMessage + '\'' +
                    ", checked=" + checked +
                    '}';
        }

        /**
         * Object.clone gives a shallow copy: the String fields are shared and the copy keeps the
         * same enclosing OrderCouponInfoEntity. Implementing Cloneable keeps it from throwing.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    public OrderCouponInfoEntity() {


    }

    public int getAvailableCount() {
        return availableCount;
    }

    public String getBankShortName() {
        return bankShortName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public int getCardType() {
        return cardType;
    }

    public int getCashAmount() {
        return cashAmount;
    }

    public String getCouponName() {
        return couponName;
    }

    public int getCouponRefundPage() {
        return couponRefundPage;
    }

    public int getCouponType() {
        return couponType;
    }

    public List<ExchangeEntity> getExchangeCodes() {
        return exchangeCodes;
    }

    public List<OrderHistoryEntity> getExchangeHistory() {
        return histories;
    }

    /**
     * Type 0 reformats expiryDate unless it is null or empty. Type 1 returns the no-deadline
     * string resource. Any other type leaves the result as an empty string.
     */
    public String getExpiryDate() {
        String expiryDateStr = "";
        switch (expiryType) {
            // 到期日
            case EXPIRY_TYPE_DEALINE:
                if (expiryDate == null || expiryDate.isEmpty()) {
                    break;
                }
                expiryDateStr = getTimeConverter().reformat(expiryDate);
                break;

            // 不限時
            case EXPIRY_TYPE_NO_LIMITED:
                expiryDateStr = StayFunApplication.getAppContext().getString(R.string.not_expiration_deadline);
                break;
        }

        return expiryDateStr;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getInstmtTimes() {
        return instmtTimes;
    }

    public InvoiceInfoEntity getInvoiceInfo() {
        return invoiceInfo;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    /**
     * Null or empty orderDate returns an empty string; otherwise it is reformatted with the shared
     * formatter.
     */
    public String getOrderDate() {
        String orderDateStr = "";
        if (orderDate == null || orderDate.isEmpty()) {
            return orderDateStr;
        }

        return getTimeConverter().reformat(orderDate);
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public int getPointAmount() {
        return pointAmount;
    }

    public String getPointPayTypeName() {
        return pointPayTypeName;
    }

    /**
     * 可退貨的票券條件
     * 1.有兌換碼
     * 2.退貨期限內
     * 3.兌換碼未全部使用或退貨，且無尚未成團的兌換碼
     * @return true表示可退貨
     */
    public boolean canRefund(){
        // The checks stop at the first failure, and the empty check must come first because
        // checkRefundStatus iterates the list without a null check. Example with refundStatus 0:
        // statuses 2, 4, 1 give used 1 plus refunded 1 = 2, which is less than 3, with no status
        // 10, so the result is true. Statuses 2, 4, 4 give 3 >= 3, so the result is false.
        if (getExchangeCodes() == null || getExchangeCodes().isEmpty()){
            return false;
        }

        if (!enableRefund()){
            return false;
        }

        if (!checkRefundStatus()){
            return false;
        }

        return true;
    }

    /**
     * Always returns a new list, empty when there are no codes. It selects codes by their own
     * canRefund (status 1) and does not consult enableRefund, so order-level eligibility comes
     * from canRefund on the order.
     */
    public ArrayList<ExchangeEntity> getRefundableExchangeCodes(){
        ArrayList<ExchangeEntity> refundables = new ArrayList<>();
        if (getExchangeCodes() == null || getExchangeCodes().isEmpty()){
            return refundables;
        }
        for (ExchangeEntity exchangeCodeEntity : getExchangeCodes()){
            if (exchangeCodeEntity.canRefund()){
                refundables.add(exchangeCodeEntity);
            }
        }
        return refundables;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTicketId() {
        return ticketId;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Sum of points and cash; for example, 300 points plus 50 cash gives 350.
     */
    public int getTotalPaymentAmount() {
        return pointAmount + cashAmount;
    }

    public boolean isExpired(){
        // A no-limit coupon never expires. Other types are judged by the raw expiryDate.
        if (expiryType == EXPIRY_TYPE_NO_LIMITED) {
            return false;
        }
        return !getTimeConverter().isInFuture(expiryDate);
    }

    /**
     * Since the total is pointAmount plus cashAmount, this is true exactly when cashAmount is
     * zero.
     */
    public boolean isFullPaymentByPoint() {
        return getCashAmount() == 0 && getTotalPaymentAmount() == getPointAmount();
    }

    /**
     * 檢查兌換碼是否已全部使用或退貨，或含有尚未成團的兌換碼, 如果有則回傳false
     */
    public boolean checkRefundStatus() {
        // Requires getExchangeCodes to be non-null. Any status-10 code forces false. If used plus
        // refunded codes reach the list size, every code is spent and the result is false. An
        // empty list gives 0 >= 0, which is also false.
        int refundedCount = 0;
        int usedCount = 0;
        boolean isNoOnRefundAction = true;

        for (ExchangeEntity exchangeCodeEntity : getExchangeCodes()){
            switch (exchangeCodeEntity.getStatus()){
                case ExchangeEntity.STATUS_USED:
                    usedCount++;
                    break;
                case ExchangeEntity.STATUS_REFUNDED:
                    refundedCount++;
                    break;
                case ExchangeEntity.STATUS_GROUPBUYINGUNSUCCESS:
                    isNoOnRefundAction = false;
                    break;
            }
        }

        return (usedCount + refundedCount >= getExchangeCodes().size()) ? false : isNoOnRefundAction;
    }

    public void setOrderType(int orderType){
        this.orderType = orderType;
    }

    /**
     * 是否在退貨期限
     */
    public boolean enableRefund() {
        return refundStatus == REFUND_STATE_CAN_REFUND;
    }

    /**
     * Created on first use. The patterns and the GMT zone are fixed, so every instance formats
     * dates identically.
     */
    private static DateFormatter getTimeConverter() {
        if (timeConverter == null) {
            timeConverter = new DateFormatter(
                    "yyyy/MM/dd HH:mm:ss 'GMT'",
                    "yyyy/MM/dd",
                    "GMT");
        }
        return timeConverter;
    }

    @Override
    public String toString() {
        return "OrderCouponInfoEntity{" +
                "orderNo='" + orderNo + '\'' +
                ", ticketId='" + ticketId + '\'' +
                ", couponName='" + couponName + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", orderDate='" + orderDate + '\'' +
                ", expiryDate='" + expiryDate + '\'' +
                ", expiryType=" + expiryType +
                ", totalCount=" + totalCount +
                ", pointAmount=" + pointAmount +
                ", cashAmount=" + cashAmount +
                ", availableCount=" + availableCount +
                ", cardType=" + cardType +
                ", invoiceNo='" + invoiceNo + '\'' +
                ", invoiceType=" + invoiceType +
                ", invoiceInfo=" + invoiceInfo +
                ", specificProduct='" + specificProduct + '\'' +
                ", specificBranch='" + specificBranch + '\'' +
                ", histories=" + histories +
                ", branches=" + branches +
                ", exchangeCodes=" + exchangeCodes +
                ", storeName='" + storeName + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", bankShortName='" + bankShortName + '\'' +
                ", price=" + price +
                ", salePrice=" + salePrice +
                ", refundStatus=" + refundStatus +
                ", orderStatus=" + orderStatus +
                ", isGiftOrder=" + isGiftOrder +
                ", instmtTimes=" + instmtTimes +
                ", payTypeName='" + payTypeName + '\'' +
                ", pointPayTypeName='" + pointPayTypeName + '\'' +
                '}';
    }
    /**
     * Exposes the same lazily built formatter so the inner ExchangeEntity can reformat its
     * transaction dates.
     */
    public static DateFormatter getSharedTimeConverter() {
        return getTimeConverter();
    }
}
