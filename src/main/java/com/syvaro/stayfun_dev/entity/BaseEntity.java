/*
 * Wraps a server response: syscode and sysmsg give the status, data keeps the raw JSON payload,
 * and resolveData holds a typed R that stays null until setResolveData is called.
 */
package com.syvaro.stayfun_dev.entity;

import com.google.gson.JsonElement;

public class BaseEntity<R> {

    private JsonElement data = null;
    private R resolveData = null;

    private int syscode;
    private String sysmsg;

    public JsonElement getData() {
        return data;
    }

    public R getResolveData() {
        return resolveData;
    }

    public int getSyscode() {
        return syscode;
    }

    public String getSysmsg() {
        return sysmsg;
    }

    public void setResolveData(R resolveData) {
        this.resolveData = resolveData;
    }

    public void setSyscode(int syscode) {
        this.syscode = syscode;
    }

    public void setSysmsg(String sysmsg) {
        this.sysmsg = sysmsg;
    }
}
