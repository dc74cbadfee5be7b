/*
 * Carries one themed shop area: name, description, link, image URLs, hint-message settings, the
 * linked hot store, a model code and a list of Product items. The shop itself is classified only
 * from its model code. Each inner Product also accepts a numeric product type, so a product can
 * count as mall or coupon inside a shop that is neither.
 */
package com.syvaro.stayfun_dev.entity;

import java.util.ArrayList;

public class MallThemeShopEntity {

    private String serialno;
    private String name;
    private String description;
    private String url;
    private String webImageUrl;
    private String appImageUrl;
    private boolean isDisplayHintMessage;
    private String redirectHintMessage;
    private ArrayList<Product> themeProductsList;
    private int displayOrder;
    private boolean isMappingHotStore;
    private String hotStoreSerialNo;
    private String modelCode;
    private static final String MODEL_CODE_Coupon = "Coupon";
    private static final String MODEL_CODE_MALL = "Mall";


    public String getAppImageUrl() {
        return this.appImageUrl;
    }

    public String getDescription() {
        return this.description;
    }

    public String getHotStoreSerialNo() {
        return this.hotStoreSerialNo;
    }

    public String getName() {
        return this.name;
    }

    public String getRedirectHintMessage() {
        return this.redirectHintMessage;
    }

    public String getSerialno() {
        return this.serialno;
    }


    /**
     * Returns the held list, so changes made through it change the entity. It is null if it was
     * never assigned.
     */
    public ArrayList<Product> getThemeProductsList() {
        return this.themeProductsList;
    }


    public String getUrl() {
        return this.url;
    }

    /**
     * Exact, case-sensitive match on "Coupon", and a null model code gives false. isJuDoDoShop
     * below applies the same rule to "Mall", so at most one of the two is true.
     */
    public boolean isCouponShop() {
        return this.modelCode != null && this.modelCode.equals(MODEL_CODE_Coupon);
    }

    public boolean isDisplayHintMessage() {
        return this.isDisplayHintMessage;
    }

    public boolean isJuDoDoShop() {
        return this.modelCode != null && this.modelCode.equals(MODEL_CODE_MALL);
    }

    /**
     * Inner (non-static) class, so each Product is tied to an enclosing MallThemeShopEntity. It
     * reads the outer class's two private code constants.
     */
    public class Product {
        private String serialno;
        private String name;
        private String imageUrl;
        private int displayOrder;
        private String modelCode;
        private String hotStoreSerialNo;
        private boolean isMappingHotStore;
        private int originalPrice;
        private int price;
        private String url;
        private int productType;
        private String productCode;
        private boolean isDisplayHintMessage;
        private String redirectHintMessage;

        public String getHotStoreSerialNo() {
            return this.hotStoreSerialNo;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        public String getName() {
            return this.name;
        }

        public int getOriginalPrice() {
            return this.originalPrice;
        }

        public int getPrice() {
            return this.price;
        }

        /**
         * productCode is returned as stored; it plays no part in isCoupon or isMall.
         */
        public String getProductCode() {
            return this.productCode;
        }

        public String getRedirectHintMessage() {
            return this.redirectHintMessage;
        }

        public String getSerialno() {
            return this.serialno;
        }

        public String getUrl() {
            return this.url;
        }

        /**
         * Either test is enough: model code "Coupon", or productType 2 whatever the model code
         * says. For example, modelCode "Mall" with productType 2 makes both isCoupon and isMall
         * true, so a caller that checks one first decides which way such a product goes.
         */
        public boolean isCoupon() {
            return (this.modelCode != null && this.modelCode.equals(MODEL_CODE_Coupon)) || this.productType == 2;
        }

        public boolean isDisplayHintMessage() {
            return this.isDisplayHintMessage;
        }

        /**
         * A null model code only skips the string test; productType 1 alone still gives true.
         */
        public boolean isMall() {
            return (this.modelCode != null && this.modelCode.equals(MODEL_CODE_MALL)) || this.productType == 1;
        }

    }
}
