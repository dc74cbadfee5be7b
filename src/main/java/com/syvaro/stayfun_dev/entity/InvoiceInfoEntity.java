/*
 * Carries electronic invoice details: carrier id, buyer name, buyer id and address. It has getters
 * only and no setters.
 */
package com.syvaro.stayfun_dev.entity;

import java.io.Serializable;

/**
 * 電子發票資訊
 */
public class InvoiceInfoEntity implements Serializable {

    /**
     * All four fields are Strings, which are themselves Serializable, so the whole object can go
     * through Java serialization.
     */
    private String carrierId;
    private String buyerName;
    private String buyerId;
    private String buyerAddress;

    /**
     * 取得收件地址
     */
    public String getBuyerAddress() {
        return buyerAddress;
    }

    /**
     * 取得統一編號
     */
    public String getBuyerId() {
        return buyerId;
    }

    /**
     * 取得買受人名稱
     */
    public String getBuyerName() {
        return buyerName;
    }

    /**
     * 取得電子發票載具id
     */
    public String getCarrierId() {
        return carrierId;
    }

    /**
     * Prints all four fields, including the buyer's name, id and address.
     */
    @Override
    public String toString() {
        return "InvoiceInfoEntity{" +
                "carrierId='" + carrierId + '\'' +
                ", buyerName='" + buyerName + '\'' +
                ", buyerId='" + buyerId + '\'' +
                ", buyerAddress='" + buyerAddress + '\'' +
                '}';
    }
}
