/*
 * Holds a product's group-buy detail, built around productJoinClubAttribute, a list of
 * ProductAttribute tiers, each with its own threshold, prices and limit flag. The array getters
 * flatten that list into arrays that line up index by index, so index i of the price, original
 * price, threshold and limit arrays all describe the same tier. cutAttributes shrinks the list in
 * place to a single tier. clone copies that list first, so a clone can be cut without touching the
 * original, while every other list stays shared. Delivery type strings become display text taken
 * from string resources.
 */
package com.syvaro.stayfun_dev.entity;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 整理API參數有用的部分
 */
public class JiuBraveRenProductDetailEntity implements Cloneable, Serializable {
    /**
     * Matched ignoring case by getDeliveryTypeName and isSinglePlaceDelivery.
     */
    private static final String DELIVERY_MULTIPLE = "MultiplePlace";
    private static final String DELIVERY_SINGLE = "SinglePlace";

    private String sku;//	統一物品編碼	String
    private int productId;//	商品ID	Integer    Yes
    private int productType;//	產品類別	Integer    Yes
    private String couponSerialno; //`json: "couponSerialno"`		// 優惠券序號
    private String couponIntro;    //`json: "couponIntro"`			// 優惠券說明 折扣多少 每件
    private String couponRule;     //`json: "couponRule"`			// 優惠券使用規則
    private String couponNote;  //`json: "couponNote"`		// 紅利點/優惠券備註說明（點數）
    private boolean canUseMarketingPoint;  //`json: "canUseMarketingPoint"`	    // 是否可使用行銷點數

    private String productName;//	名稱	String
    private String shortDescription;//	簡介	String
    private int productOldPrice;//  原價 = Integer
    private boolean isShipEnabled;// 是否有運費
    private boolean isFreeShipping;// 運費免費
    private List<String> productPicturesUrl;//	商品圖片	String
    private String taxMark;// 含稅與否 = String
    private String fullDescription;// 全文 = String
    private String returnInstructions;// 退貨說明
    private String deliveryType;//	運送型態	String

    private String cacheKey;//	快取key  String Yes
    /**
     * Position matters: the array getters follow this order index by index, cutAttributes picks by
     * position, and getCheaperProductJoinClubAttribute returns the last element.
     */
    private List<ProductAttribute> productJoinClubAttribute;//		商品參數
    private List<JiuProductAttributeValueEntity> productAttributeValue; //參數內容 List<Object>	Yes
    private int StockQuantity;//庫存數量
    private int originalPrice;//原價
    private int lowestPrice;// 最低價
    private int limitedSetCount;// 限制組數
    private int availableSetCount;// 可購買組數

    /**
     * Clone方法
     * @return Object : 新的物件(需要轉型)
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone() is a shallow copy. The attribute list is copied below, so cutAttributes()
        // on either one does not change the other; the other Lists stay shared.
        JiuBraveRenProductDetailEntity clone = null;

        try {
            clone = (JiuBraveRenProductDetailEntity) super.clone();
            if (productJoinClubAttribute != null) {
                clone.productJoinClubAttribute = new ArrayList<>(productJoinClubAttribute);
            }
        } catch (CloneNotSupportedException e) {
            // If super.clone() throws, the stack trace is printed and null is returned instead of
            // rethrowing.
            e.printStackTrace();
        }

        return clone;
    }

    // 只保留指定位置的商品參數
    public void cutAttributes(int maxSize) {
        // A list with at most maxSize entries is left unchanged; otherwise only the element at
        // index maxSize survives, so four tiers with maxSize 2 keep just the third. A negative
        // maxSize passes this check and makes get throw IndexOutOfBoundsException.
        if ((productJoinClubAttribute == null) || (productJoinClubAttribute.size() <= maxSize)) {
            return;
        }

        // The element is read before clear(), because clear() removes it from the list.
        ProductAttribute lastAttribute = productJoinClubAttribute.get(maxSize);
        // Mutates this object's list in place.
        productJoinClubAttribute.clear();
        productJoinClubAttribute.add(lastAttribute);
    }

    // 取得屬性名稱陣列
    public String[] getAttributeNameArray() {
        String[] attributeValueStringArray;

        // Unlike getProductAttributeValueArray, a null or empty list gives a one-element array
        // holding the tx_no_attribute string rather than an empty array.
        if ((getProductAttributeValue() == null) || (getProductAttributeValue().size() == 0)) {
            attributeValueStringArray = new String[]{StayFunApplication.getAppContext().getString(R.string.tx_no_attribute)};
        } else {
            attributeValueStringArray = new String[getProductAttributeValue().size()];
            for (int i = 0; i < getProductAttributeValue().size(); i++) {
                attributeValueStringArray[i] = getProductAttributeValue().get(i).getProductAttributeValueName();
            }
        }

        return attributeValueStringArray;
    }

    public int getAvailableSetCount() {
        return availableSetCount;
    }

    // 取得快取id
    public String getCacheKey() {
        return cacheKey;
    }

    // 取得最便宜的套餐(列表最後一筆)
    public ProductAttribute getCheaperProductJoinClubAttribute() {
        // Picks the last element by position with no price comparison; after cutAttributes it is
        // the only element left. A null or empty list gives null.
        if ((productJoinClubAttribute != null) && (productJoinClubAttribute.size() >= 1)) {
            return productJoinClubAttribute.get(productJoinClubAttribute.size() - 1);
        } else {
            return null;
        }
    }

    // 取得優惠券介紹
    public String getCouponIntro() {
        return couponIntro;
    }

    // 取得優惠券備註
    public String getCouponNote() {
        return couponNote;
    }

    // 取得使用優惠券使用規則
    public String getCouponRule() {
        return couponRule;
    }

    // 取得優惠券序列碼
    public String getCouponSerialno() {
        return couponSerialno;
    }

    // 取得配送類型
    public String getDeliveryType() {
        return deliveryType;
    }

    // 取得配送的顯示字串
    public String getDeliveryTypeName() {
        // Both types map to string resources, matched ignoring case; a null or unknown value gives
        // an empty string.
        if ((deliveryType != null) && deliveryType.equalsIgnoreCase(DELIVERY_SINGLE)) {
            return StayFunApplication.getAppContext().getString(R.string.tx_drop_center);
        } else if ((deliveryType != null) && deliveryType.equalsIgnoreCase(DELIVERY_MULTIPLE)) {
            return StayFunApplication.getAppContext().getString(R.string.tx_home_delivery);
        } else {
            return "";
        }
    }

    // 取得全文
    public String getFullDescription() {
        return fullDescription;
    }

    // 取得團購限制組數
    public int getLimitedSetCount() {
        return limitedSetCount;
    }

    public int getLowestPrice() {
        return lowestPrice;
    }

    // 取得原價
    public int getOriginalPrice() {
        return originalPrice;
    }

    // 商品參數的值
    public List<JiuProductAttributeValueEntity> getProductAttributeValue() {
        return productAttributeValue;
    }

    // 商品參數的值
    public String[] getProductAttributeValueArray() {
        // A null list gives an empty array, and so does an empty list; names keep list order.
        if (productAttributeValue == null) {
            return new String[]{};
        }

        String[] attribute = new String[productAttributeValue.size()];
        for (int i = 0; i < productAttributeValue.size(); i++) {
            attribute[i] = productAttributeValue.get(i).getProductAttributeValueName();
        }
        return attribute;
    }

    // 商品編號
    public int getProductId() {
        return productId;
    }

    // 取得商品參數
    public List<ProductAttribute> getProductJoinClubAttribute() {
        return productJoinClubAttribute;
    }

    // 商品的組數
    public String[] getProductJoinClubAttributeArray() {
        if (productJoinClubAttribute == null) {
            return new String[]{};
        }

        String[] attribute = new String[productJoinClubAttribute.size()];
        for (int i = 0; i < productJoinClubAttribute.size(); i++) {
            // Threshold 5 becomes the label 5組, with no space, unlike the joined title built by
            // getStringProductJoinClubAttributeArray.
            attribute[i] = productJoinClubAttribute.get(i).getThreshold() + "組";
        }
        return attribute;
    }

    // 商品原價的值
    public int[] getProductJoinClubOriginalPriceArray() {
        // Parallel to getProductJoinClubSalePriceArray: index i of each array comes from the same
        // ProductAttribute.
        if (productJoinClubAttribute == null) {
            return new int[]{};
        }

        int[] productOriginalPrice = new int[productJoinClubAttribute.size()];
        for (int i = 0; i < productJoinClubAttribute.size(); i++) {
            productOriginalPrice[i] = productJoinClubAttribute.get(i).getOriginalPrice();
        }
        return productOriginalPrice;
    }

    // 商品價格由api讀取
    public int[] getProductJoinClubSalePriceArray() {
        if (productJoinClubAttribute == null) {
            return new int[]{};
        }

        int[] productPrice = new int[productJoinClubAttribute.size()]; //   售價 = Int32
        for (int i = 0; i < productJoinClubAttribute.size(); i++) {
            productPrice[i] = productJoinClubAttribute.get(i).getProductPrice();
        }
        return productPrice;
    }

    // 組數陣列
    public int[] getProductJoinClubThresholdAttributeArray() {
        if (productJoinClubAttribute == null) {
            return new int[]{};
        }

        int[] thresholdAttributeArray = new int[productJoinClubAttribute.size()];
        for (int i = 0; i < productJoinClubAttribute.size(); i++) {
            thresholdAttributeArray[i] = productJoinClubAttribute.get(i).getThreshold();
        }
        return thresholdAttributeArray;
    }

    // 取得是否有限制
    public boolean[] getProductLimitJoinClubAttributeArray() {
        // A null list gives an empty array, as the other array getters do, so indexing by tier
        // position needs a length check first.
        if (productJoinClubAttribute == null) {
            return new boolean[]{};
        }

        boolean[] limitProductAttributeArray = new boolean[productJoinClubAttribute.size()];
        for (int i = 0; i < productJoinClubAttribute.size(); i++) {
            limitProductAttributeArray[i] = productJoinClubAttribute.get(i).isLimited();
        }
        return limitProductAttributeArray;
    }

    // 取得產品名稱
    public String getProductName() {
        return productName;
    }

    // 取得原價
    public int getProductOldPrice() {
        return productOldPrice;
    }

    // 取得商品圖片api
    public List<String> getProductPicturesUrl() {
        return productPicturesUrl;
    }

    // 產品類別
    public int getProductType() {
        return productType;
    }

    // 取得退貨說明
    public String getReturnInstructions() {
        return returnInstructions;
    }

    // 簡介為null時回傳空字串
    public String getShortDescription() {
        if (shortDescription == null) {
            return "";
        }
        return shortDescription;
    }

    // 取得統一物品編碼
    public String getSku() {
        return sku;
    }

    // 取得庫存
    public int getStockQuantity() {
        return StockQuantity;
    }

    // 商品的名字(組數)
    public String getStringProductJoinClubAttributeArray() {
        if (productJoinClubAttribute == null) {
            return "";
        }

        // Joins labels with a space and slash: thresholds 5 and 10 give 5 組 /10 組, with no
        // separator after the last. A null or empty list gives an empty string.
        String title = "";
        for (int i = 0; i < productJoinClubAttribute.size(); i++) {
            title += productJoinClubAttribute.get(i).getThreshold() + " 組";
            if (i < productJoinClubAttribute.size() - 1) {
                title += " /";
            }
        }
        return title;
    }

    // 取得含稅與否
    public String getTaxMark() {
        return taxMark;
    }

    // 是否為免運商品
    public boolean isFreeShipping() {
        return isFreeShipping;
    }

    // 是否有運費
    public boolean isShipEnabled() {
        return isShipEnabled;
    }

    // 是否為單一地點配送
    public boolean isSinglePlaceDelivery() {
        // Needs a non-null deliveryType: a null value throws NullPointerException here, while
        // getDeliveryTypeName checks for null first.
        return deliveryType.equalsIgnoreCase(JiuBraveRenProductDetailEntity.DELIVERY_SINGLE);
    }

    @Override
    public String toString() {
        // Includes every field declared above except limitedSetCount and availableSetCount. Lists
        // print through their own toString, so ProductAttribute elements appear in the default
        // Object form because that class has no toString override.
        return "JiuBraveRenProductDetailEntity{" +
                "sku='" + sku + '\'' +
                ", productId=" + productId +
                ", productType=" + productType +
                ", couponSerialno='" + couponSerialno + '\'' +
                ", couponIntro='" + couponIntro + '\'' +
                ", couponRule='" + couponRule + '\'' +
                ", couponNote='" + couponNote + '\'' +
                ", canUseMarketingPoint=" + canUseMarketingPoint +
                ", productName='" + productName + '\'' +
                ", shortDescription='" + shortDescription + '\'' +
                ", productOldPrice=" + productOldPrice +
                ", isShipEnabled=" + isShipEnabled +
                ", isFreeShipping=" + isFreeShipping +
                ", productPicturesUrl=" + productPicturesUrl +
                ", taxMark='" + taxMark + '\'' +
                ", fullDescription='" + fullDescription + '\'' +
                ", returnInstructions='" + returnInstructions + '\'' +
                ", deliveryType='" + deliveryType + '\'' +
                ", cacheKey='" + cacheKey + '\'' +
                ", productJoinClubAttribute=" + productJoinClubAttribute +
                ", productAttributeValue=" + productAttributeValue +
                ", StockQuantity=" + StockQuantity +
                ", originalPrice=" + originalPrice +
                ", lowestPrice=" + lowestPrice +
                '}';
    }

    // 商品參數物件定義
    public class ProductAttribute implements Serializable {
        /**
         * ProductAttribute is a non-static inner class, so each tier holds a reference to its
         * enclosing entity; its equality depends on productAttributeValueId alone.
         */
        private int productCost;//   成本 = Int32
        private int productAttributeValueId;// 商品參數id
        private String couponAttributeValueId;// 優惠券參數 null = String
        private int productPrice;
        private int originalPrice;// 折扣前售價 = int32
        private int originalCost;// 折扣前成本 = int32
        private int priceAdjustment;//   售價差異 = Int32
        private int costAdjustment;// 成本差異 = Int32
        private int threshold;// 門檻 = Int32
        private boolean isLimited;// 是否限量活動
        private String productAttributeValueName;//	參數內容 String	Yes

        public int getCostAdjustment() {
            return costAdjustment;
        }

        public String getCouponAttributeValueId() {
            return couponAttributeValueId;
        }

        public int getOriginalCost() {
            return originalCost;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public int getPriceAdjustment() {
            return priceAdjustment;
        }

        public int getProductAttributeValueId() {
            return productAttributeValueId;
        }

        public String getProductAttributeValueName() {
            return productAttributeValueName;
        }

        public int getProductCost() {
            return productCost;
        }

        public int getProductPrice() {
            return productPrice;
        }

        public int getThreshold() {
            return threshold;
        }

        @Override
        public int hashCode() {
            // Hashes the same single field that equals compares, which keeps the two consistent
            // when tiers are used in hash-based sets or maps.
            return Objects.hash(productAttributeValueId);
        }

        public boolean isLimited() {
            return isLimited;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // getClass is used rather than instanceof, so only exact ProductAttribute instances
            // can match. Two tiers with the same id count as equal even when their prices or
            // thresholds differ.
            if ((o == null) || (getClass() != o.getClass())) return false;
            ProductAttribute that = (ProductAttribute) o;
            return this.productAttributeValueId == that.productAttributeValueId;
        }
    }
}
