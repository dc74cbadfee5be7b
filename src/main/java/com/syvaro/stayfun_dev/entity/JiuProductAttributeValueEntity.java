/*
 * Carries one product attribute: the attribute's name plus the id and display name of the chosen
 * value, all exposed through getters only.
 */
package com.syvaro.stayfun_dev.entity;

import java.io.Serializable;

public class JiuProductAttributeValueEntity implements Serializable {
    private String productAttributeName;
    private int productAttributeValueId;
    private String productAttributeValueName;

    public String getProductAttributeName() {
        return productAttributeName;
    }
    public int getProductAttributeValueId() {
        return productAttributeValueId;
    }
    public String getProductAttributeValueName() {
        return productAttributeValueName;
    }
}
