/*
 * Describes one activity order: the activity serial number, buyer details, amount, order number,
 * carrier and invoice type. Its fields are public and can also be reached through plain getters
 * and setters, so a value set either way is what the other way returns. Ints default to 0 and
 * strings to null until set.
 */
package com.syvaro.stayfun_dev.entity;

public class FunactivityOrderEntity {

    public String FunActivitySerialNo;

    public String buyerId;

    public String buyerName;

    public String buyerAddress;

    /**
     * Stored as an int with no range check, so a negative value is kept as given.
     */
    public int amount;

    public String OrderNumber;

    public String carrierId;

    public int invoiceType;

    public int getAmount() {
        return amount;
    }

    public String getBuyerAddress() {
        return buyerAddress;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getCarrierId() {
        return carrierId;
    }

    public String getFunActivitySerialNo() {
        return FunActivitySerialNo;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setBuyerAddress(String buyerAddress) {
        this.buyerAddress = buyerAddress;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public void setCarrierId(String carrierId) {
        this.carrierId = carrierId;
    }

    public void setFunActivitySerialNo(String funActivitySerialNo) {
        FunActivitySerialNo = funActivitySerialNo;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }
}
