package com.syvaro.stayfun.option.util;

/**
 * Server and HTTP error codes, held as strings. Matching is on the whole string, so 204 and 2040
 * stay distinct and 0403 is not API_FORBIDDEN.
 */
public enum ApiErrorCode {

    // http error
    API_FORBIDDEN("403"),
    HTTP_CLIENT_TIMEOUT("408"),
    HTTP_GATEWAY_TIMEOUT("504"),
    HTTP_UNKNOWN_ERROR("9999"),

    // common error
    PERMISSION_DENY("4031"),
    SEND_SMS_TIMES_LIMITED("40009"), // 發送簡訊次數已達上限
    INVALID_SMS_VERIFICATION_CODE("40010"), // 手機驗證碼無效
    EMAIL_DUPLICATE("40011"), // {電子信箱}已被使用。
    INVALID_FOUR_PIN_MOBILE("40016"), // 手機後四碼與原資料不符。
    ACCOUNT_IS_DISABLE("40017"), // 帳號停用
    EMAIL_CONFIRMATION_FAIL("40018"), // 認證信件確認失敗
    INVALID_RESET_PASSWORD_KEY( "40019"), // 密碼重設認證碼無效
    ACCOUNT_NOT_FOUND("40402"), // 無法找到使用者

    // login error
    PASSWORD_RETRY_LOCKOUT("40101"), // 密碼錯誤次數已達上限，密碼已失效
    WRONG_PASSWORD("40102"), // 密碼錯誤

    // recharge
    REFUND_FAIL("4001"), // 退款失敗
    // api server error
    SERVER_ERROR("500"),

    EXPIRED("2040"), //expired
    NOT_PERMISSION_TO_ACCESS("204"), //not permission to access
    WARNING_CODE_TIMES_OVER_LIMITED("2041"), //warning code times over limited
    WARNING_CODE_COUNT_OVER_LIMITED("2042"), //warning code count over limited

    //api have not Found
    API_NOTFOUND("400");

    private String mErrorCode;

    ApiErrorCode(String errorCode) {
        this.mErrorCode = errorCode;
    }

    /**
     * True only for 408, 504 and 9999. A null code gives false.
     */
    public static boolean isTimeoutOrUnknownError(String errorCode){
        return HTTP_CLIENT_TIMEOUT.equalsErrorCode(errorCode) ||HTTP_GATEWAY_TIMEOUT.equalsErrorCode(errorCode) ||HTTP_UNKNOWN_ERROR.equalsErrorCode(errorCode);
    }

    public boolean equalsErrorCode(String errorCode) {
        // An exact string match; null never matches.
        return this.mErrorCode.equals(errorCode);
    }

    public String getErrorCode(){
        return mErrorCode;
    }

}
