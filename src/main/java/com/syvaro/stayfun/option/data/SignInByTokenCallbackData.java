/*
 * Holds a sign-in token and its creation time as text.
 */
package com.syvaro.stayfun.option.data;

import android.text.TextUtils;

import com.syvaro.stayfun.option.apidata.ApiUrl;

import java.util.Calendar;

public class SignInByTokenCallbackData {
    private String Token;
    private String CreateDatetime;

    public String getToken() {
        return Token;
    }

    /**
     * Returns the stored CreateDatetime when it is neither null nor empty. Otherwise it formats
     * the current moment with ApiUrl.formatDay, so the fallback changes from call to call, and
     * toString shows it too.
     */
    public String getExpirCreateDatetimeedDatetime() {
        if (!TextUtils.isEmpty(CreateDatetime)) {
            return CreateDatetime;
        }
        return ApiUrl.formatDay(Calendar.getInstance().getTime());
    }

    @Override
    public String toString() {
        return "SignInByTokenCallbackData{" +
                "Token='" + getToken() + '\'' +
                ", expirCreateDatetimeedDatetime='" + getExpirCreateDatetimeedDatetime() + '}';
    }
}
