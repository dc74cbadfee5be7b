/*
 * Carries one recommended store: name, slogan, link, image URL, hint-message settings, an inside
 * flag and a model code. The constructor sets only name and slogan. No method here assigns the
 * other fields, so they keep their defaults of null, false or 0 and their getters return those.
 */
package com.syvaro.stayfun_dev.entity;

public class MallHotStoreEntity {

    public static final String MODEL_CODE_Coupon = "Coupon";
    private String name;
    private String serialno;
    private String slogan;
    private String url;
    private boolean isDisplayHintMessage;
    private String redirectHintMessage;
    private String appImageUrl;
    private String modelCode;
    private static final String MODEL_CODE_MALL = "Mall";
    private int displayOrder;
    private boolean isInside;
    private String webImageUrl;

    public MallHotStoreEntity(String name, String slogan) {
        this.name = name;
        this.slogan = slogan;
    }


    public String getAppImageUrl() {
        return this.appImageUrl;
    }

    public String getModelCode() {
        return this.modelCode;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Null-safe and exact: a missing model code, or any value other than "Mall", gives false.
     * getModelCode hands out the raw code for other comparisons, such as against the public
     * MODEL_CODE_Coupon.
     */
    public boolean isMall() {
        return this.modelCode != null && this.modelCode.equals(MODEL_CODE_MALL);
    }

    public boolean isDisplayHintMessage() {
        return this.isDisplayHintMessage;
    }

    public boolean isInside() {
        return this.isInside;
    }

    public String getRedirectHintMessage() {
        return this.redirectHintMessage;
    }

    public String getSerialno() {
        return this.serialno;
    }

    public String getSlogan() {
        return this.slogan;
    }

    public String getUrl() {
        return this.url;
    }
}
