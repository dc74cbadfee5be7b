/*
 * Pairs a fun activity serial number with a list of SignUpValue items, both set and read through
 * plain accessors.
 */
package com.syvaro.stayfun_dev.entity;

import com.syvaro.stayfun.option.data.SignUpValue;

import java.util.List;

public class signUpFunActivityEntity {

    private String funActivitySerialno;
    private List<SignUpValue> itemList;

    public String getFunActivitySerialno() {
        return funActivitySerialno;
    }

    public List<SignUpValue> getItemList() {
        return itemList;
    }

    public void setFunActivitySerialno(String funActivitySerialno) {
        this.funActivitySerialno = funActivitySerialno;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show here.
     */
    public void setItemList(List<SignUpValue> itemList) {
        this.itemList = itemList;
    }
}
