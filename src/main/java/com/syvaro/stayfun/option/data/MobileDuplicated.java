/*
 * Holds a single isDuplicated flag, read through its getter and shown by toString; it defaults to
 * false.
 */
package com.syvaro.stayfun.option.data;

public class MobileDuplicated {
    private boolean isDuplicated;

    public boolean isDuplicated() {
        return isDuplicated;
    }

    @Override
    public String toString() {
        return "MobileDuplicated{" +
                "isDuplicated=" + isDuplicated +
                '}';
    }
}
