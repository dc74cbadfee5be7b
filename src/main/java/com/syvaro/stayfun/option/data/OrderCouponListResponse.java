/*
 * Response whose payload is the list of OrderCoupon entries, returned unchanged by getData.
 */
package com.syvaro.stayfun.option.data;

import java.util.ArrayList;

public class OrderCouponListResponse extends BaseResponse {
    private ArrayList<OrderCoupon> data;

    @Override
    public ArrayList<OrderCoupon> getData() {
        return data;
    }
}
