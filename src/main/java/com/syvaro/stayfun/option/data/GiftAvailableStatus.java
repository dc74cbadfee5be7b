/*
 * Read-only pair of a main gift serial number and its numeric availability status.
 */
package com.syvaro.stayfun.option.data;

public class GiftAvailableStatus {
    private String giftMainSerialno;
    private int status;

    public String getGiftMainSerialno() {
        return giftMainSerialno;
    }

    public int getStatus() {
        return status;
    }
}
