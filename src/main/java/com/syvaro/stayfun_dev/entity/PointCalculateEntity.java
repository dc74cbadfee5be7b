/*
 * Holds a point amount and point type with getters only, so both stay 0 and null unless filled by
 * means other than these methods.
 */
package com.syvaro.stayfun_dev.entity;

import java.io.Serializable;

public class PointCalculateEntity implements Serializable {
    private int pointAmount;
    private String pointType;

    public int getPointAmount() {
        return pointAmount;
    }

    public String getPointType() {
        return pointType;
    }
}
