/*
 * Read-only holder for a single verification key string, with a toString that shows it.
 */
package com.syvaro.stayfun.option.data;

public class ForgetPasswordVerificationKey {
    private String verificationKey;

    public String getVerificationKey() {
        return this.verificationKey;
    }

    public String toString() {
        return "ForgetPasswordVerificationKey{verificationKey='" + this.verificationKey + '\'' + '}';
    }
}
