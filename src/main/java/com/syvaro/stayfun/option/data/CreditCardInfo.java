/*
 * Plain holder for a saved payment card's serial number, last four digits, expiry date, type code
 * and default flag. Gson maps it to and from JSON. Each SerializedName annotation binds a field to
 * a fixed JSON key, so a Java field can be renamed without changing the JSON it matches, while
 * editing an annotation value changes the key.
 */
package com.syvaro.stayfun.option.data;

import com.google.gson.annotations.SerializedName;

public class CreditCardInfo {
    @SerializedName("serialno")
    private String serialNo;

    @SerializedName("last_four")
    private String lastFour;

    @SerializedName("expiry_date")
    private String expiryDate;

    @SerializedName("type")
    private int type;

    /**
     * Bound to the JSON key "isDefault"; the getter is isDefault() and the setter is setDefault.
     */
    @SerializedName("isDefault")
    private boolean isDefault;

    public String getSerialNo() {
        return serialNo;
    }

    public String getLastFour() {
        return lastFour;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public int getType() {
        return type;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setLastFour(String lastFour) {
        this.lastFour = lastFour;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    @Override
    public String toString() {
        return "CreditCardInfo{" +
                "serialNo='" + serialNo + '\'' +
                ", lastFour='" + lastFour + '\'' +
                ", expiryDate='" + expiryDate + '\'' +
                ", type=" + type +
                ", isDefault=" + isDefault +
                '}';
    }
}
