/*
 * Describes one form column: its name, whether it is required and whether it is a radio column,
 * the radio choices, and a type with custom name and options. Because it is Parcelable, the Parcel
 * constructor and writeToParcel must keep one field order. The radio list is sent as a count
 * followed by each item's value and text. RadioItem turns a few fixed texts into localized
 * resource strings when shown.
 */
package com.syvaro.stayfun.option.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;

import java.util.ArrayList;

public class RequiredColumnData implements Parcelable {
    private String columnName;
    private boolean isRequired;
    private boolean isRadio;
    private ArrayList<RadioItem> radioList;
    private String columnType;
    private String customColumnName;
    private String customColumnOptions;

    public RequiredColumnData(String columnName, boolean isRequired, boolean isRadio,
                              ArrayList<RadioItem> radioList, String columnType,
                              String customColumnName, String customColumnOptions) {
        this.columnName           = columnName;
        this.isRequired           = isRequired;
        this.isRadio              = isRadio;
        this.radioList            = radioList;
        this.columnType           = columnType;
        this.customColumnName     = customColumnName;
        this.customColumnOptions  = customColumnOptions;
    }


    /**
     * Reads must stay in the same order and types as writeToParcel: a string, one byte for
     * isRequired, one byte for isRadio, the radio list (count, -1 for null, then value and text
     * of each item), then the column type, custom name and custom options strings.
     */
    public RequiredColumnData(Parcel in) {
        columnName = in.readString();
        isRequired = in.readByte() != 0;
        isRadio = in.readByte() != 0;
        int radioCount = in.readInt();
        // A count of -1 marks a list that was null when written, so radioList stays null. The
        // round trip therefore keeps null apart from an empty list, and a count of 0 yields an
        // empty list.
        if (radioCount >= 0) {
            radioList = new ArrayList<RadioItem>(radioCount);
            for (int i = 0; i < radioCount; i++) {
                // RadioItem is an inner class, so it is built here with this object as its
                // enclosing instance.
                RadioItem item = new RadioItem();
                item.columnValue = in.readString();
                item.columnText = in.readString();
                radioList.add(item);
            }
        }
        columnType = in.readString();
        customColumnName = in.readString();
        customColumnOptions = in.readString();
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel through the Parcel constructor,
     * and to allocate typed arrays.
     */
    public static final Creator<RequiredColumnData> CREATOR = new Creator<RequiredColumnData>() {
        @Override
        public RequiredColumnData createFromParcel(Parcel in) {
            return new RequiredColumnData(in);
        }

        @Override
        public RequiredColumnData[] newArray(int size) {
            return new RequiredColumnData[size];
        }
    };


    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(columnName);
        dest.writeByte((byte) (isRequired ? 1 : 0));
        dest.writeByte((byte) (isRadio ? 1 : 0));
        // Writes -1 instead of a size so the reader can restore null. Each item then writes its
        // value before its text, the order the reader expects.
        if (radioList == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(radioList.size());
            for (RadioItem item : radioList) {
                dest.writeString(item.columnValue);
                dest.writeString(item.columnText);
            }
        }
        dest.writeString(columnType);
        dest.writeString(customColumnName);
        dest.writeString(customColumnOptions);
    }


    public String getColumnName() {
        return columnName;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public boolean isRadio() {
        return isRadio;
    }

    public ArrayList<RadioItem> getRadioList() {
        return radioList;
    }

    public String getColumnType() {
        return columnType;
    }

    public String getCustomColumnName() {
        return customColumnName;
    }

    public String getCustomColumnOptions() {
        return customColumnOptions;
    }


    /**
     * Prints only the column name, the two flags and the radio list; the type and custom fields
     * are left out.
     */
    @Override
    public String toString() {
        return "RequiredColumnData{" +
                "columnName='" + columnName + '\'' +
                ", isRequired=" + isRequired +
                ", isRadio=" + isRadio +
                ", radioList=" + radioList +
                '}';
    }


    /**
     * One radio choice, with a value and a label. Both fields are public and are assigned directly
     * by the Parcel constructor.
     */
    public class RadioItem {
        public String columnValue;
        public String columnText;

        public String getColumnValue() {
            return columnValue;
        }

        /**
         * Returns a localized string from the application context for five fixed texts, compared
         * ignoring case. Any other text, and null, come back unchanged. Each check tests for null
         * first, so a null label never reaches equalsIgnoreCase.
         */
        public String getColumnText() {
            if (columnText != null && columnText.equalsIgnoreCase("男性")) {
                return StayFunApplication.getAppContext().getString(R.string.text_gentler);
            }

            if (columnText != null && columnText.equalsIgnoreCase("女性")) {
                return StayFunApplication.getAppContext().getString(R.string.text_gender_f);
            }

            if (columnText != null && columnText.equalsIgnoreCase("不公開")) {
                return StayFunApplication.getAppContext().getString(R.string.text_no_reveal);
            }

            if (columnText != null && columnText.equalsIgnoreCase("葷食")) {
                return StayFunApplication.getAppContext().getString(R.string.text_raw_eat);
            }

            if (columnText != null && columnText.equalsIgnoreCase("素食")) {
                return StayFunApplication.getAppContext().getString(R.string.text_vegetable);
            }

            return columnText;
        }

        @Override
        public String toString() {
            return "RadioItem{" +
                    "columnValue='" + columnValue + '\'' +
                    ", columnText='" + columnText + '\'' +
                    '}';
        }
    }

}
