/*
 * Record carrying case, applicant, sheet and status data, plus display state for selection and a
 * month display flag. getApplicationDateTime trims fractional seconds from applicationDateTime.
 * getDateTime passes the raw value to convertDateTime, which picks one of two shared DateFormatter
 * instances by whether the string contains a dot. canSigning derives a yes or no from the status
 * code via StatusFilter.
 */
package com.syvaro.stayfun_dev.entity;

import filter.StatusFilter;

import java.util.Locale;

import app.logging.DateFormatter;

public class WelfareSigningEntity {
    /*日付表記の変換*/
    public static DateFormatter timeConverter = new DateFormatter(
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "yyyy/MM/dd", Locale.getDefault()
    );

    /**
     * Differs from timeConverter only by the .SSS millisecond part. Both formatters are public
     * static and shared by every instance, so reassigning one changes formatting everywhere.
     */
    public static DateFormatter timeConverterIso8601 = new DateFormatter(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy/MM/dd", Locale.getDefault()
    );

    private String caseNumber;
    private String applicantChineseName;
    private String applicantId;
    private String applicationDateTime;
    private String strStatus;

    /**
     * Display state with setters, defaulting to no month shown, no month text and not selected.
     */
    private boolean isShowMonth = false;
    private String monthString = null;
    private String sheetName;
    private long recordId;
    private int status;
    private boolean isAgent;
    private boolean isSelected = false;

    /**Change DateTime format
     * @param dateTime ISO 8601 date string, with or without milliseconds
     */
    public String convertDateTime(String dateTime) {
        // A dot marks fractional seconds, so the millisecond formatter is used. A null input skips
        // both formatters and yields an empty string.
        if (dateTime != null && dateTime.contains(".")) {
            return timeConverterIso8601.reformat(dateTime);
        } else if (dateTime != null) {
            return timeConverter.reformat(dateTime);
        }

        return "";
    }

    public boolean canSigning(){
        // True only when status equals the PENDING_SIGNING or PATCHED code from StatusFilter.
        return status == StatusFilter.PENDING_SIGNING.getStatus() || status == StatusFilter.PATCHED.getStatus();
    }

    public String getApplicantChineseName() {
        return applicantChineseName;
    }

    public String getApplicantId() {
        return applicantId;
    }

    public String getApplicationDateTime() {
        // Cuts at the first dot and appends Z, so the result matches the whole-second pattern.
        // Null becomes an empty string, and a value without a dot is returned unchanged.
        return applicationDateTime != null && applicationDateTime.contains(".") ? applicationDateTime.substring(0,
                applicationDateTime.indexOf(".")) + "Z" : applicationDateTime != null ? applicationDateTime : "";
    }

    public String getCaseNumber() {
        return caseNumber;
    }

    public String getDateTime() {
        return convertDateTime(applicationDateTime);
    }

    /**
     * Exposes recordId under the name getId.
     */
    public long getId() {
        return recordId;
    }

    public String getMonthString() {
        return monthString;
    }

    public String getSheetName() {
        return sheetName;
    }

    public int getStatus() {
        return status;
    }

    public String getStrStatus() {
        return strStatus;
    }

    public boolean isAgent() {
        return isAgent;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isShowMonth() {
        return isShowMonth;
    }

    public void setMonthString(String monthString) {
        this.monthString = monthString;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setShowMonth(boolean showMonth) {
        isShowMonth = showMonth;
    }

    @Override public String toString() {
        // Prints only isSelected, applicantChineseName and sheetName, leaving out the other
        // fields.
        return "WelfareSigningEntity{" +
                "isSelected=" + isSelected +
                ", applicantChineseName='" + applicantChineseName + '\'' +
                ", sheetName='" + sheetName + '\'' +
                '}';
    }
}
