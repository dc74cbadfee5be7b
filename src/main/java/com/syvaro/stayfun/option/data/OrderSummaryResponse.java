/*
 * Response whose payload is the list of OrderSummary entries, returned unchanged by getData.
 */
package com.syvaro.stayfun.option.data;

import java.util.ArrayList;

public class OrderSummaryResponse extends BaseResponse {
    private ArrayList<OrderSummary> data;

    @Override
    public ArrayList<OrderSummary> getData() {
        return data;
    }
}
