/*
 * Holds a point amount and a point type; only the amount has a getter.
 */
package com.syvaro.stayfun.option.data;

public class TotalPoint {
    private int pointAmount;
    private String pointType;

    public int getPointAmount() {
        return pointAmount;
    }

}
