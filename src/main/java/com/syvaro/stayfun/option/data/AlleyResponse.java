/*
 * Response shape of a service call that returns a list of strings plus a status, a message code
 * and a message, all held in public fields and read back by plain getters.
 */
package com.syvaro.stayfun.option.data;

import java.util.ArrayList;

public class AlleyResponse {
    /**
     * Public, so callers may assign these fields directly as well as read them through the
     * getters.
     */
    public ArrayList<String> data;
    public String message;
    public String message_code;
    public String status;

    public ArrayList<String> getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public String getMessageCode() {
        return this.message_code;
    }

    public String getStatus() {
        return this.status;
    }

    /**
     * Prints status, message_code and message only; the data list is left out of the text.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("AlleyResponse{status='");
        stringBuilder.append(this.status);
        stringBuilder.append('\'');
        stringBuilder.append(", message_code='");
        stringBuilder.append(this.message_code);
        stringBuilder.append('\'');
        stringBuilder.append(", message='");
        stringBuilder.append(this.message);
        stringBuilder.append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
