/*
 * Read-only title and description pair; both stay null unless assigned by other means.
 */
package com.syvaro.stayfun_dev.entity;

public class UnJoinGroupEntity {

    private String description;
    private String title;

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }
}
