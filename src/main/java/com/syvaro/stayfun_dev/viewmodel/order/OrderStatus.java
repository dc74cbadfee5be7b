/*
 * Defines order status filters, each pairing a display name with the numeric code compared against
 * an order's status. The names come from string resources through the application context when the
 * enum is first loaded, so that context must exist by then. ALL's code -1 matches no order status,
 * so it means no filter.
 */
package com.syvaro.stayfun_dev.viewmodel.order;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;

public enum OrderStatus {

    ALL(-1,  StayFunApplication.getAppContext().getString(R.string.order_filter_all)),
    FINISHED(1, StayFunApplication.getAppContext().getString(R.string.order_status_finished)),
    CANCEL(2, StayFunApplication.getAppContext().getString(R.string.order_status_cancelled)),
    PROCESS(0, StayFunApplication.getAppContext().getString(R.string.order_status_in_progress)),
    REFUND(3, StayFunApplication.getAppContext().getString(R.string.order_status_refunded));

    private int status;
    private String showName;

    OrderStatus(int status, String showName) {
        this.status = status;
        this.showName = showName;
    }

    /**
     * Names come back in declaration order, so an index equals ordinal() but not the status code:
     * index 0 is ALL (-1) and index 3 is PROCESS (0).
     */
    public static String[] stringValues() {
        String[] values = new String[values().length];
        for (int i = 0; i < values().length; i++) {
            values[i] = values()[i].showName;
        }
        return values;
    }

    public String getShowName() {
        return showName;
    }

    public int getStatus() {
        return status;
    }
}
