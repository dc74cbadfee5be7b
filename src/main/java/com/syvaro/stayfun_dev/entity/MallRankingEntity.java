/*
 * Carries one ranking section: a name, a serial number and a list of ranked products. Each inner
 * Ranking product classifies itself as mall or coupon from its model code or its numeric product
 * type, using the outer class's two private code constants.
 */
package com.syvaro.stayfun_dev.entity;

import java.util.ArrayList;

public class MallRankingEntity {
    private String name;
    private String serialno;
    private ArrayList<Ranking> rankingProductList;

    public String getName() {
        return name;
    }

    /**
     * Returns the held list itself, which stays null if it was never assigned.
     */
    public ArrayList<Ranking> getRankingProductList() {
        return rankingProductList;
    }

    public String getSerialno() {
        return serialno;
    }


    private static final String MODEL_CODE_MALL = "Mall";
    private static final String MODEL_CODE_Coupon = "Coupon";

    /**
     * Inner (non-static) class, so each Ranking needs an enclosing MallRankingEntity. Through that
     * instance it reads the outer MODEL_CODE_ constants.
     */
    public class Ranking {
        private String serialno;
        private String name;
        private String description;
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

        public String getDescription() {
            return this.description;
        }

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
         * Either test alone is enough: a product whose model code is "Coupon" counts, and so does
         * one with productType 2, whatever its model code. This check is independent of isMall, so
         * modelCode "Mall" with productType 2 makes both isMall and isCoupon true.
         */
        public boolean isCoupon() {
            return (this.modelCode != null && this.modelCode.equals(MODEL_CODE_Coupon)) || this.productType == 2;
        }

        public boolean isDisplayHintMessage() {
            return this.isDisplayHintMessage;
        }

        /**
         * A null model code only skips the string test; productType 1 still makes this true.
         */
        public boolean isMall() {
            return (this.modelCode != null && this.modelCode.equals(MODEL_CODE_MALL)) || this.productType == 1;
        }

    }

}
