/*
 * Holds one point balance record: type, amount, status and marketing amount, plus a separate code.
 * The constructor fills the four balance values. The code is set only afterwards through its
 * setter.
 */
package com.syvaro.stayfun_dev.entity;

public class PointEntity {
    /**
     * Not set by the constructor, so it stays 0 until setCode is called. It is also left out of
     * toString.
     */
    private int code;
    private String pointType;
    private int pointAmount;
    private int pointStatus;
    private int marketingPointAmount;

    /**
     * Takes every field except code; for example new PointEntity("A", 100, 1, 20) leaves code at
     * 0.
     */
    public PointEntity(String pointType, int pointAmount, int pointStatus, int marketingPointAmount) {
        this.pointType = pointType;
        this.pointAmount = pointAmount;
        this.pointStatus = pointStatus;
        this.marketingPointAmount = marketingPointAmount;
    }

    public int getCode() {
        return code;
    }

    public int getMarketingPointAmount() {
        return marketingPointAmount;
    }

    public int getPointAmount() {
        return pointAmount;
    }

    public String getPointType() {
        return pointType;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMarketingPointAmount(int marketingPointAmount) {
        this.marketingPointAmount = marketingPointAmount;
    }

    public void setPointAmount(int pointAmount) {
        this.pointAmount = pointAmount;
    }

    /**
     * Status has a setter but no getter, so its value can only be read back through toString.
     */
    public void setPointStatus(int pointStatus) {
        this.pointStatus = pointStatus;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    @Override
    public String toString() {
        return "PointEntity{" +
                "pointType='" + pointType + '\'' +
                ", pointAmount=" + pointAmount +
                ", pointStatus=" + pointStatus +
                ", marketingPointAmount=" + marketingPointAmount +
                '}';
    }
}
