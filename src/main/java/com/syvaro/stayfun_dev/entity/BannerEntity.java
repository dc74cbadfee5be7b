package com.syvaro.stayfun_dev.entity;

/**
 * One banner of the store and coupon lists: the serial the click is reported with, the image and
 * the link it opens.
 */
public class BannerEntity {
    private String serialno;
    private String imgUrl;
    private String url;

    public String getSerialno() {
        return serialno;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }
}
