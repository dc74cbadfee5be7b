/*
 * Defines ticket status filters, each pairing a code for OrderEntity.filterTicketStatus with a
 * display name loaded from string resources when the enum is first used. ALL's code 99 matches
 * none of the specific branches in the order filters, so it keeps any order that has tickets.
 */
package com.syvaro.stayfun_dev.viewmodel.order;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;

public enum  OrderTicketStatus {
    ALL(99,  StayFunApplication.getAppContext().getString(R.string.order_filter_all)),
    UNUSED(1, StayFunApplication.getAppContext().getString(R.string.ticket_status_unused)),
    USED(2, StayFunApplication.getAppContext().getString(R.string.ticket_status_used)),
    REFUNDING(3, StayFunApplication.getAppContext().getString(R.string.ticket_status_refunding)),
    REFUND(4, StayFunApplication.getAppContext().getString(R.string.ticket_status_refunded)),
    INVALID(5, StayFunApplication.getAppContext().getString(R.string.ticket_status_invalid)),
    EXPIRED(6, StayFunApplication.getAppContext().getString(R.string.status_expired));

    private int status;
    private String showName;

    OrderTicketStatus(int status, String showName) {
        this.status = status;
        this.showName = showName;
    }

    /**
     * Names come back in declaration order, so index 0 is ALL and indexes 1 to 6 line up with
     * codes 1 to 6.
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
