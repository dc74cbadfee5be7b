/*
 * Immutable holder for an impression string and an optional promotion impression.
 */
package com.syvaro.stayfun.option.data;

public class GoogleAnalyticsRecord {
    private String impression;
    private String promotionImpression;

    /**
     * Leaves promotionImpression null, so getPromotionImpression returns null for records built
     * this way.
     */
    public GoogleAnalyticsRecord(String impression) {
        this.impression = impression;
    }

    public GoogleAnalyticsRecord(String impression, String promotionImpression) {
        this.impression = impression;
        this.promotionImpression = promotionImpression;
    }

    public String getImpression() {
        return impression;
    }

    public String getPromotionImpression() {
        return promotionImpression;
    }
}
