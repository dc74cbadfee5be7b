/*
 * Holds one exchange code record as a cloneable, serializable bean: the code, its mode, status,
 * sale price, serial and ticket numbers, and the transaction time. Callers write fields through
 * setters and read them back. Only the ubon ticket number setter returns the object, so it alone
 * can be chained.
 */
package com.syvaro.stayfun.option.data;

import java.io.Serializable;
import java.util.Date;

public class ExchangeCode implements Cloneable, Serializable {
    private boolean checked;
    private String exchangeCode;
    private int exchangeMode;
    private int salePrice;
    private String serialno;
    private int status;
    private String tickNumber;
    private Date transactionDate;
    private String ubonTicketNumber;

    /**
     * Object.clone makes a shallow copy, so the clone shares the same transactionDate Date and
     * String instances with the original, and changing the Date through one copy shows in the
     * other.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getExchangeCode() {
        return exchangeCode;
    }

    public int getExchangeMode() {
        return exchangeMode;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public String getSerialno() {
        return serialno;
    }

    public int getStatus() {
        return status;
    }

    public String getTickNumber() {
        return tickNumber;
    }

    public Date getTransactionDate() {
        // When no date was set, each call returns a new Date holding the current time without
        // storing it, so two calls can return different values.
        return transactionDate != null ? transactionDate : new Date();
    }

    public String getUbonTicketNumber() {
        return ubonTicketNumber;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    public void setExchangeMode(int exchangeMode) {
        this.exchangeMode = exchangeMode;
    }

    public void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTickNumber(String tickNumber) {
        this.tickNumber = tickNumber;
    }

    public void setTransactionDate(Date transactionDate) {
        this.transactionDate = transactionDate;
    }

    public ExchangeCode setUbonTicketNumber(String ubonTicketNumber) {
        this.ubonTicketNumber = ubonTicketNumber;
        return this;
    }

    /**
     * The text leaves out salePrice, serialno, tickNumber and ubonTicketNumber.
     */
    public String toString() {
        return "ExchangeCode{exchangeCode='" + this.exchangeCode + '\'' + ", transactionDate=" + this.transactionDate + ", exchangeMode=" + this.exchangeMode + ", status=" + this.status + ", checked=" + this.checked + '}';
    }
}
