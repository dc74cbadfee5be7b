/*
 * Serializable keyword with a count; getKeyword reads the field named keyWord.
 */
package com.syvaro.stayfun.option.data;

import java.io.Serializable;

public class Keyword implements Serializable {
    private String keyWord;
    private int count;

    public int getCount() {
        return count;
    }

    public String getKeyword() {
        return keyWord;
    }
}
