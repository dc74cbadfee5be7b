/*
 * Holds read-only data for one sign-up form: a default flag, its name, the activity serial and its
 * own serial, a waiting sequence kept as text, and check-in and total counts. Nothing in the class
 * assigns these fields.
 */
package com.syvaro.stayfun.option.data;

public class SignUpForm{
    private boolean defaultFlag;
    private String formName;
    private String funActivitySerialno;
    private String serialno;
    private String waitingSequence;
    private int    checkinCount;
    private int    totalCount;

    public boolean isDefaultFlag() {
        return defaultFlag;
    }

    public String getFormName() {
        return formName;
    }

    public String getFunActivitySerialno() {
        return funActivitySerialno;
    }

    public String getSerialno() {
        return serialno;
    }

    public String getWaitingSequence() {
        return waitingSequence;
    }

    public int getCheckinCount() {
        return checkinCount;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
