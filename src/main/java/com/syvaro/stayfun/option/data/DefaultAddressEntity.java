/*
 * Key/value pair passed between Android components as a Parcelable, whose getters return ""
 * instead of null or empty text. The only constructor reads a Parcel, so every instance is rebuilt
 * from one. The setters change the fields afterwards.
 */
package com.syvaro.stayfun.option.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class DefaultAddressEntity implements Parcelable {

    private String key;
    private String value;

    /**
     * Reads key and then value, the order writeToParcel writes them.
     */
    public DefaultAddressEntity(Parcel in) {
        key = in.readString();
        value = in.readString();
    }

    public static final Creator<DefaultAddressEntity> CREATOR = new Creator<DefaultAddressEntity>() {
        @Override
        public DefaultAddressEntity createFromParcel(Parcel in) {
            return new DefaultAddressEntity(in);
        }

        @Override
        public DefaultAddressEntity[] newArray(int size) {
            return new DefaultAddressEntity[size];
        }
    };

    /**
     * TextUtils.isEmpty treats null and "" alike, so both come back as "".
     */
    public String getKey() {
        if (!TextUtils.isEmpty(key))
            return key;
        else
            return "";
    }

    public String getValue() {
        if (!TextUtils.isEmpty(value))
            return value;
        else
            return "";
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Prints the raw fields, so a null field shows as "null", unlike in the getters.
     */
    @Override
    public String toString() {
        return "DefaultAddressEntity{" +
                "key='" + key + '\'' +
                ", value='" + value + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }
}
