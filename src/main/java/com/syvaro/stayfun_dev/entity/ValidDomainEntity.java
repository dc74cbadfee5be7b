/*
 * Carries a single URL string, exposed only through a getter.
 */
package com.syvaro.stayfun_dev.entity;

public class ValidDomainEntity {
    private String url;

    public String getUrl() {
        return url;
    }
}
