/*
 * Holds one string key paired with an int value and passes it between Android components as a
 * Parcelable. The CREATOR rebuilds it through the Parcel constructor, which reads fields in the
 * order writeToParcel wrote them.
 */
package com.syvaro.stayfun.option.data;

import android.os.Parcel;
import android.os.Parcelable;

public class SignUpValue implements Parcelable {
    public static final Parcelable.Creator<SignUpValue> CREATOR = new Parcelable.Creator<SignUpValue>() {
        public SignUpValue createFromParcel(Parcel parcel) {
            return new SignUpValue(parcel);
        }

        public SignUpValue[] newArray(int size) {
            return new SignUpValue[size];
        }
    };
    public String key;
    public int value;

    public SignUpValue() {
    }

    public String getKey() {
        return this.key;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Sets both fields in one call. The fields are also public, so callers can change them without
     * this method.
     */
    public void setKeyValue(String key, int value) {
        this.key = key;
        this.value = value;
    }

    public String toString() {
        return "SignUpValue{key='" + this.key + '\'' + ", value=" + this.value + '}';
    }

    /**
     * Writes the key, then the value. The Parcel constructor must read them in the same order, or
     * the string and the int would be misread.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.key);
        parcel.writeInt(this.value);
    }

    public SignUpValue(Parcel parcel) {
        this.key = parcel.readString();
        this.value = parcel.readInt();
    }

    public int describeContents() {
        return 0;
    }
}
