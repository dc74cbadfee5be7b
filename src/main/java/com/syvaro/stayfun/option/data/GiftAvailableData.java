/*
 * Availability of one gift group, identified by serial number, with a numeric status.
 */
package com.syvaro.stayfun.option.data;

public class GiftAvailableData {
    private String giftGroupSerialno;
    private int status;

    private static final int OUT_OF_STOCK = 0;

    public String getGiftGroupSerialno() {
        return giftGroupSerialno;
    }

    /**
     * True only when status is 0; every other status value counts as in stock.
     */
    public boolean isOutOfStock() {
        return status == OUT_OF_STOCK;
    }

    @Override
    public String toString() {
        return "GiftAvailableData{" +
                "giftGroupSerialno='" + giftGroupSerialno + '\'' +
                ", status=" + status +
                '}';
    }
}
