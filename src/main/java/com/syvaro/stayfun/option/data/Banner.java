/*
 * Serializable banner entry holding an image URL, its description and a display sequence number.
 */
package com.syvaro.stayfun.option.data;

import android.text.TextUtils;

import java.io.Serializable;

public class Banner implements Serializable {
    private String imageDescript;
    private String imageUrl;
    private int sequence;

    /**
     * A null or empty description becomes an empty string.
     */
    public String getImageDescript() {
        String description = this.imageDescript;
        return TextUtils.isEmpty(description) ? "" : description;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public int getSequence() {
        return this.sequence;
    }
}
