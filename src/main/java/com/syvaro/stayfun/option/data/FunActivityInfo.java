package com.syvaro.stayfun.option.data;

import com.syvaro.stayfun.option.apidata.ApiUrl;

import java.util.Date;

/**
 * Dates are held both as Date fields and as strings. The public getters read only the string
 * fields.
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
     * The string is parsed by the Date(String) constructor, which throws IllegalArgumentException
     * for text it cannot parse.
     */
    public String getActiveBegindatestring() {
        return ApiUrl.formatNullableMinute(new Date(this.activeBegindatestring));
    }

    public String getActiveCoOrganized() {
        return this.activeCoOrganized;
    }

    public String getActiveCompanyID() {
        return this.activeCompanyID;
    }

    public String getActiveEnddatestring() {
        // Same parsing as the begin date, and the same exception on unparsable text.
        return ApiUrl.formatNullableMinute(new Date(this.activeEnddatestring));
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
