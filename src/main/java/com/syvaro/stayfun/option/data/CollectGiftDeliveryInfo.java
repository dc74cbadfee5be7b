/*
 * Carries the delivery details submitted for a chosen gift group: activity and gift group serial
 * numbers plus buyer name, address, mobile and home phone, arrival date and remarks. Values are
 * fixed at construction and exposed through getters only.
 */
package com.syvaro.stayfun.option.data;

public class CollectGiftDeliveryInfo {

    private String ActivitySerialNo;
    private String GiftGroupSerialNo;
    private String BuyerName;
    private String BuyerAddress;
    private String BuyerPhone;
    private String ArrivalDate;
    private String Remarks;
    private String BuyerHomePhone;

    /**
     * Every argument is stored as given, with no trimming or null checks.
     */
    public CollectGiftDeliveryInfo(String activitySerialNo, String giftGroupSerialNo, String buyerName, String buyerAddress, String buyerPhone, String arrivalDate, String remarks, String buyerHomePhone) {
        ActivitySerialNo = activitySerialNo;
        GiftGroupSerialNo = giftGroupSerialNo;
        BuyerName = buyerName;
        BuyerAddress = buyerAddress;
        BuyerPhone = buyerPhone;
        ArrivalDate = arrivalDate;
        Remarks = remarks;
        BuyerHomePhone = buyerHomePhone;
    }

    public String getActivitySerialNo() {
        return ActivitySerialNo;
    }

    public String getArrivalDate() {
        return ArrivalDate;
    }

    public String getBuyerAddress() {
        return BuyerAddress;
    }

    public String getBuyerHomePhone() {
        return BuyerHomePhone;
    }

    public String getBuyerName() {
        return BuyerName;
    }

    public String getBuyerPhone() {
        return BuyerPhone;
    }

    public String getGiftGroupSerialNo() {
        return GiftGroupSerialNo;
    }

    public String getRemarks() {
        return Remarks;
    }

    @Override
    public String toString() {
        return "CollectGiftDeliveryInfo{" +
                "ActivitySerialNo='" + ActivitySerialNo + '\'' +
                ", GiftGroupSerialNo='" + GiftGroupSerialNo + '\'' +
                ", BuyerName='" + BuyerName + '\'' +
                ", BuyerAddress='" + BuyerAddress + '\'' +
                ", BuyerPhone='" + BuyerPhone + '\'' +
                ", ArrivalDate='" + ArrivalDate + '\'' +
                ", Remarks='" + Remarks + '\'' +
                ", BuyerHomePhone='" + BuyerHomePhone + '\'' +
                '}';
    }

    /**
     * Sets only the two serial numbers; all buyer fields, arrival date and remarks stay null, and
     * toString prints them as "null".
     */
    public CollectGiftDeliveryInfo(String activitySerialNo, String giftGroupSerialNo) {
        ActivitySerialNo = activitySerialNo;
        GiftGroupSerialNo = giftGroupSerialNo;
    }

}
