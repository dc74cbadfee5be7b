/*
 * Read-only description of a mall banner: serial number, name, enabled flag, display order, link
 * and image URLs, a redirect hint message, and creation and last update dates. Values are exposed
 * through getters only.
 */
package com.syvaro.stayfun.option.data;

import java.util.Date;

public class MallBannerData {
    private String serialno;
    private String name;
    private boolean enable;
    private int displayOrder;
    private String url;
    private String imageUrl;
    private String redirectHintMessage;
    private Date createdatetime;
    private Date latestupdatedatetime;

    public Date getCreatedatetime() {
        return createdatetime;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Date getLatestupdatedatetime() {
        return latestupdatedatetime;
    }

    public String getName() {
        return name;
    }

    public String getRedirectHintMessage() {
        return redirectHintMessage;
    }

    public String getSerialno() {
        return serialno;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * Prints the name field under the label currencyName, and the dates through Date.toString, so
     * search logs for that label when looking for the banner name.
     */
    @Override
    public String toString() {
        return "MallBannerData{" +
                "serialno='" + serialno + '\'' +
                ", currencyName='" + name + '\'' +
                ", enable=" + enable +
                ", displayOrder=" + displayOrder +
                ", url='" + url + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", redirectHintMessage='" + redirectHintMessage + '\'' +
                ", createdatetime=" + createdatetime +
                ", latestupdatedatetime=" + latestupdatedatetime +
                '}';
    }
}
