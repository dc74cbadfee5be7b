/*
 * Carries an old and new password pair for a password change. The getters turn null or empty
 * values into an empty string, so callers always get a non-null value.
 */
package com.syvaro.stayfun_dev.entity;

import android.text.TextUtils;

public class SettingChangePasswordEntity {
    private String oldpassword;
    private String newpassword;

    public SettingChangePasswordEntity(String oldPass, String newPass) {
        oldpassword = oldPass;
        newpassword = newPass;
    }

    /**
     * Null and "" both come back as "", so callers cannot tell a missing password from an empty
     * one.
     */
    public String getNewpassword() {

        return !TextUtils.isEmpty(newpassword) ? newpassword : "";
    }

    public String getOldpassword() {

        return !TextUtils.isEmpty(oldpassword) ? oldpassword : "";
    }

    public void setNewpassword(String newpassword) {
        this.newpassword = newpassword;
    }

    public void setOldpassword(String oldpassword) {
        this.oldpassword = oldpassword;
    }

    @Override
    public String toString() {
        // Prints the stored values themselves, not the getters' normalised ones, so a null shows
        // as the text null.
        return "SettingChangePasswordEntity{" +
                "oldpassword='" + oldpassword + '\'' +
                ", newpassword='" + newpassword + '\'' +
                '}';
    }

}
