/*
 * Holds a single version name string, exposed read-only.
 */
package com.syvaro.stayfun.option.data;

public class Privacy {
    private String versionName;

    public String getVersionName() {
        return versionName;
    }
}
