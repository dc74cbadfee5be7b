/*
 * Holds one selectable gift group within a collect-gift activity: its serial number, name, price
 * text, image, sort order, whether delivery details must be filled in, lead time and default
 * address options. Small helpers turn raw codes into decisions: needFillReceiveInfo checks the
 * backfill flag against 1 and needHideArrivalDate checks lead time against the 999999 sentinel.
 * isChecked is UI selection state that is carried through parcelling. The Parcel constructor must
 * read fields in exactly the order writeToParcel writes them.
 */
package com.syvaro.stayfun.option.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.logging.Logger;

public class CollectGift implements Parcelable {
    /**
     * Rebuilds instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<CollectGift> CREATOR = new Parcelable.Creator<CollectGift>() {
        @Override
        public CollectGift createFromParcel(Parcel source) {
            return new CollectGift(source);
        }

        @Override
        public CollectGift[] newArray(int size) {
            return new CollectGift[size];
        }
    };
    private static final int TYPE_NEED_RECEIVE_INFO = 1; //收件資訊-0:不需要, 1:需要
    private static final int STATUS_HIDE_ARRIVAL_DATE = 999999; //預計可到貨時間999999表示隱藏日期
    private String giftGroupSerialno;
    private String giftGroupName;
    private String giftGroupPrice;
    private String giftGroupImageUrl;
    private int giftGroupSortNum;
    private int giftGroupBackfill; //收件資訊 0:不需要, 1:需要
    private int leadTime; //預計可到貨時間
    private String blogUrl; //商品連結
    /**
     * Options whose keys feed getDefaultAddressArray.
     */
    private ArrayList<DefaultAddressEntity> defaultAddress;
    /**
     * Selection state changed through setChecked.
     */
    private boolean isChecked;

    public CollectGift() {
    }

    /**
     * Returns the trimmed link percent-encoded as a single form value in UTF-8, e.g. " a b/c "
     * becomes "a+b%2Fc"; null or empty input returns "".
     */
    public String getBlogUrl() {
        String url = "";
        if (!TextUtils.isEmpty(blogUrl)) {
            // falls back to the raw link if encoding fails
            url = blogUrl;
            try {
                url = URLEncoder.encode(blogUrl.trim(), StandardCharsets.UTF_8.name());
            } catch (UnsupportedEncodingException e) {
                Logger.logException(e);
            }

            if (url == null) {
                url = "";
            }

            return url;
        } else {
            return url;
        }
    }

    public ArrayList<DefaultAddressEntity> getDefaultAddress() {
        // A null list yields a fresh empty list that is not stored, so items added to that result
        // do not stay on this object.
        return defaultAddress == null ? new ArrayList<>() : defaultAddress;
    }

    /**
     * Collects each entry's key in list order, e.g. two entries with keys "home" and "office" give
     * {"home", "office"}; an empty list gives a zero-length array.
     */
    public String[] getDefaultAddressArray() {
        if (defaultAddress.size() > 0) {
            String[] addressArray = new String[defaultAddress.size()];
            for (int i = 0; i < defaultAddress.size(); i++) {
                addressArray[i] = defaultAddress.get(i).getKey();
            }

            return addressArray;
        }

        return new String[]{};
    }

    public int getGiftGroupBackfill() {
        return giftGroupBackfill;
    }

    public String getGiftGroupImageUrl() {
        return giftGroupImageUrl;
    }

    public String getGiftGroupName() {
        return giftGroupName;
    }

    public String getGiftGroupPrice() {
        return giftGroupPrice;
    }

    public String getGiftGroupSerialno() {
        return giftGroupSerialno;
    }

    public int getGiftGroupSortNum() {
        return giftGroupSortNum;
    }

    public int getLeadTime() {
        return leadTime;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Only the exact value 1 means delivery info is needed; 0 or any other value means it is not.
     */
    public boolean needFillReceiveInfo() {
        return giftGroupBackfill == TYPE_NEED_RECEIVE_INFO;
    }

    /**
     * Compares against 999999, the lead-time value that means the arrival date is hidden.
     */
    public boolean needHideArrivalDate() {
        return getLeadTime() == STATUS_HIDE_ARRIVAL_DATE;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public String toString() {
        return "CollectGift{" +
                "giftGroupSerialno='" + giftGroupSerialno + '\'' +
                ", giftGroupName='" + giftGroupName + '\'' +
                ", giftGroupPrice='" + giftGroupPrice + '\'' +
                ", giftGroupImageUrl='" + giftGroupImageUrl + '\'' +
                ", isChecked=" + isChecked +
                ", defaultAddress=" + defaultAddress +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the wire format; the Parcel constructor reads the same sequence, so
     * adding or reordering a field needs matching changes in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.giftGroupSerialno);
        dest.writeString(this.giftGroupName);
        dest.writeString(this.giftGroupImageUrl);
        dest.writeString(this.giftGroupPrice);
        dest.writeInt(this.giftGroupSortNum);
        dest.writeInt(this.giftGroupBackfill);
        // The boolean travels as a byte, 1 for true and 0 for false.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.leadTime);
        dest.writeTypedList(this.defaultAddress);
    }

    public CollectGift(Parcel in) {
        this.giftGroupSerialno = in.readString();
        this.giftGroupName = in.readString();
        this.giftGroupImageUrl = in.readString();
        this.giftGroupPrice = in.readString();
        this.giftGroupSortNum = in.readInt();
        this.giftGroupBackfill = in.readInt();
        // Any non-zero byte reads back as true.
        this.isChecked = in.readByte() != 0;
        this.leadTime = in.readInt();
        // Uses DefaultAddressEntity.CREATOR to rebuild the typed list written last.
        this.defaultAddress = in.createTypedArrayList(DefaultAddressEntity.CREATOR);
    }
}
