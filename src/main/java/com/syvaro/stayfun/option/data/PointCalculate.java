/*
 * Serializable pair of a point amount and a point type string, exposed only through getters.
 */
package com.syvaro.stayfun.option.data;

import java.io.Serializable;

public class PointCalculate implements Serializable {
    private int pointAmount;
    private String pointType;

    public int getPointAmount() {
        return pointAmount;
    }

    public String getPointType() {
        return pointType;
    }

}
