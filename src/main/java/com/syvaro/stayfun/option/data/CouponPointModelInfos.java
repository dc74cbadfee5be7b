/*
 * Small mutable record of a serial number, a name and an integer code, sent between Android
 * components as a Parcelable. The no-argument constructor plus the setters build an instance by
 * hand. The Parcel constructor rebuilds one from the output of writeToParcel.
 */
package com.syvaro.stayfun.option.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponPointModelInfos implements Parcelable {
    private String serialno;
    private String name;
    private int code;

    /**
     * Reads serialno, name and then code, the order writeToParcel writes them; changing the order
     * on one side only would shift every later field.
     */
    public CouponPointModelInfos(Parcel in) {
        serialno = in.readString();
        name = in.readString();
        code = in.readInt();
    }

    /**
     * Leaves serialno and name null and code 0 until the setters run.
     */
    public CouponPointModelInfos() {
    }

    public static final Creator<CouponPointModelInfos> CREATOR = new Creator<CouponPointModelInfos>() {
        @Override
        public CouponPointModelInfos createFromParcel(Parcel in) {
            return new CouponPointModelInfos(in);
        }

        @Override
        public CouponPointModelInfos[] newArray(int size) {
            return new CouponPointModelInfos[size];
        }
    };

    public String getSerialno() {
        return serialno;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string, string, int sequence here is what the Parcel constructor expects to read
        // back.
        dest.writeString(serialno);
        dest.writeString(name);
        dest.writeInt(code);
    }

    @Override
    public String toString() {
        return "PointModelInfos{" +
                "serialno='" + serialno + '\'' +
                ", name='" + name + '\'' +
                ", code=" + code +
                '}';
    }
}
