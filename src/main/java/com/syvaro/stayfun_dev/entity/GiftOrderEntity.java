/*
 * Holds a gift redemption order: the recipient, the order status, the gift-group fields, a list of
 * gifts and an order history. Most getters return the stored value as is. A few answer questions
 * about the gift list, using giftType, where 1 marks a coupon and 0 marks points. Two getters
 * format dates through one DateFormatter. That formatter is created lazily and held statically, so
 * all instances share it. Gift is a non-static inner class, so each Gift is tied to an enclosing
 * order.
 */
package com.syvaro.stayfun_dev.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.logging.DateFormatter;

/**
 * 領取贈品
 */
public class GiftOrderEntity{

    /**
     * Static and created on first use by getTimeConverter. It is then shared by getArrivalDate and
     * getUpdateTime in every instance.
     */
    private static DateFormatter timeConverter;
    private static DateFormatter getTimeConverter(){
        if(timeConverter == null){
            timeConverter = new DateFormatter("yyyy/MM/dd HH:mm:ss 'GMT'", "yyyy/MM/dd", Locale.getDefault());
        }
        return timeConverter;
    }

    private String activityName; // 贈品活動名稱
    private String activityMessage; // 贈品活動內容
    private String orderNo; // 訂單編號
    private String blogUrl; // 分享網址

    private String buyerName; // 收件人名稱
    private String buyerPhone; // 收件人手機號碼
    private String buyerHomePhone; // 收件人市話號碼
    private String buyerAddress; // 收件人地址

    private int orderStatus; // 訂單狀態
    private String arrivalDate; // 到貨日
    private String remarks; // 備註
    private List<Gift> gifts; // 贈品
    private List<OrderHistoryEntity> histories; // 訂單歷程

    // 配送流程
    private String shipmentList;
    private String shippingMethod;
    private String deliveryStatusDesc;
    private int giftGroupBackfill; // 贈品裝組
    private String giftGroupSerialno; // 贈品裝組編號
    private String giftGroupImageUrl; // 贈品裝組贈品圖片
    private String giftGroupName; // 贈品裝組贈品名稱
    private int giftGroupSortNum; // 贈品裝組贈品排序編號，在一個贈品兌現活動中的贈品排序編號
    private int giftGroupPrice; // 贈品裝組贈品價格(元)

    /**
     * 取得贈品活動內容
     */
    public String getActivityMessage() {
        return activityMessage;
    }

    /**
     * 取得贈品活動名稱
     */
    public String getActivityName() {
        return activityName;
    }

    /**
     * 取得配送流程
     */
    public String getdeliveryStatusDesc() {
        return deliveryStatusDesc;
    }
    public String getshipmentList() {
        return shipmentList;
    }
    public String getshippingMethod() {
        return shippingMethod;
    }

    /**
     * 取得到貨日
     */
    public String getArrivalDate() {
        // Null and empty are caught here and return "" without touching the converter. Only a
        // non-empty arrival date is reformatted.
        if(arrivalDate == null || arrivalDate.isEmpty() ){
            return "";
        }

        return getTimeConverter().reformat(this.arrivalDate);
    }

    /**
     * 取得分享網址
     */
    public String getBlogUrl() {
        return blogUrl;
    }

    /**
     * 取得收件人地址
     */
    public String getBuyerAddress() {
        return buyerAddress;
    }

    /**
     * 取得收件人市話號碼
     */
    public String getBuyerHomePhone() {
        return buyerHomePhone;
    }

    /**
     * 取得收件人名稱
     */
    public String getBuyerName() {
        return buyerName;
    }

    /**
     * 取得收件人手機號碼
     */
    public String getBuyerPhone() {
        return buyerPhone;
    }

    /**
     * 取得是否包含coupon贈品
     */
    public boolean isContainCoupon(){
        // A null or empty list gives false. Otherwise the loop stops at the first gift whose type
        // is 1. For types [0, 1, 0] it returns true at the second gift.
        if(gifts == null || gifts.isEmpty()){
            return false;
        }

        for (Gift gift: this.gifts) {
            if(gift.getGiftType() == 1){
                return true; // 包含coupon贈品
            }
        }
        return false;
    }

    /**
     * 是否只有coupon贈品
     */
    public boolean isOnlyCouponAsGift(){
        // An empty or null list counts as not coupon-only. For types [1, 1] every check passes and
        // it returns true. For [1, 0] it returns false at the second gift.
        if(this.gifts == null || this.gifts.isEmpty()){
            return false;
        }

        for(Gift gift : this.gifts){
            if(gift.getGiftType() != 1){
                return false;
            }
        }
        return true;
    }

    /**
     * 是否只有紅利贈品
     */
    public boolean isOnlyPointAsGift(){
        // Mirror of isOnlyCouponAsGift with type 0. A list such as [0, 0] returns true, and an
        // empty list returns false.
        if(this.gifts == null || this.gifts.isEmpty()){
            return false;
        }

        for(Gift gift: this.gifts){
            if(gift.getGiftType() != 0){
                return false;
            }
        }
        return true;
    }

    /**
     * 取得全部coupon贈品的訂購編號
     */
    public List<String> getCouponGiftsSerialNo(){
        // Always returns a new list, and it is empty when gifts is null. Coupons are picked by
        // Gift.isCoupon, the same giftType == 1 test as above. Their couponOrderSerialno values
        // are added in list order, even when a value is null.
        List<String> serials = new ArrayList<>();
        if(this.getGifts() == null){
            return serials;
        }

        for(Gift gift: this.getGifts()){
            if(gift.isCoupon()){
                serials.add(gift.getCouponOrderSerialno());
            }
        }
        return serials;
    }

    /**
     * 取得贈品裝組名稱, 沒有贈品時取得活動名稱
     */
    public String getFirstGiftName(){
        // Despite the name, when gifts has any entry this returns the order-level giftGroupName,
        // not a name taken from the first Gift. Only a null or empty list falls back to
        // activityName.
        if(gifts == null || gifts.isEmpty()){
            return activityName;
        }
        return giftGroupName;
    }

    /**
     * 取得贈品裝組贈品圖片
     */
    public String getGiftGroupImageUrl() { return giftGroupImageUrl; }

    /**
     * 取得贈品裝組贈品排序編號，在一個贈品兌現活動中的贈品排序編號
     */
    public int getGiftGroupSortNum() { return giftGroupSortNum; }

    /**
     * 取得訂單編號
     */
    public String getOrderNo() {
        return orderNo;
    }

    /**
     * 取得訂單狀態
     */
    public int getOrderStatus() {
        return orderStatus;
    }

    /**
     * 取得贈品
     */
    public List<Gift> getGifts() {
        return gifts;
    }

    /**
     * 取得訂單歷程
     */
    public List<OrderHistoryEntity> getHistories() {
        return histories;
    }

    /**
     * 取得贈品裝組編號
     */
    public String getGiftGroupSerialno() { return giftGroupSerialno; }

    /**
     * 取得贈品裝組贈品價格(元)
     */
    public int getGiftGroupPrice() { return giftGroupPrice; }

    /**
     * 取得贈品裝組贈品名稱
     */
    public String getGiftGroupName() { return giftGroupName; }

    /**
     * 贈品裝組
     */
    public int getGiftGroupBackfill() { return giftGroupBackfill; }

    /**
     * 取得備註
     */
    public String getRemarks() {
        return remarks;
    }

    /**
     * 取得History內的更新日
     */
    public String getUpdateTime(){
        // A null history gives "".
        if(getHistories() == null){
            return "";
        }

        // The loop returns on its first pass, so only the first history entry's update time is
        // reformatted. An empty list skips the loop and reaches the final "".
        for (OrderHistoryEntity entity: this.getHistories()) {
            return getTimeConverter().reformat(entity.getUpdateTimeString() );
        }
        return "";
    }

    @Override
    public String toString() {
        // Lists only the activity name, the activity message and the order number. Recipient
        // details and gifts are left out of the string.
        return "GiftOrderEntity{" +
                "activityName='" + activityName + '\'' +
                ", activityMessage='" + activityMessage + '\'' +
                ", orderNo='" + orderNo + '\'' +
                '}';
    }

    /**
     * One item in an order. giftType picks the kind of gift, and the list checks in the enclosing
     * class rely on it.
     */
    public class Gift{
        private String giftName; // 贈品名稱
        private int giftSortNum; // 贈品排序編號，在一個贈品兌現活動中的贈品排序編號。
        private String giftImageUrl; // 贈品圖片
        private String couponSerialno; // 序號
        private String couponOrderSerialno; // coupon贈品訂購編號
        private int giftType; // 贈品類型 0:紅利 1:Coupon
        private int giftPrice; // 贈品價格(元)
        private int quantity; // 贈品數量單位

        /**
         * 取得coupon贈品訂購編號
         */
        public String getCouponOrderSerialno() {
            return couponOrderSerialno;
        }

        /**
         * 取得序號
         */
        public String getCouponSerialno() {
            return couponSerialno;
        }

        /**
         * 取得贈品圖片
         */
        public String getGiftImageUrl() {
            return giftImageUrl;
        }

        /**
         * 取得贈品名稱
         */
        public String getGiftName() {
            return giftName;
        }

        /**
         * 取得贈品價格(元)
         */
        public int getGiftPrice() {
            return giftPrice;
        }

        /**
         * 取得贈品排序編號，在一個贈品兌現活動中的贈品排序編號。
         */
        public int getGiftSortNum() {
            return giftSortNum;
        }

        /**
         * 贈品類型 0:紅利 1:Coupon
         */
        public int getGiftType() {
            return giftType;
        }

        /**
         * 贈品數量單位
         */
        public int getQuantity() {
            return quantity;
        }

        /**
         * 是否為 coupon
         */
        public boolean isCoupon(){

            // Same test, giftType == 1, that isContainCoupon and isOnlyCouponAsGift apply inline.
            return (giftType == 1);
        }

        @Override
        public String toString() {
            return "Gift{" +
                    "giftName='" + giftName + '\'' +
                    ", giftType=" + giftType +
                    '}';
        }
    }
}
