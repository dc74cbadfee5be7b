/*
 * Holds a report about a store as a plain mutable bean with getters and setters. It carries a
 * contact phone and email, free-text detail, a start date, a store serial number and three int
 * codes.
 */
package com.syvaro.stayfun.option.data;

public class StoreReport {
    private String mobilephone;
    private String primaryemail;
    private String reportinDetail;
    private int showCardType;
    private int showMemberType;
    private String startDate;
    private String storeSerialno;
    /**
     * Starts at -1, so a report whose type was never set reads -1 rather than 0.
     */
    private int type = -1;

    public StoreReport() {
    }

    public String getMobilephone() {
        return this.mobilephone;
    }

    public String getPrimaryemail() {
        return this.primaryemail;
    }

    public String getReportinDetail() {
        return this.reportinDetail;
    }

    public int getShowCardType() {
        return this.showCardType;
    }

    public int getShowMemberType() {
        return this.showMemberType;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public String getStoreSerialno() {
        return this.storeSerialno;
    }

    public int getType() {
        return this.type;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public void setPrimaryemail(String primaryemail) {
        this.primaryemail = primaryemail;
    }

    public void setReportinDetail(String reportinDetail) {
        this.reportinDetail = reportinDetail;
    }

    public void setShowCardType(int showCardType) {
        this.showCardType = showCardType;
    }

    public void setShowMemberType(int showMemberType) {
        this.showMemberType = showMemberType;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStoreSerialno(String storeSerialno) {
        this.storeSerialno = storeSerialno;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prints the type, start date, detail and the two show codes. Phone, email and store serial
     * number are left out of the text. The output begins with "{," because a separator precedes
     * the first field.
     */
    public String toString() {
        return "StoreReport{, type=" + this.type + ", startDate='" + this.startDate + '\'' + ", reportinDetail='" + this.reportinDetail + '\'' + ", showMemberType=" + this.showMemberType + ", showCardType=" + this.showCardType + '}';
    }
}
