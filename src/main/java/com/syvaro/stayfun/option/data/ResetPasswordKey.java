/*
 * Holds the resetPasswordKey value returned by its getter, which toString also prints in full.
 */
package com.syvaro.stayfun.option.data;

public class ResetPasswordKey {
    private String resetPasswordKey;

    public String getResetPasswordKey() {
        return resetPasswordKey;
    }

    @Override
    public String toString() {
        return "ResetPasswordKey{" +
                "resetPasswordKey='" + resetPasswordKey + '\'' +
                '}';
    }
}
