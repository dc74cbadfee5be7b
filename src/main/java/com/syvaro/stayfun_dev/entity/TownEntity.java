/*
 * Serializable town record whose constructor seeds CustomZipCode with the same value as zipCode.
 * Only CustomZipCode has a setter, so it can diverge while zipCode stays as constructed.
 */
package com.syvaro.stayfun_dev.entity;

import java.io.Serializable;

public class TownEntity implements Serializable {
    private String id;
    private String pid;
    private String zipCode;
    private String area;
    private String CustomZipCode;

    public TownEntity(String zipCode, String area) {
        this.zipCode = zipCode;
        this.area = area;
        // Example: new TownEntity("100", "A") makes getZipCode and getCustomZipCode both return
        // "100". After setCustomZipCode("101"), getZipCode still returns "100".
        this.CustomZipCode = zipCode;
    }

    public String getArea() {
        return area;
    }

    public String getCustomZipCode() {
        return CustomZipCode;
    }

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setCustomZipCode(String customZipCode) {
        CustomZipCode = customZipCode;
    }

    @Override
    public String toString() {
        return "TownEntity{" +
                "id='" + id + '\'' +
                ", pid='" + pid + '\'' +
                ", zipCode='" + zipCode + '\'' +
                ", area='" + area + '\'' +
                ", CustomZipCode='" + CustomZipCode + '\'' +
                '}';
    }
}
