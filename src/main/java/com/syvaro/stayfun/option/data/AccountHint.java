/*
 * Holds the contact details found for an account and decides whether they can be used to reset a
 * forgotten password.
 */
package com.syvaro.stayfun.option.data;

import android.text.TextUtils;

import java.io.Serializable;

public class AccountHint implements Serializable {
    private static final String EMPTY_PHONE_NUMBER = "0000-000-000";
    private static final int VERIFIED = 2;
    private String email;
    private int mobileVerifyStatus;
    private String mobilephonenumber;
    private String username;

    public String getEmail() {
        return this.email;
    }

    public String getName() {
        return this.username;
    }

    public String getPhoneNumber() {
        return this.mobilephonenumber;
    }

    public boolean isEmailNull() {
        return TextUtils.isEmpty(this.email);
    }

    public boolean isPhoneNull() {
        // Null, empty, or the EMPTY_PHONE_NUMBER placeholder in any letter case all count as no
        // phone.
        return TextUtils.isEmpty(this.mobilephonenumber) || this.mobilephonenumber.equalsIgnoreCase(EMPTY_PHONE_NUMBER);
    }

    /**
     * True if email is non-empty or mobileVerifyStatus equals VERIFIED (2); the phone number
     * itself is not checked.
     */
    public boolean isValidForgetPasswordAccount() {
        return !isEmailNull() || isVerifyStatus();
    }

    public boolean isVerifyStatus() {
        return this.mobileVerifyStatus == VERIFIED;
    }
}
