/*
 * Mutable holder for a point model's serial number, name, code and available points, transferable
 * in a Parcel. The Parcel order is serialno, name, availablePoint, code, which differs from the
 * field declaration order. writeToParcel and the Parcel constructor must keep this sequence
 * identical, because the two int fields would silently swap if only one side changed.
 */
package com.syvaro.stayfun.option.data;

import android.os.Parcel;
import android.os.Parcelable;

public class PointModelInfos implements Parcelable {
    private String serialno;
    private String name;
    private int code;
    private int availablePoint;

    /**
     * Leaves the strings null and the ints 0 until the setters run.
     */
    public PointModelInfos() {
    }

    public int getAvailablePoint() {
        return availablePoint;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getSerialno() {
        return serialno;
    }

    public void setAvailablePoint(int availablePoint) {
        this.availablePoint = availablePoint;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    @Override
    public String toString() {
        return "PointModelInfos{" +
                "serialno='" + serialno + '\'' +
                ", name='" + name + '\'' +
                ", availablePoint=" + availablePoint +
                ", code=" + code +
                '}';
    }

    /**
     * Reads in the exact order writeToParcel writes: two strings, then availablePoint before code.
     */
    public PointModelInfos(Parcel in) {
        serialno = in.readString();
        name = in.readString();
        availablePoint = in.readInt();
        code = in.readInt();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serialno);
        dest.writeString(name);
        dest.writeInt(availablePoint);
        dest.writeInt(code);
    }

    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates an empty array of
     * the requested size.
     */
    public static final Creator<PointModelInfos> CREATOR = new Creator<PointModelInfos>() {
        @Override
        public PointModelInfos createFromParcel(Parcel in) {
            return new PointModelInfos(in);
        }

        @Override
        public PointModelInfos[] newArray(int size) {
            return new PointModelInfos[size];
        }
    };
}
