/*
 * Holds a travel insurance page and its product items. All fields are public, so they can be read
 * or assigned directly. The page-level setters leave them unchanged. The item setters do assign
 * their fields. getProducts substitutes an empty list for a null product list, and the other
 * getters return the fields unchanged.
 */
package com.syvaro.stayfun_dev.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 旅遊保險
 */
public class InsurancePageEntity {

    /**
     * Public fields can be set directly, since the setters below do not assign them.
     */
    public String serialNo;
    public String name;
    public String iconUrl;
    public List<InsuranceItemEntity> products;

    // 以下設定方法不改變欄位內容

    public void setSerialNo(String serialNo) {}

    public void setName(String name) {}

    public void setIconUrl(String iconUrl) {}

    public void setProducts(List<InsuranceItemEntity> products) {}

    /**
     * 旅遊保險SerialNo
     */
    public String getSerialNo(){
        return serialNo;
    }

    /**
     * 旅遊保險名稱
     */
    public String getName() {
        return name;
    }

    /**
     * 旅遊保險圖檔URL
     */
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * 旅遊保險產品列表
     */
    public List<InsuranceItemEntity> getProducts(){

        // A null list yields a new empty list on each call. Items added to that list are not kept
        // on the page.
        if(products != null){
            return products;
        }
        return new ArrayList<>();
    }

    /**
     * Non-static inner class, so each item is tied to an enclosing page. Unlike the page-level
     * setters, these setters store their arguments.
     */
    public class InsuranceItemEntity{

        public void setSerialNo(String serialNo) {
            this.serialNo = serialNo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String serialNo;
        public String name;
        public String iconUrl;
        public String url;

        /**
         * 旅遊保險產品 SerialNo
         */
        public String getSerialNo() {
            return serialNo;
        }

        /**
         * 旅遊保險產品 名稱
         */
        public String getName() {
            return name;
        }

        /**
         * 旅遊保險產品 圖檔URL
         */
        public String getIconUrl() {
            return iconUrl;
        }

        /**
         * 旅遊保險產品 網頁網址Url
         */
        public String getUrl() {
            return url;
        }
    }
}
