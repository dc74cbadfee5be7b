/*
 * Describes an ad type. Only the image URL, link and title have getters, and the remaining fields
 * are visible only through toString.
 */
package com.syvaro.stayfun_dev.entity;

public class AdsTypeEntity {
    private String adType, title;
    private int linkType, order, ratePerHour;
    private String link, imageUrl;

    public String getImageurl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    /**
     *
     * @return 是否為錯誤回報類型
     */
    public boolean isTypeEqualsErrorReport(){
        // A null adType returns false instead of throwing.
        return (adType != null && adType.equals("errorreport"));
    }

    @Override
    public String toString() {
        return "AdsTypeEntity{" +
                "adtype='" + adType + '\'' +
                ", title='" + title + '\'' +
                ", linktype=" + linkType +
                ", link='" + link + '\'' +
                ", order=" + order +
                ", rateperhour=" + ratePerHour +
                ", imageurl='" + imageUrl + '\'' +
                '}';
    }
}
