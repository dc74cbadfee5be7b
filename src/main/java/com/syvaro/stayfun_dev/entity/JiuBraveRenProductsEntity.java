/*
 * Holds one product record: SKU, display name, old and current price as ints, picture URL, minimum
 * threshold, type code, a club-area flag and a coupon serial number. Every field except
 * minThreshold can only be read through this class, and toString gives a one-line text dump of the
 * record.
 */
package com.syvaro.stayfun_dev.entity;

public class JiuBraveRenProductsEntity {
    private String sku;
    private int productId;
    private String productName;
    private String shortDescription;
    private int productOldPrice;
    private int productPrice;
    private String productPictureUrl;
    /**
     * This is the only field with a setter, so it is the one value a caller can change once the
     * object exists.
     */
    private int minThreshold;
    private int productType;
    private boolean isJoinClubArea;
    private String couponSerialno;

    public String getCouponSerialno() {
        return couponSerialno;
    }

    public int getMinThreshold() {
        return minThreshold;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductOldPrice() {
        return productOldPrice;
    }

    public String getProductPictureUrl() {
        return productPictureUrl;
    }

    public int getProductPrice() {
        return productPrice;
    }

    public int getProductType() {
        return productType;
    }

    public String getShortDescription() {
        // Null becomes an empty string, so callers can pass the result straight to text methods.
        // toString still prints the raw field, which shows "null".
        return shortDescription == null ? "" : shortDescription;
    }

    public String getSku() {
        return sku;
    }

    public boolean isJoinClubArea() {
        return isJoinClubArea;
    }

    public void setMinThreshold(int minThreshold) {
        this.minThreshold = minThreshold;
    }

    @Override
    public String toString() {
        // Lists every field except isJoinClubArea, with string fields wrapped in single quotes.
        return "JiuBraveRenProductsEntity{" +
                "sku='" + sku + '\'' +
                ", productId=" + productId +
                ", productName='" + productName + '\'' +
                ", shortDescription='" + shortDescription + '\'' +
                ", productOldPrice=" + productOldPrice +
                ", productPrice=" + productPrice +
                ", productPictureUrl='" + productPictureUrl + '\'' +
                ", minThreshold=" + minThreshold +
                ", productType=" + productType +
                ", couponSerialno='" + couponSerialno + '\'' +
                '}';
    }
}
