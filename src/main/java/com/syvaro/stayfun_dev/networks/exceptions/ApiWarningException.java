package com.syvaro.stayfun_dev.networks.exceptions;

import com.syvaro.stayfun.option.apidata.ApiUrl;

/**
 * A warning syscode: the call was answered, with the server's message and a payload that the
 * caller may still read as a typed object.
 */
public class ApiWarningException extends ApiException {

    private final String sysMsg;
    private final String data;

    public ApiWarningException(int code, String sysMsg, String data) {
        super(code, sysMsg);
        this.sysMsg = sysMsg;
        this.data = data;
    }

    public String getSysMsg() {
        return sysMsg;
    }

    /** Parses the payload that came with the warning; null when there was none. */
    public <T> T getData(Class<T> clazz) {
        return ApiUrl.getGson().fromJson(data, clazz);
    }
}
