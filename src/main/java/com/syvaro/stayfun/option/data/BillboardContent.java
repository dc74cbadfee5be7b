/*
 * Describes the rows of an announcement list. Each row object reports one of four content-type
 * constants, and subclasses cover a date header, a native ad slot and a logo footer.
 * newBillboardContent picks the class from a type number. Rows carry no parcelled data, and only
 * the date header holds a value, its date string.
 */
package com.syvaro.stayfun.option.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BillboardContent implements Parcelable {
    /**
     * getContentType returns one of these four values; the base class reports ANNOUNCE_CONTENT.
     */
    public static final int ANNOUNCE_CONTENT = 1;
    public static final int ANNOUNCE_FOOTER = 3;
    public static final int ANNOUNCE_HEADER = 0;
    public static final int ANNOUNCE_NATIVE_AD = 2;
    /**
     * writeToParcel writes nothing and the Parcel constructor reads nothing, so a round trip
     * through this CREATOR gives a plain BillboardContent with no state.
     */
    public static final Creator<BillboardContent> CREATOR = new Creator<BillboardContent>() {
        public BillboardContent createFromParcel(Parcel in) {
            return new BillboardContent(in);
        }

        public BillboardContent[] newArray(int size) {
            return new BillboardContent[size];
        }
    };

    // Markers of the access constructors below; never instantiated (callers pass null).
    static final class DateHeaderAccess {}
    static final class LogoFooterAccess {}
    static final class NativeAdAccess {}

    public static class AnnounceDateHeader extends BillboardContent {
        private String date;

        // Access constructor for the private one; the marker argument is unused
        public AnnounceDateHeader(String date, DateHeaderAccess access) {
            this(date);
        }

        private AnnounceDateHeader(String date) {
            super();
            this.date = date;
        }

        public int getContentType() {
            return ANNOUNCE_HEADER;
        }

        public String getDate() {
            return this.date;
        }
    }

    public static class AnnounceLogoFooter extends BillboardContent {
        // Access constructor for the private one; the marker argument is unused
        public AnnounceLogoFooter(LogoFooterAccess access) {
            this();
        }

        private AnnounceLogoFooter() {
            super();
        }

        public int getContentType() {
            return ANNOUNCE_FOOTER;
        }
    }

    public static class AnnounceNativeAd extends BillboardContent {
        /**
         * Has its own CREATOR, so a native ad row read from a Parcel comes back as
         * AnnounceNativeAd and keeps reporting ANNOUNCE_NATIVE_AD.
         */
        public static final Creator<AnnounceNativeAd> CREATOR = new Creator<AnnounceNativeAd>() {
            public AnnounceNativeAd createFromParcel(Parcel in) {
                return new AnnounceNativeAd(in);
            }

            public AnnounceNativeAd[] newArray(int size) {
                return new AnnounceNativeAd[size];
            }
        };

        // Access constructor for the private one; the marker argument is unused
        public AnnounceNativeAd(NativeAdAccess access) {
            this();
        }

        private AnnounceNativeAd() {
            super();
        }

        public AnnounceNativeAd(Parcel in) {
            super(in);
        }

        public int getContentType() {
            return ANNOUNCE_NATIVE_AD;
        }
    }

    public BillboardContent() {
    }

    public int describeContents() {
        return 0;
    }

    public int getContentType() {
        return ANNOUNCE_CONTENT;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Maps 0 to a date header carrying date, 2 to a native ad and 3 to a logo footer; any other
     * number, such as 1 or 7, falls through to a plain content row. The date argument is used only
     * for type 0.
     */
    public static BillboardContent newBillboardContent(int type, String date) {
        if (type == ANNOUNCE_HEADER) {
            return new AnnounceDateHeader(date, null);
        }
        if (type == ANNOUNCE_NATIVE_AD) {
            // The cast selects the marker constructor; a bare null would match both it and the
            // Parcel constructor, and the call would not compile.
            return new AnnounceNativeAd((NativeAdAccess) null);
        }
        if (type != ANNOUNCE_FOOTER) {
            return new BillboardContent();
        }
        return new AnnounceLogoFooter( null);
    }

    public BillboardContent(Parcel in) {
    }
}
