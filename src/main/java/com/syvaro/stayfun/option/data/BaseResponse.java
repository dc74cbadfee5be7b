/*
 * Wraps any API reply as a string status code, a message and a typed payload, and classifies the
 * code. isSuccess accepts "200" or "201", and isCustomFunEventOrderSuccess accepts "6003", "6004"
 * or "6005".
 */
package com.syvaro.stayfun.option.data;

import com.syvaro.stayfun.option.apidata.ApiUrl;

public class BaseResponse<T> {
    public static final String SUCCESS_BOTH_WAITING_PREPARE = "6005";
    public static final String SUCCESS_PREPARE = "6004";
    private static final String SUCCESS_RESPONSE_AND_UPDATE_CODE = "201";
    private static final String SUCCESS_RESPONSE_CODE = "200";
    public static final String SUCCESS_WAITING = "6003";
    public T data;
    public String syscode;
    public String sysmsg;

    public T getData() {
        return this.data;
    }

    /**
     * Serializes the payload back to JSON with the shared Gson from ApiUrl.getGson, whatever type
     * T is.
     */
    public String getDataInJson() {
        return ApiUrl.getGson().toJson(this.data);
    }

    public String getSyscode() {
        return this.syscode;
    }

    public String getSysmsg() {
        return this.sysmsg;
    }

    /**
     * Exact, case-sensitive string matches: "6003" passes at the first test, while "200" fails all
     * three and returns false.
     */
    public boolean isCustomFunEventOrderSuccess() {
        if(!syscode.equals(SUCCESS_WAITING)) {
            if(!syscode.equals(SUCCESS_PREPARE)) {
                if(!syscode.equals(SUCCESS_BOTH_WAITING_PREPARE)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Only the exact strings "200" and "201" count; a code such as "6004" returns false here even
     * though isCustomFunEventOrderSuccess accepts it.
     */
    public boolean isSuccess() {
        if(syscode.equals(SUCCESS_RESPONSE_CODE)) {
            return true;
        } else if(syscode.equals(SUCCESS_RESPONSE_AND_UPDATE_CODE)){
            return true;
        }

        return false;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("BaseResponse{");
        stringBuilder.append("syscode='");
        stringBuilder.append(this.syscode);
        stringBuilder.append('\'');
        stringBuilder.append(", sysmsg='");
        stringBuilder.append(this.sysmsg);
        stringBuilder.append('\'');
        stringBuilder.append(", data=");
        stringBuilder.append(this.data);
        stringBuilder.append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
