/*
 * Collects the fields needed to create a group through the API, including dates, join type,
 * delivery type and delivery details. Most members are plain setters and getters.
 * getDeliveryTypeName and isSinglePlaceDelivery interpret deliveryType case-insensitively against
 * two fixed strings. isUnStartBraveRen checks startDateTime through a shared DateFormatter.
 * getDeliveryInfo creates the Delivery object lazily. clone is public but shallow, so a clone
 * shares its Delivery with the original.
 */
package com.syvaro.stayfun_dev.entity;

import android.text.TextUtils;

import java.util.Locale;

import app.logging.DateFormatter;

/**
 * 建立揪團時提供給 API 的格式.
 */
public class JiuCreateClubRequestEntity implements Cloneable {

    /**
     * Compared with equalsIgnoreCase, so "singleplace" or "SINGLEPLACE" also match.
     */
    private static final String DELIVERY_SINGLE = "SinglePlace";
    private static final String DELIVERY_MULTIPLE = "MultiplePlace";
    /**
     * Shared by all instances and used only by isUnStartBraveRen. It is built with the pattern
     * yyyy/MM/dd HH:mm for both arguments.
     */
    private static DateFormatter timeConverter = new DateFormatter("yyyy/MM/dd HH:mm", "yyyy/MM/dd HH:mm",Locale.getDefault());

    /**
     * braveRenId, cacheKey, couponAttributeValueId and productAttributeValueId have setters but no
     * getters in this class.
     */
    private int braveRenId;
    private String braveRenName;
    private String introduction;
    private String joinType;
    private String startDateTime;
    private String finishDateTime;
    private String deliveryType;
    private String cacheKey;

    /**
     * 揪團商品類型
     */
    private int productType = 0;

    private String remark;
    private Delivery deliveryInfo;
    private String couponAttributeValueId;
    private String productAttributeValueId; // 開團商品

    /**
     * Object.clone makes a field-by-field copy. The String fields are immutable, but deliveryInfo
     * is the same Delivery instance in both objects, so editing one object's delivery changes the
     * other's.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Creates and stores a Delivery on first call. The later calls return that same instance, so
     * callers can fill it in through the setters.
     */
    public Delivery getDeliveryInfo() {

        if(deliveryInfo == null ){

            deliveryInfo = new Delivery();
        }

        return deliveryInfo;
    }

    /**
     * 取得送貨方式的中文名稱
     */
    public String getDeliveryTypeName(){
        // Null-safe: a null or unknown type returns "". Matching is case-insensitive, so
        // "multipleplace" yields the multiple-delivery label.
        if(deliveryType != null && deliveryType.equalsIgnoreCase(DELIVERY_SINGLE)){
            return "單點配送";
        }else if(deliveryType != null && deliveryType.equalsIgnoreCase(DELIVERY_MULTIPLE)){
            return "多點配送";
        }else{
            return "";
        }
    }

    public String getFinishDateTime() {
        return finishDateTime;
    }

    public String getBraveRenName() {
        return braveRenName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getJoinType() {
        return joinType;
    }

    public int getProductType() {
        return productType;
    }

    public String getRemark() {
        return remark;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    /**
     * 是否為單點配送
     */
    public boolean isSinglePlaceDelivery(){
        // No null check here, so setDeliveryType must have been called with a non-null value
        // before this method is used.
        return deliveryType.equalsIgnoreCase(DELIVERY_SINGLE);
    }

    /**
     * 揪團是否是未開始
     */
    public boolean isUnStartBraveRen(){
        // A null or empty start time returns false without parsing. Otherwise the answer comes
        // from timeConverter.isInFuture, which reads the value as "yyyy/MM/dd HH:mm".
        if(startDateTime != null && !TextUtils.isEmpty(startDateTime)){
            return timeConverter.isInFuture(startDateTime);
        }

        return false;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public void setCouponAttributeValueId(String couponAttributeValueId) {
        this.couponAttributeValueId = couponAttributeValueId;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setFinishDateTime(String finishDateTime) {
        this.finishDateTime = finishDateTime;
    }

    public void setBraveRenId(int braveRenId) {
        this.braveRenId = braveRenId;
    }

    public void setBraveRenName(String braveRenName) {
        this.braveRenName = braveRenName;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setJoinType(String joinType) {
        this.joinType = joinType;
    }

    /**
     * 請指定 Product Attribute ID
     */
    public void setProductAttributeValueId(String productAttributeValueId) {
        this.productAttributeValueId = productAttributeValueId;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    /**
     * Non-static inner class, so each Delivery is tied to the request that created it, usually
     * through getDeliveryInfo. It holds the recipient's contact details and a memo.
     */
    public class Delivery{

        private String memo;
        private String recipient;
        private String mobilePhoneNumber;
        private String localPhone;
        private String address;

        public String getAddress() {
            return address;
        }

        public String getLocalPhone() {
            return localPhone;
        }

        public String getMemo() {
            return memo;
        }

        public String getMobilePhoneNumber() {
            return mobilePhoneNumber;
        }

        public String getRecipient() {
            return recipient;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setLocalPhone(String localPhone) {
            this.localPhone = localPhone;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setMobilePhoneNumber(String mobilePhoneNumber) {
            this.mobilePhoneNumber = mobilePhoneNumber;
        }

        public void setRecipient(String recipient) {
            this.recipient = recipient;
        }
    }

}
