/*
 * Holds the data of one mall checkout: buyer, product, delivery mode, invoice type, total amount,
 * selected product items, point entries and the recipient's delivery details. Most fields have
 * setters, so callers fill the object field by field. Two values are derived: getDiscountPoint
 * picks the discount amount out of pointCalculateList, and isNeedToPay compares it with
 * totalAmount to decide whether anything remains to pay.
 */
package com.syvaro.stayfun_dev.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class JiuMallOrderCheckoutEntity implements Serializable {
    /**
     * Point type text that marks the discount entry in pointCalculateList. It is matched with
     * exact equals, so case and spacing must agree.
     */
    private static final String TYPE_POINT_DISCOUNTED = "點數折抵";
    /**
     * isSinglePlaceDelivery compares against this case-insensitively.
     */
    private static final String DELIVERY_SINGLE = "SinglePlace";

    private int braveRenId;
    private String buyerID;
    private String buyerName;
    private int productType;
    private String productName;
    private String imgUrl;
    private String groupName;
    private int productPrice;
    private int invoiceType;
    private String deliveryType;
    private int totalAmount;
    private String buyerAddress;
    private boolean canUseMarketingPoint;
    private List<Product> productItems;
    private List<PointCalculateEntity> pointCalculateList;
    private DeliveryInfo deliveryInfo;
    private String carrierId;
    private String returnInstructions;
    private int totalSelectedItemCount;
    private String joinClubPolicyUrl;

    public String getBuyerAddress() {
        return buyerAddress;
    }

    public String getBuyerID() {
        return buyerID;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getCarrierId() {
        return carrierId;
    }

    /**
     * Returns the stored object as is, so it is null unless it has been set.
     */
    public DeliveryInfo getDeliveryInfo() {
        return deliveryInfo;
    }


    public String getDeliveryType() {
        return deliveryType;
    }

    /**
     * Scans the list in order and returns the amount of the first entry whose type equals
     * TYPE_POINT_DISCOUNTED; later matches are ignored. A null list, an empty list or no match
     * gives 0. Each entry's getPointType must be non-null, because equals is called on it.
     */
    public int getDiscountPoint() {
        if (pointCalculateList == null || pointCalculateList.isEmpty()) {
            return 0;
        } else {
            for (int i = 0; i < pointCalculateList.size(); i++) {
                if (pointCalculateList.get(i).getPointType().equals(TYPE_POINT_DISCOUNTED)) {
                    return pointCalculateList.get(i).getPointAmount();
                }
            }
        }
        return 0;
    }

    public int getBraveRenId() {
        return braveRenId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public String getJoinClubPolicyUrl() {
        return joinClubPolicyUrl;
    }

    /**
     * Returns the live list, so changes to it change what getDiscountPoint sees.
     */
    public List<PointCalculateEntity> getPointCalculateList() {
        return pointCalculateList;
    }

    public List<Product> getProductItems() {
        return productItems;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductPrice() {
        return productPrice;
    }

    public int getProductType() {
        return productType;
    }

    public String getReturnInstructions() {
        return returnInstructions;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public int getTotalSelectedItemCount() {
        return totalSelectedItemCount;
    }

    public boolean isCanUseMarketingPoint() {
        return canUseMarketingPoint;
    }

    /**
     * Payment is needed only when totalAmount minus the discount stays above zero. 300 with 300
     * points gives 0, so false; 300 with 100 points gives 200, so true. A discount larger than the
     * total also gives false.
     */
    public boolean isNeedToPay() {
        boolean isNeed = true;

        if (getTotalAmount() - getDiscountPoint() <= 0) {
            isNeed = false;
        }
        return isNeed;
    }

    /**
     * A null or empty deliveryType counts as not single-place; otherwise "SinglePlace" matches in
     * any letter case.
     */
    public boolean isSinglePlaceDelivery() {
        boolean is = false;
        if (!TextUtils.isEmpty(deliveryType)) {
            is = deliveryType.equalsIgnoreCase(DELIVERY_SINGLE);
        }
        return is;
    }

    public void setBuyerAddress(String buyerAddress) {
        this.buyerAddress = buyerAddress;
    }

    public void setBuyerID(String buyerID) {
        this.buyerID = buyerID;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public void setCanUseMarketingPoint(boolean canUseMarketingPoint) {
        this.canUseMarketingPoint = canUseMarketingPoint;
    }

    public void setCarrierId(String carrierId) {
        this.carrierId = carrierId;
    }

    public void setDeliveryInfo(DeliveryInfo deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setBraveRenId(int braveRenId) {
        this.braveRenId = braveRenId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setJoinClubPolicyUrl(String joinClubPolicyUrl) {
        this.joinClubPolicyUrl = joinClubPolicyUrl;
    }

    public void setPointCalculateList(List<PointCalculateEntity> pointCalculateList) {
        this.pointCalculateList = pointCalculateList;
    }

    public void setProductItems(List<Product> productItems) {
        this.productItems = productItems;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPrice(int productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setReturnInstructions(String returnInstructions) {
        this.returnInstructions = returnInstructions;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Sets the field returned by getTotalSelectedItemCount, though the setter orders the words of
     * its name differently from the getter.
     */
    public void setTotalItemSelectedCount(int totalSelectedItemCount) {
        this.totalSelectedItemCount = totalSelectedItemCount;
    }

    /**
     * Recipient details for delivery. Its setters use different names from the fields they write:
     * setRecipientAddr writes address, setRecipientMobile writes mobilePhoneNumber and
     * setRecipientPhone writes localPhone.
     */
    public class DeliveryInfo implements Serializable {
        private String address;
        private String localPhone;
        private String memo;
        private String mobilePhoneNumber;
        private String recipient;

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

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setRecipient(String recipient) {
            this.recipient = recipient;
        }

        public void setRecipientAddr(String recipientAddr) {
            this.address = recipientAddr;
        }

        public void setRecipientMobile(String recipientMobile) {
            this.mobilePhoneNumber = recipientMobile;
        }

        public void setRecipientPhone(String recipientPhone) {
            this.localPhone = recipientPhone;
        }
    }

    /**
     * One selected attribute value of the product and its quantity.
     */
    public class Product implements Serializable {
        private int attributeValueId;
        private String attributeValueName;
        private int quantity;


        public int getAttributeValueId() {
            return attributeValueId;
        }

        public String getAttributeValueName() {
            return attributeValueName;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setAttributeValueId(int attributeValueId) {
            this.attributeValueId = attributeValueId;
        }

        public void setAttributeValueName(String attributeValueName) {
            this.attributeValueName = attributeValueName;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

    }
}
