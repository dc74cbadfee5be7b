/*
 * Holds a signed-in user's profile: identity, contact details, account flags, group memberships
 * and per-group display settings. Many of the group getters read from the first group in groups,
 * so that list must hold at least one entry before they are called. The area id is stored as text
 * and turned into a number on read, with -1 for anything unusable. The mobile status and account
 * type are compared against fixed codes to give yes/no answers. The nested group settings fall
 * back to defaults when missing.
 */
package com.syvaro.stayfun_dev.entity;

import android.text.TextUtils;

import com.syvaro.stayfun.option.data.Group;

import java.io.Serializable;
import java.util.ArrayList;

import ui.spacing.PriceFormatter;

public class ProfileInfoEntity implements Serializable {


    /**
     * The mobile verification status code that isVerifyMobileStatus treats as verified; any other
     * value counts as not verified.
     */
    private static final int VERIFIED = 2;
    /**
     * The account attribute code that isTubeAccountAttribute matches.
     */
    private static final int TUBE_ACCOUNT = 1;
    /**
     * Final instance constant of -1 that appears only in toString; getAreaId returns its own
     * literal -1 instead.
     */
    private final int spinnerIsEmpty = -1;
    private String clientserialno;
    private String accountid;
    private String username;
    private String email;
    private String birth;
    private String nickname;
    private int gender;
    private String photopath;
    private String areaId;
    private String zipCode;
    private String address;
    private String phonenumber;
    private String mobilephonenumber;
    private boolean isNeedToUpdateProfile;
    private boolean isNeedToUpdatePassword;
    private int mobileVerifyStatus;
    private int accountAttribute;
    private ArrayList<Group> groups;
    private boolean isfirstlogin;
    private String mainGroup;
    private String IdNumber;
    /**
     * May be null; getGroupCustomizedSetting then hands out defaults instead of null.
     */
    private GroupCustomized GroupCustomizedSetting;

    /**
     * Inner class, so an instance keeps a reference to its enclosing profile, and serializing it
     * also serializes that profile.
     */
    public class GroupCustomized implements Serializable {
        private int StoreSearchGroupTypeDefault;

        //對Null錯誤，皆Return False
        private Boolean IsShowIdNumber;

        @Override
        public String toString() {
            return "GroupCustomized{" +
                    "StoreSearchGroupTypeDefault=" + StoreSearchGroupTypeDefault +
                    ", IsShowIdNumber=" + IsShowIdNumber +
                    '}';
        }

        public int getStoreSearchGroupTypeDefault() {
            return StoreSearchGroupTypeDefault;
        }

        public void setStoreSearchGroupTypeDefault(int storeSearchGroupTypeDefault) {
            StoreSearchGroupTypeDefault = storeSearchGroupTypeDefault;
        }

        public void setShowIdNumber(Boolean showIdNumber) {
            IsShowIdNumber = showIdNumber;

        }

        /**
         * The declared return type is Boolean, but the result is never null.
         */
        public Boolean getShowIdNumber() {
            return (IsShowIdNumber == null) ? false : IsShowIdNumber;
        }

    }

    /**
     * When no setting is stored, a fresh default object is returned each time but not kept, so
     * changes made to it are lost unless it is passed back to setGroupCustomizedSetting.
     */
    public GroupCustomized getGroupCustomizedSetting() {
        return (GroupCustomizedSetting == null ? new GroupCustomized() : GroupCustomizedSetting);
    }

    public void setGroupCustomizedSetting(GroupCustomized groupCustomizedSetting) {
        GroupCustomizedSetting = groupCustomizedSetting;
    }

    public String getIdNumber() {
        return IdNumber;
    }

    public String getMainGroup() {
        return mainGroup;
    }

    public boolean isFirstLogin() {
        return isfirstlogin;
    }

    /**
     * This and the next four getters all read from the first group, so each has the same
     * precondition as getGroup.
     */
    public String getGroupLogo() {
        return getGroup().getGrouplogo();
    }

    public String getAppGroupLogo() {
        return getGroup().getAppGroupLogo();
    }

    public String getProfileLogo() {
        return getGroup().getProfilelogo();
    }

    public String getGroupName() {
        return getGroup().getGroupname();
    }

    public String getEmployeeNumber() {
        return getGroup().getUserid();
    }

    public ArrayList<Group> getGroups() {
        return groups;
    }

    /**
     * Always the first entry; throws if groups is null or empty, and ignores any later groups.
     */
    public Group getGroup() {
        return groups.get(0);
    }

    public String getPhotopath() {
        return photopath;
    }

    public void setPhotopath(String photopath) {
        this.photopath = photopath;
    }

    /**
     * Turns the stored text into a number: empty or null gives -1, numeric text such as "12" gives
     * 12, and other text such as "ab" gives -1. Parsing happens only after the numeric check
     * passes.
     */
    public int getAreaId() {
        if (TextUtils.isEmpty(areaId)) {
            return -1;
        } else if (new PriceFormatter().isNumeric(areaId)) {
            return Integer.parseInt(areaId);
        } else {
            return -1;
        }
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getAddress() {
        return address;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public String getMobilephonenumber() {
        return mobilephonenumber;
    }

    public boolean isNeedToUpdateProfile() {
        return isNeedToUpdateProfile;
    }

    public boolean isNeedToUpdatePassword() {
        return isNeedToUpdatePassword;
    }

    public int getMobileVerifyStatus() {
        return mobileVerifyStatus;
    }

    /**
     * True only when the status equals the verified code; for example 2 gives true, and 0 or 1
     * give false.
     */
    public boolean isVerifyMobileStatus() {
        return mobileVerifyStatus == VERIFIED;
    }

    public int getAccountAttribute() {
        return accountAttribute;
    }

    /**
     * True only when the attribute equals 1.
     */
    public boolean isTubeAccountAttribute() {
        return accountAttribute == TUBE_ACCOUNT;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public String getBirth() {
        return birth;
    }


    public int getGender() {
        return gender;
    }

    public String getAccountid() {
        return accountid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUsername() {
        return username;
    }

    public String getClientserialno() {
        return clientserialno;
    }

    @Override
    public String toString() {
        // Includes the per-instance -1 constant and the raw areaId text, not the parsed number;
        // IdNumber is not printed.
        return "ProfileInfoEntity{" +
                "spinnerIsEmpty=" + spinnerIsEmpty +
                ", clientserialno='" + clientserialno + '\'' +
                ", accountid='" + accountid + '\'' +
                ", username='" + username + '\'' +
                ", email='" + email + '\'' +
                ", birth='" + birth + '\'' +
                ", nickname='" + nickname + '\'' +
                ", gender=" + gender +
                ", photopath='" + photopath + '\'' +
                ", areaId='" + areaId + '\'' +
                ", zipCode='" + zipCode + '\'' +
                ", address='" + address + '\'' +
                ", phonenumber='" + phonenumber + '\'' +
                ", mobilephonenumber='" + mobilephonenumber + '\'' +
                ", isNeedToUpdateProfile=" + isNeedToUpdateProfile +
                ", isNeedToUpdatePassword=" + isNeedToUpdatePassword +
                ", mobileVerifyStatus=" + mobileVerifyStatus +
                ", accountAttribute=" + accountAttribute +
                ", groups=" + groups +
                ", isfirstlogin=" + isfirstlogin +
                ", mainGroup='" + mainGroup + '\'' +
                ", GroupCustomizedSetting=" + GroupCustomizedSetting +
                '}';
    }
}
