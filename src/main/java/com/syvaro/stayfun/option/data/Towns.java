/*
 * Serializable town record with an id, area, zip code and pid, exposed through getters only.
 */
package com.syvaro.stayfun.option.data;

import java.io.Serializable;

public class Towns implements Serializable {
    private String id;
    private String area;
    private String zipCode;
    private String pid;

    public String getArea() {
        return area;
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

    /**
     * Returns only the area, so text built from a town shows the area or null.
     */
    @Override
    public String toString() {
        return this.area;
    }
}
