/*
 * Holds one form field's entered value on top of the column settings kept by RequiredColumnData,
 * plus optional address parts and a radio index. The address setter folds the parts into the
 * single value. The getters turn null into "". The custom dropdown choices come from splitting the
 * superclass's comma-separated option string. Instances travel between Android components as
 * Parcelables, with the superclass data written first and the value after it.
 */
package com.syvaro.stayfun.option.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ColumnData extends RequiredColumnData {

    /**
     * Read through getColumnValue, which returns "" for null or empty text, so callers never
     * receive null.
     */
    private String columnValue;
    /**
     * Starts at 0 and changes only through the ten-argument constructor or setPersonalRadioIndex.
     */
    private int personalRadioIndex = 0;

    //地址
    private String zipCode;
    /**
     * Set together by setAddress or the ten-argument constructor; each getter maps null to "".
     */
    private String city, town, address;

    private String txt_DropDownView;



    /**
     * Passes null for the three custom column fields to the superclass, as every constructor does
     * except the eight-argument one.
     */
    public ColumnData(String columnName, boolean required, boolean editable, ArrayList<RadioItem> radioList, String columnValue) {
        super(columnName, required, editable, radioList, null, null, null);
        this.columnValue = columnValue;
    }

    public ColumnData(String columnName, boolean required, boolean editable, ArrayList<RadioItem> radioList, String columnValue, String zipCode, String city, String town, String address, int personalRadioIndex) {
        super(columnName, required, editable, radioList, null, null, null);
        this.columnValue = columnValue;
        this.zipCode = zipCode;
        this.city = city;
        this.town = town;
        this.address = address;
        this.personalRadioIndex = personalRadioIndex;
    }

    /**
     * The only constructor that forwards customColumnName, customColumnValue and
     * customColumnOptions; getCustomDropList reads those options.
     */
    public ColumnData(String columnName, boolean required, boolean editable, ArrayList<RadioItem> radioList, String columnValue, String customColumnName, String customColumnValue, String customColumnOptions) {
        super(columnName, required, editable, radioList, customColumnName, customColumnValue, customColumnOptions);
        this.columnValue = columnValue;
    }

    /**
     * Builds a display-only field: not required, not editable and without radio items.
     */
    public ColumnData(String columnName, String columnValue) {
        super(columnName, false, false, null, null, null, null);
        this.columnValue = columnValue;
    }

    /**
     * Reads in the order writeToParcel writes: superclass data through super(in), then
     * columnValue. Only columnValue is restored here, so the address parts and the radio index
     * keep their defaults.
     */
    public ColumnData(Parcel in) {
        super(in);
        columnValue = in.readString();
    }

    public static final Parcelable.Creator<ColumnData> CREATOR = new Parcelable.Creator<ColumnData>() {
        @Override
        public ColumnData createFromParcel(Parcel in) {
            return new ColumnData(in);
        }

        @Override
        public ColumnData[] newArray(int size) {
            return new ColumnData[size];
        }
    };

    public int getPersonalRadioIndex(){
        return personalRadioIndex;
    }

    public void setPersonalRadioIndex(int personalRadioIndex) {
        this.personalRadioIndex = personalRadioIndex;
    }

    public String getColumnValue() {
        if (columnValue != null && !TextUtils.isEmpty(columnValue))
            return columnValue;
        else
            return "";
    }

    public void setColumnValue(String columnValue) {
        this.columnValue = columnValue;
    }

    /**
     * True only when the field is required and its value is null or empty; getColumnValue has
     * already mapped null to "", so TextUtils.isEmpty always gets a non-null string.
     */
    public boolean isRequiredFiledEmpty() {
        return isRequired() && TextUtils.isEmpty(getColumnValue());
    }

    @Override
    public String toString() {
        return "ColumnData{" +
                "columnValue='" + columnValue + '\'' +
                "columnName='" + getColumnName() + '\'' +
                "value='" + isRequired() + '\'' +
                super.toString() + "}";
    }

    public String getTxt_DropDownView() {
        return txt_DropDownView;
    }

    /**
     * Stores the chosen dropdown text as the field's value and replaces whatever was there before.
     */
    public void setDropDonwText(String dropDownText) {
        this.columnValue = dropDownText;

        if(getColumnName().equals("customText")){
        } else if (getColumnName().equals("customDropDownList")) {
        }
    }

    public String getZipCode() {
        if (zipCode == null)
            return "";
        else
            return zipCode;
    }

    public String getCity() {
        if (city == null)
            return "";
        else
            return city;
    }

    public String getTown() {
        if (town == null)
            return "";
        else
            return town;
    }

    public String getAddress() {
        if (address == null)
            return "";
        else
            return address;
    }

    /**
     * Keeps the parts as given and sets the value to their concatenation with no separator, e.g.
     * "100", "Taipei", "Da-an", "No. 1" gives "100TaipeiDa-anNo. 1".
     */
    public void setAddress(String zipCode, String city, String town, String address) {
        this.zipCode = zipCode;
        this.city = city;
        this.town = town;
        this.address = address;
        setColumnValue(zipCode + city + town + address);
    }

    /**
     * Splits the custom options on commas, e.g. "S,M,L" gives {"S","M","L"}; with no options set
     * the result is an empty array. String.split drops trailing empty entries, so "S,M," yields
     * two items.
     */
    public String[] getCustomDropList() {
        List<String> customDropList = new ArrayList<>();

        if (getCustomColumnOptions() != null) {
            String[] list = getCustomColumnOptions().split(",");
            List<String> tmpCustomColumnOptions = Arrays.asList(list);
            customDropList = tmpCustomColumnOptions;
        }

        return customDropList.toArray(new String[customDropList.size()]);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data has to go first, because the Parcel constructor calls super(in) before
        // it reads columnValue.
        super.writeToParcel(dest, flags);
        dest.writeString(columnValue);
    }
}
