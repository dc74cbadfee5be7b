/*
 * Parcelable description of a mall portal entry: identity, texts, link, label and discount text,
 * display order, icon and image URLs, redirect hint settings, dates and member type. The Parcel
 * constructor and writeToParcel carry the values in a fixed order, with booleans as bytes and
 * dates as epoch milliseconds.
 */
package com.syvaro.stayfun.option.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class MallPortalData implements Parcelable {
    private String serialno;
    private String name;
    private String slogan;
    private String description;
    private boolean isInside;
    private String modelCode;
    private String url;
    private int labelType;
    private String discountString;
    private boolean enable;
    private int displayOrder;
    private String iconUrl;
    private String imageUrl;
    private String redirectHintMessage;
    private Date createdatetime;
    private Date latestupdatedatetime;
    private int memberType;
    private String appimageUrl;
    private boolean isHideHintMessage;

    /**
     * Reads values in exactly the sequence writeToParcel writes them. A read of the wrong type or
     * at the wrong position shifts every later field, so the two methods must always be changed
     * together.
     */
    public MallPortalData(Parcel in) {
        serialno = in.readString();
        name = in.readString();
        slogan = in.readString();
        description = in.readString();
        // A byte of 1 reads back as true and 0 as false; any non-zero byte counts as true.
        isInside = in.readByte() != 0;
        modelCode = in.readString();
        url = in.readString();
        // Integer fields such as labelType are copied as they are with writeInt and readInt.
        labelType = in.readInt();
        discountString = in.readString();
        enable = in.readByte() != 0;
        displayOrder = in.readInt();
        iconUrl = in.readString();
        imageUrl = in.readString();
        redirectHintMessage = in.readString();
        // Dates arrive as epoch milliseconds, with -1 standing for null: 1000 becomes a Date one
        // second after the epoch, while -1 becomes null.
        long tmpCreatedatetime = in.readLong();
        // The check compares the whole long, so only exactly -1 maps to null.
        createdatetime = tmpCreatedatetime == -1 ? null : new Date(tmpCreatedatetime);
        long tmpLatestupdatedatetime = in.readLong();
        latestupdatedatetime = tmpLatestupdatedatetime == -1 ? null : new Date(tmpLatestupdatedatetime);
        memberType = in.readInt();
        appimageUrl = in.readString();
    }

    /**
     * Static CREATOR that Android uses to rebuild MallPortalData objects and arrays from a parcel.
     */
    public static final Creator<MallPortalData> CREATOR = new Creator<MallPortalData>() {
        @Override
        public MallPortalData createFromParcel(Parcel in) {
            return new MallPortalData(in);
        }

        @Override
        public MallPortalData[] newArray(int size) {
            return new MallPortalData[size];
        }
    };

    /**
     * Leaves every field at its default: null references, false flags and 0 numbers.
     */
    public MallPortalData() {
    }

    public String getAppimageUrl() {
        return appimageUrl;
    }

    public Date getCreatedatetime() {
        return createdatetime;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscountString() {
        return discountString;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLabelType() {
        return labelType;
    }

    public Date getLatestupdatedatetime() {
        return latestupdatedatetime;
    }

    public int getMemberType() {
        return memberType;
    }

    public String getModelCode() {
        return modelCode;
    }

    public String getName() {
        return name;
    }

    public String getRedirectHintMessage() {
        return redirectHintMessage;
    }

    public String getSerialno() {
        return serialno;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isHideHintMessage() {
        return isHideHintMessage;
    }

    public boolean isInside() {
        return isInside;
    }

    /**
     * Prints the name field under the label currencyName.
     */
    @Override
    public String toString() {
        return "MallPortalData{" +
                "serialno='" + serialno + '\'' +
                ", currencyName='" + name + '\'' +
                ", slogan='" + slogan + '\'' +
                ", description='" + description + '\'' +
                ", isInside=" + isInside +
                ", modelCode='" + modelCode + '\'' +
                ", url='" + url + '\'' +
                ", labelType=" + labelType +
                ", discountString='" + discountString + '\'' +
                ", enable=" + enable +
                ", displayOrder=" + displayOrder +
                ", iconUrl='" + iconUrl + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", redirectHintMessage='" + redirectHintMessage + '\'' +
                ", createdatetime=" + createdatetime +
                ", latestupdatedatetime=" + latestupdatedatetime +
                ", memberType=" + memberType +
                ", appimageUrl='" + appimageUrl + '\'' +
                '}';
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 18 values in the order the Parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serialno);
        dest.writeString(name);
        dest.writeString(slogan);
        dest.writeString(description);
        dest.writeByte((byte) (isInside ? 1 : 0));
        dest.writeString(modelCode);
        dest.writeString(url);
        dest.writeInt(labelType);
        dest.writeString(discountString);
        dest.writeByte((byte) (enable ? 1 : 0));
        dest.writeInt(displayOrder);
        dest.writeString(iconUrl);
        dest.writeString(imageUrl);
        dest.writeString(redirectHintMessage);
        // A null date is written as -1 so the reader can restore null; a date 2000 ms after the
        // epoch is written as 2000.
        dest.writeLong(createdatetime != null ? createdatetime.getTime() : -1);
        dest.writeLong(latestupdatedatetime != null ? latestupdatedatetime.getTime() : -1);
        dest.writeInt(memberType);
        dest.writeString(appimageUrl);
    }
}
