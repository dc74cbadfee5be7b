/*
 * Holds an access token, a refresh token and its expiry text. The refresh token is exposed as
 * getOldToken, and toString prints both tokens but not the expiry.
 */
package com.syvaro.stayfun.option.data;

public class RefreshTokenData {
    private String accessToken;
    private String refreshToken;
    private String expiredDatetime;


    public String getAccessToken() {
        return accessToken;
    }

    public String getOldToken() {
        return refreshToken;
    }

    public String getExpiredDatetime() {
        return expiredDatetime;
    }

    @Override
    public String toString() {
        return "RefreshTokenData{" +
                "accessToken='" + getAccessToken() + '\'' +
                ", refreshToken='" + getOldToken() + '}';
    }
}
