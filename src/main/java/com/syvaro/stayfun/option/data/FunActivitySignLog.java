/*
 * Extends the sign-in status with a modify status and the person's form answers, stored as column
 * name/value pairs. getUserInfo finds the answer for a form column by matching the column's id
 * against each entry's name.
 */
package com.syvaro.stayfun.option.data;

import java.util.List;

import form.FormColumn;

public class FunActivitySignLog extends FunActivitySignInStatus {
    private int modifyStatus;
    private List<ColumnData> userInfoList;


    public FunActivitySignLog() {
    }

    public int getModifyStatus() {
        return modifyStatus;
    }

    /**
     * Scans userInfoList in order and returns the first matching value, or "" when none matches.
     * userInfoList must not be null, or the loop throws a NullPointerException.
     */
    public String getUserInfo(FormColumn column) {
        for (ColumnData columnData : userInfoList) {
            if (columnData.getColumnName().equals(column.getId())) {
                return columnData.getColumnValue();
            }
        }
        return "";
    }

    public List<ColumnData> getUserInfoList() {
        return userInfoList;
    }

    /**
     * Reads the inherited values through getters because the superclass fields are private, so the
     * raw signinTime and signoutTime are not included.
     */
    @Override
    public String toString() {
        return "FunActivitySignInStatus{" +
                "signLogSerialno='" + getSignLogSerialno() + '\'' +
                ", signinFormSerialno='" + getSigninFormSerialno() + '\'' +
                ", funActivitySerialno='" + getFunActivitySerialno() + '\'' +
                ", signinTimeString='" + getSigninTimeString() + '\'' +
                ", signoutTimeString='" + getSignoutTimeString() + '\'' +
                ", isCreateStatus=" + isCreateStatus() +
                "modifyStatus=" + modifyStatus +
                ", userInfoList=" + userInfoList +
                '}';
    }
}
