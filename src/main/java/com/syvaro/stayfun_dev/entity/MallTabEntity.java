/*
 * Carries one tab section: name, link, description, hint-message settings, the linked hot store, a
 * model code and a list of TabInfo groups. Each TabInfo holds a named list of Product items, and
 * each Product classifies itself from its product type and model code. Two flags are Boolean
 * objects rather than primitives, so they can be null, and their getters handle that case
 * differently.
 */
package com.syvaro.stayfun_dev.entity;

import java.util.ArrayList;
import java.util.List;

public class MallTabEntity {
    private String serialno;
    private String name;
    private String url;
    private Boolean isDisplayHintMessage;
    private String redirectHintMessage;
    private String hotStoreSerialNo;
    private String description;
    private int displayOrder;
    private Boolean isMappingHotStore;
    private List<TabInfo> tabListInfoList;
    private String modelCode;
    private static final String MODEL_CODE_MALL = "Mall";

    public String getDescription() {
        return this.description;
    }

    public String getHotStoreSerialNo() {
        return this.hotStoreSerialNo;
    }

    /**
     * Returns the wrapper as stored, which is null when unset. Unboxing that null into a boolean
     * at the call site would throw a NullPointerException.
     */
    public Boolean getIsDisplayHintMessage() {
        return this.isDisplayHintMessage;
    }

    /**
     * Boolean.TRUE.equals maps both null and false to false, so this getter does not throw on a
     * missing value.
     */
    public boolean getIsMappingHotStore() {
        return Boolean.TRUE.equals(this.isMappingHotStore);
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

    public List<TabInfo> getTabListInfoList() {
        return this.tabListInfoList;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * True only for an exact, case-sensitive "Mall" model code; a null code gives false.
     */
    public boolean isJuDoDoShop() {
        return this.modelCode != null && this.modelCode.equals(MODEL_CODE_MALL);
    }




    public class Product {

        private String serialno;
        private String name;
        private String description;
        private String imageUrl;
        private int displayOrder;
        private String modelCode;
        private String hotStoreSerialNo;
        private boolean isMappingHotStore;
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
         * Looks only at productType, so a Product counts as a coupon only when its type is 2.
         * Unlike isMall below, its model code plays no part here.
         */
        public boolean isCoupon() {
            return this.productType == 2;
        }


        public boolean isDisplayHintMessage() {
            return this.isDisplayHintMessage;
        }

        /**
         * Accepts either the "Mall" model code, read from the outer class constant, or productType
         * 1.
         */
        public boolean isMall() {
            return (this.modelCode != null && this.modelCode.equals(MODEL_CODE_MALL)) || this.productType == 1;
        }


    }

    /**
     * Groups products under one tab name. getTabProductList returns the held list, which is null
     * if it was never assigned.
     */
    public class TabInfo {

        private String name;
        private String serialno;
        private int displayOrder;
        private ArrayList<Product> tabProductList;

        public String getName() {
            return this.name;
        }

        public ArrayList<Product> getTabProductList() {
            return this.tabProductList;
        }

    }
}
