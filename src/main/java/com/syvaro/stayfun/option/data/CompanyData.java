/*
 * Carries a company's profile between Android components as a Parcelable: parent serial number,
 * name, ID, type, identity, address, phone, logos and approval flag. The class has no setters, so
 * fields come from the Parcel constructor or keep their defaults. writeToParcel and the Parcel
 * constructor must list the fields in the same order and with matching types, because a Parcel
 * stores no field names.
 */
package com.syvaro.stayfun.option.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyData implements Parcelable {
    private String UpperGroupSerialNo;//上層企業serialno
    private String GroupName;//企業名稱
    private String GroupID;//統一編號
    private int GroupType;//企業類別
    private String GroupIdentity;//企業身份
    private String Address;//企業地址
    private String Phone;//企業電話
    private String GroupLogo;//企業logo
    private boolean IsPublic;//是否通過審核
    private String ProfileLogo;

    /**
     * Leaves every field at null, 0 or false.
     */
    public CompanyData() {
    }

    public CompanyData(Parcel in) {
        UpperGroupSerialNo = in.readString();
        GroupName = in.readString();
        GroupID = in.readString();
        GroupType = in.readInt();
        GroupIdentity = in.readString();
        Address = in.readString();
        Phone = in.readString();
        GroupLogo = in.readString();
        // The boolean travels as one byte, and any nonzero byte reads back as true, which matches
        // the 1 or 0 written by writeToParcel.
        IsPublic = in.readByte() != 0;
        ProfileLogo = in.readString();
    }

    public static final Creator<CompanyData> CREATOR = new Creator<CompanyData>() {
        @Override
        public CompanyData createFromParcel(Parcel in) {
            return new CompanyData(in);
        }

        @Override
        public CompanyData[] newArray(int size) {
            return new CompanyData[size];
        }
    };

    public String getUpperGroupSerialNo() {
        return UpperGroupSerialNo;
    }

    public String getGroupName() {
        return GroupName;
    }

    public String getGroupID() {
        return GroupID;
    }

    public int getGroupType() {
        return GroupType;
    }

    public String getGroupIdentity() {
        return GroupIdentity;
    }

    public String getAddress() {
        return Address;
    }

    public String getPhone() {
        return Phone;
    }

    public String getGroupLogo() {
        return GroupLogo;
    }

    public boolean isPublic() {
        return IsPublic;
    }

    public String getProfileLogo() {
        return ProfileLogo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the Parcel constructor's order exactly, so a new field has to be added at
        // the same position in both methods.
        dest.writeString(UpperGroupSerialNo);
        dest.writeString(GroupName);
        dest.writeString(GroupID);
        dest.writeInt(GroupType);
        dest.writeString(GroupIdentity);
        dest.writeString(Address);
        dest.writeString(Phone);
        dest.writeString(GroupLogo);
        dest.writeByte((byte) (IsPublic ? 1 : 0));
        dest.writeString(ProfileLogo);
    }
}
