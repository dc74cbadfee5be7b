package com.syvaro.stayfun_dev.entity;

/**
 * One choice of the gender spinner: the code sent to the server and the text shown.
 */
public class GenderEntity {
    public int key;
    public String value;

    public GenderEntity(int key, String value) {
        this.key = key;
        this.value = value;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
