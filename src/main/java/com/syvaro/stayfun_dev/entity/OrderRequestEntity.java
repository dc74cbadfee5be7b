/*
 * Holds the details of one order request (ticket, quantity, point model, amount, invoice, buyer,
 * carrier, store and sub-product) as plain strings, with a getter and setter for each. It contains
 * no logic. The values are set one field at a time through the setters and read back through the
 * getters or the text summary.
 */
package com.syvaro.stayfun_dev.entity;

public class OrderRequestEntity {
    /**
     * Amount and quantity are kept as strings, so nothing here checks that they are numeric;
     * parsing and range checks are left to whoever reads them.
     */
    private String amount;
    private String buyerAddress;
    private String buyerID;
    private String buyerName;
    private String carrierId;
    private String invoiceType;
    private String pointModelCode;
    /**
     * Stored exactly as given; "0", an empty string and null are all accepted and kept apart.
     */
    private String quantity;
    private String storeId;
    private String subProductId;
    private String ticketId;

    public String getAmount() {
        return amount;
    }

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

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getPointModelCode() {
        return pointModelCode;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getSubProductId() {
        return subProductId;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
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

    public void setCarrierId(String carrierId) {
        this.carrierId = carrierId;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setPointModelCode(String pointModelCode) {
        this.pointModelCode = pointModelCode;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setSubProductId(String subProductId) {
        this.subProductId = subProductId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    @Override
    public String toString() {
        // Lists the fields in a different order from their declarations, starting with ticket and
        // quantity. A field that was never set prints as the text null.
        return "OrderRequestEntity{" +
                "ticketId='" + ticketId + '\'' +
                ", quantity='" + quantity + '\'' +
                ", pointModelCode='" + pointModelCode + '\'' +
                ", amount='" + amount + '\'' +
                ", invoiceType='" + invoiceType + '\'' +
                ", buyerName='" + buyerName + '\'' +
                ", buyerAddress='" + buyerAddress + '\'' +
                ", carrierId='" + carrierId + '\'' +
                ", buyerID='" + buyerID + '\'' +
                ", storeId='" + storeId + '\'' +
                ", subProductId='" + subProductId + '\'' +
                '}';
    }
}
