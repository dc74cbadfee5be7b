package com.syvaro.stayfun.option.data;

/**
 * Holds a single verification key string, read through a getter.
 */
public class VerificationSMS {
    private String verificationKey;

    public String getVerificationKey() {
        return verificationKey;
    }

    /**
     * The text includes the full key value.
     */
    @Override
    public String toString() {
        return "VerificationSMS{" +
                "verificationKey='" + verificationKey + '\'' +
                '}';
    }
}
