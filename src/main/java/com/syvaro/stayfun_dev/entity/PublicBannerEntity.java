/*
 * Holds one public banner's name, link and app image link. Each has a public field, a setter and a
 * getter, so the values can be read or changed directly or through the methods.
 */
package com.syvaro.stayfun_dev.entity;

public class PublicBannerEntity {
    public String name;
    public String url;
    public String appImageUrl;

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAppImageUrl(String appImageUrl) {
        this.appImageUrl = appImageUrl;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getAppImageUrl() {
        return appImageUrl;
    }

    @Override
    public String toString() {
        return "PublicBannerEntity{" +
                "name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", appImageUrl='" + appImageUrl + '\'' +
                '}';
    }
}
