/*
 * Represents one contact search result: serial number, photo URL, name, email, whether the contact
 * is already added, and whether it is selected. The only constructor reads from a Parcel.
 * Afterwards, only the selection flag can change, through setSelected.
 */
package com.syvaro.stayfun_dev.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactSearchEntity implements Parcelable {
    /**
     * Each boolean travels through the Parcel as one byte, 1 for true and 0 for false. On reading,
     * any nonzero byte counts as true.
     */
    private boolean isAdded, isSelected = false;
    private String serialNo;
    private String photoUrl;
    private String name;
    private String email;

    /**
     * The field order here must match writeToParcel: isAdded, serialNo, photoUrl, name, email,
     * then isSelected. A mismatch shifts every later value.
     */
    public ContactSearchEntity(Parcel in) {
        isAdded = in.readByte() != 0;
        serialNo = in.readString();
        photoUrl = in.readString();
        name = in.readString();
        email = in.readString();
        isSelected = in.readByte() != 0;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public boolean isAdded() {
        return isAdded;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        return "ContactSearchEntity{" +
                "isAdded=" + isAdded +
                ", serialNo='" + serialNo + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", name='" + name + '\'' +
                ", email='" + email + '\'' +
                ", isSelected='" + isSelected + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isAdded ? 1 : 0));
        dest.writeString(serialNo);
        dest.writeString(photoUrl);
        dest.writeString(name);
        dest.writeString(email);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    public static final Creator<ContactSearchEntity> CREATOR = new Creator<ContactSearchEntity>() {
        @Override
        public ContactSearchEntity createFromParcel(Parcel in) {
            return new ContactSearchEntity(in);
        }

        @Override
        public ContactSearchEntity[] newArray(int size) {
            return new ContactSearchEntity[size];
        }
    };
}
