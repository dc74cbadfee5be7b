package com.syvaro.stayfun.option.data;

import com.syvaro.stayfun.option.apidata.ApiUrl;

import java.util.Date;

/**
 * Dates are held both as Date fields and as strings. The public getters read the string fields
 * and fall back to the Date fields when the string is absent or cannot be parsed.
 */
public class FunActivityInfo {
    private String activeAddr;
    private Date activeBegindate;
    private String activeBegindatestring;
    private String activeCoOrganized;
    private String activeCompanyID;
    private Date activeEnddate;
    private String activeEnddatestring;
    private int activeFlag;
    private String activeHost;
    private String activeName;
    private String activePS;
    private String activePlace;
    private String serialno;

    public String getActiveAddr() {
        return this.activeAddr;
    }

    /**
     * The string is parsed by the Date(String) constructor; when it is absent or cannot be parsed,
     * the Date field is used instead.
     */
    public String getActiveBegindatestring() {
        return ApiUrl.formatNullableMinute(toDate(this.activeBegindatestring, this.activeBegindate));
    }

    private static Date toDate(String text, Date fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return new Date(text);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    public String getActiveCoOrganized() {
        return this.activeCoOrganized;
    }

    public String getActiveCompanyID() {
        return this.activeCompanyID;
    }

    public String getActiveEnddatestring() {
        // Same parsing as the begin date, and the same fallback to the Date field.
        return ApiUrl.formatNullableMinute(toDate(this.activeEnddatestring, this.activeEnddate));
    }

    public int getActiveFlag() {
        return this.activeFlag;
    }

    public String getActiveHost() {
        return this.activeHost;
    }

    public String getActiveName() {
        return this.activeName;
    }

    public String getActivePS() {
        return this.activePS;
    }

    public String getActivePlace() {
        return this.activePlace;
    }

    public String getSerialno() {
        return this.serialno;
    }
}
