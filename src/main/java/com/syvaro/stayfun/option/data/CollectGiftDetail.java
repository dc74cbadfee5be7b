/*
 * Models a single gift within a collected-gift order and turns its numeric type code into a label
 * resource. CollectGiftOrderDetail reads getGiftType and getGiftTypeTextId to build its summary
 * text and type checks.
 */
package com.syvaro.stayfun.option.data;

import androidx.annotation.StringRes;

import com.syvaro.stayfun.R;

import java.io.Serializable;

/**
 * One gift inside an order. giftType selects the label shown for it. Serializable so that
 * CollectGiftOrderDetail can write its gifts into a Parcel.
 */
public class CollectGiftDetail implements Serializable {
    /**
     * Type codes compared against giftType; only 0 and 1 get their own label.
     */
    private static final int TYPE_STAYFUN = 0;
    private static final int TYPE_ELECTRONIC_TICKET = 1;
    private static final int TYPE_PRODUCT = 2;
    private int quantity;
    private String couponOrderSerialno;
    private String giftName;
    private String giftImageUrl;
    private int giftPrice;
    private int giftSortNum;
    private int giftType;

    public String getCouponOrderSerialno() {
        return couponOrderSerialno;
    }

    public String getGiftImageUrl() {
        return giftImageUrl;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftPrice() {
        return giftPrice;
    }

    public int getGiftSortNum() {
        return giftSortNum;
    }

    public int getGiftType() {
        return giftType;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * 0 gives the stayfun label, 1 the electronic-ticket label, and any other value, including 2
     * or an unknown code, falls to the product label.
     */
    @StringRes
    public int getGiftTypeTextId() {
        if (giftType == TYPE_STAYFUN) {
            return R.string.collect_gift_type_stayfun;
        } else if (giftType == TYPE_ELECTRONIC_TICKET) {
            return R.string.collect_gift_type_electronic_ticket;
        } else {
            return R.string.collect_gift_type_product;
        }
    }
}
