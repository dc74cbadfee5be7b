/*
 * Reports the result of a gift pick: whether it was picked, the order number, pick date and
 * point-exchange flag, plus a button label, redirect link and reminder message. Only the label,
 * link and message have setters.
 */
package com.syvaro.stayfun.option.data;

import java.util.Date;

public class CollectGiftState {
    /**
     * Only this exact value of isPicked means picked.
     */
    private static final int STATE_PICKED = 1;
    private int isPicked;
    private String orderNo;
    private String ClickLabel;
    private String RedirectUrl;
    private String RemindMsg;
    private Date pickDate;
    private boolean exchangePoint;

    public String getClickLabel() {
        return ClickLabel;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public Date getPickDate() {
        return pickDate;
    }

    public String getRedirectUrl() {
        return RedirectUrl;
    }

    public String getRemindMsg() {
        return RemindMsg;
    }

    public boolean isExchangePoint() {
        return exchangePoint;
    }

    /**
     * Any value other than 1, including the default 0, reads as not picked.
     */
    public boolean isPicked() {
        return isPicked == STATE_PICKED;
    }

    public void setClickLabel(String ClickLabel) {
        this.ClickLabel = ClickLabel;
    }

    public void setRedirectUrl(String RedirectUrl) {
        this.RedirectUrl = RedirectUrl;
    }

    public void setRemindMsg(String RemindMsg) {
        this.RemindMsg = RemindMsg;
    }
}
