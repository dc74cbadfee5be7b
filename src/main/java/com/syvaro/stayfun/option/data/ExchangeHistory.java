/*
 * Read-only holder of an exchange count and an exchange date, both kept as strings, with no
 * setters.
 */
package com.syvaro.stayfun.option.data;

public class ExchangeHistory {
    private String exchangeCount;
    private String exchangeDate;

    public String getExchangeCount() {
        return this.exchangeCount;
    }

    public String getExchangeDate() {
        return this.exchangeDate;
    }
}
