/*
 * Extends a required form-column definition with what the user entered: a text value, address
 * parts and a radio selection. setAddress stores the four address parts and also joins them into
 * the text value, so isRequiredFiledEmpty only needs to look at the text value and the radio
 * index. Getters turn null text into "" so callers can compare or display without null checks.
 * Parcelling adds only the text value to the parent's fields, so after a round trip the address
 * parts are null, the radio index is 0 and tmppersonal is -1.
 */
package com.syvaro.stayfun.option.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public class ColumnCustomData extends RequiredCustomColumnData{
    private String columnValue;
    //地址Address
    private String zipCode;
    private String city;
    private String town;
    private String address;
    //-1 means no radio button is selected
    private int personalRadioIndex = 0;

    private int tmppersonal = -1;

    /**
     * Full constructor used when address parts are known; the given personalRadioIndex replaces
     * the default 0.
     */
    public ColumnCustomData(String columnName, int columnType, String columnLabel, String columnPlaceHolder, String columnHint, int maxLength, boolean isRequired, String requiredFailMessage, int minLength, CheckRuleStruct checkRule, ArrayList<String> columnSelections, int columnOrder, String columnValue, String zipCode, String city, String town, String address, int personalRadioIndex, int tmppersonal) {
        super(columnName, columnType, columnLabel, columnPlaceHolder, columnHint, maxLength, isRequired, requiredFailMessage, minLength, checkRule, columnSelections, columnOrder);
        this.columnValue = columnValue;
        this.zipCode = zipCode;
        this.city = city;
        this.town = town;
        this.address = address;
        this.personalRadioIndex = personalRadioIndex;
        this.tmppersonal = tmppersonal;
    }

    /**
     * Leaves the address parts null; their getters then return "".
     */
    public ColumnCustomData(String columnName, int columnType, String columnLabel, String columnPlaceHolder, String columnHint, int maxLength, boolean isRequired, String requiredFailMessage, int minLength, CheckRuleStruct checkRule, ArrayList<String> columnSelections, int columnOrder, String columnValue, int personalRadioIndex, int tmppersonal) {
        super(columnName, columnType, columnLabel, columnPlaceHolder, columnHint, maxLength, isRequired, requiredFailMessage, minLength, checkRule, columnSelections, columnOrder);
        this.columnValue = columnValue;
        this.personalRadioIndex = personalRadioIndex;
        this.tmppersonal = tmppersonal;
    }

    /**
     * Reads the parent's fields first, then the text value, matching writeToParcel; field
     * initializers run after super(in), giving the radio index 0 and tmppersonal -1.
     */
    public ColumnCustomData(Parcel in) {
        super(in);
        this.columnValue = in.readString();
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public String getColumnValue() {
        // Null and empty both give "".
        return (columnValue == null || TextUtils.isEmpty(columnValue)) ? "" : columnValue;
    }

    public int getPersonalRadioIndex() {
        return this.personalRadioIndex;
    }

    public int getTmppersonal() {
        return this.tmppersonal;
    }

    public String getTown() {
        return town == null ? "" : town;
    }

    /**
     * A required column fails on either check: e.g. index -1 fails even when text is filled, and
     * index 0 with empty text fails too; a column that is not required never fails.
     */
    public boolean isRequiredFiledEmpty() {
        // if radio button not selected
        if(isRequired() && getPersonalRadioIndex() == -1){
            return true;
        }

        // if required and text is empty
        if(isRequired() && TextUtils.isEmpty(getColumnValue())){
            return true;
        }

        return false;
    }

    public String getZipCode() {
        return zipCode == null ? "" : zipCode;
    }

    /**
     * Concatenates with no separators, e.g. "100", "CityA", "DistB", "No. 5" give
     * "100CityADistBNo. 5"; a null part appears as the text "null" in the value, while its own
     * getter still returns "".
     */
    public void setAddress(String zipCode, String city, String district, String address) {
        this.zipCode = zipCode;
        this.city = city;
        this.town = district;
        this.address = address;

        setColumnValue(zipCode + city + district + address);
    }

    public void setColumnValue(String columnValue) {
        this.columnValue = columnValue;
    }

    public void setPersonalRadioIndex(int personalRadioIndex) {
        this.personalRadioIndex = personalRadioIndex;
    }

    public void setTmppersonal(int tmppersonal) {
        this.tmppersonal = tmppersonal;
    }

    @Override
    public String toString() {
        return "ColumnData{" +
                "columnValue='" + columnValue + '\'' +
                "columnName='" + getColumnName() + '\'' +
                "value='" + isRequired() + '\'' +
                super.toString() +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written before columnValue because the Parcel constructor calls super(in) before reading
        // it; both sides must stay in step.
        super.writeToParcel(dest, flags);
        dest.writeString(this.columnValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ColumnCustomData> CREATOR = new Parcelable.Creator<ColumnCustomData>() {
        @Override
        public ColumnCustomData createFromParcel(Parcel source) {
            return new ColumnCustomData(source);
        }

        @Override
        public ColumnCustomData[] newArray(int size) {
            return new ColumnCustomData[size];
        }
    };
}
