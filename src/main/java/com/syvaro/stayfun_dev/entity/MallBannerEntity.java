/*
 * Carries one mall banner: name, link, image URLs, hint-message settings, a linked hot-store
 * serial number and a model code. Callers read these through getters, and isMall reports whether
 * the model code is the Mall code.
 */
package com.syvaro.stayfun_dev.entity;

public class MallBannerEntity {

    private String serialno;
    private String name;
    private String url;
    private boolean isDisplayHintMessage;
    private String redirectHintMessage;
    private String appImageUrl;
    private String webImageUrl;
    private String hotStoreSerialNo;
    private String modelCode;
    private static final String MODEL_CODE_MALL = "Mall";

    private int displayOrder;
    private boolean isMappingHotStore;


    public String getAppImageUrl() {
        return this.appImageUrl;
    }

    public String getHotStoreSerialNo() {
        return this.hotStoreSerialNo;
    }

    public String getName() {
        return this.name;
    }

    /**
     * The null check comes first, so a missing model code gives false instead of throwing. The
     * match is exact and case-sensitive, so "mall" also gives false.
     */
    public boolean isMall() {
        return this.modelCode != null && this.modelCode.equals(MODEL_CODE_MALL);
    }

    public boolean isDisplayHintMessage() {
        return this.isDisplayHintMessage;
    }

    public String getRedirectHintMessage() {
        return this.redirectHintMessage;
    }

    public String getSerialno() {
        return this.serialno;
    }

    public String getUrl() {
        return this.url;
    }

}
