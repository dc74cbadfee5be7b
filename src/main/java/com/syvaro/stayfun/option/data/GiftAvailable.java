/*
 * Wraps a list of gift group availability entries; the getter returns the stored list, possibly
 * null.
 */
package com.syvaro.stayfun.option.data;

import java.util.ArrayList;

public class GiftAvailable {
    private ArrayList<GiftAvailableData> giftAvailable;

    public ArrayList<GiftAvailableData> getGiftAvailable() {
        return giftAvailable;
    }
}
