/*
 * Parcelable record for one image: its name, its own pid and serialno, and the table it belongs to
 * by tableName and tableID. It only carries data, with getters, toString and parcel support.
 */
package com.syvaro.stayfun.option.data;

import android.os.Parcel;
import android.os.Parcelable;

public class FunActivityImage implements Parcelable {
    public static final Creator<FunActivityImage> CREATOR = new Creator<FunActivityImage>() {
        public FunActivityImage createFromParcel(Parcel in) {
            return new FunActivityImage(in);
        }

        public FunActivityImage[] newArray(int size) {
            return new FunActivityImage[size];
        }
    };
    private String imageName;
    private long pid;
    private String serialno;
    private long tableID;
    private String tableName;

    public String getImageName() {
        return this.imageName;
    }

    public long getPid() {
        return this.pid;
    }

    public String getSerialno() {
        return this.serialno;
    }

    public long getTableID() {
        return this.tableID;
    }

    public String getTableName() {
        return this.tableName;
    }

    public String toString() {
        return "FunActivityImage{pid=" + this.pid + ", serialno='" + this.serialno + '\'' + ", tableID=" + this.tableID + ", tableName='" + this.tableName + '\'' + ", imageName='" + this.imageName + '\'' + '}';
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Write order is pid, serialno, tableID, tableName, imageName. The parcel constructor
        // reads in the same order, and changing one side without the other shifts every later
        // field, since values are read back by position.
        dest.writeLong(this.pid);
        dest.writeString(this.serialno);
        dest.writeLong(this.tableID);
        dest.writeString(this.tableName);
        dest.writeString(this.imageName);
    }

    public FunActivityImage(Parcel in) {
        this.pid = in.readLong();
        this.serialno = in.readString();
        this.tableID = in.readLong();
        this.tableName = in.readString();
        this.imageName = in.readString();
    }

    public FunActivityImage() {
    }
}
