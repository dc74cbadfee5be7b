/*
 * Describes one custom form column: display name, default value, placeholder, type, required flag
 * and message, keyboard type, an optional check rule, an option list and a CustomMutipleLimits
 * value. Because it is Parcelable, the Parcel constructor must read fields in the exact order
 * writeToParcel writes them. Some getters replace missing values with empty substitutes so callers
 * need no null checks. writeToParcel reads the raw fields instead, so a null check rule or option
 * list survives a round trip as null.
 */
package com.syvaro.stayfun.option.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public class RequiredCustomColumnData implements Parcelable {
    private String SerialNo;
    private int    ColumnName;
    private String DisplayColumnName;
    private String DefaultValue;
    private String Placeholder;
    private int    ColumnType;
    private boolean IsRequired;
    private String RequiredInvalidMessage;
    private int    KeyboardType;
    private CheckRuleStruct CheckRule;
    private ArrayList<String> Options;

    private int CustomMutipleLimits;

    public RequiredCustomColumnData(String SerialNo, int ColumnName, String DisplayColumnName, String DefaultValue, String Placeholder, int ColumnType, boolean IsRequired, String RequiredInvalidMessage, int KeyboardType, CheckRuleStruct CheckRule, ArrayList<String> Options, int customMutipleLimits) {
        this.SerialNo               = SerialNo;
        this.ColumnName             = ColumnName;
        this.DisplayColumnName      = DisplayColumnName;
        this.DefaultValue           = DefaultValue;
        this.Placeholder            = Placeholder;
        this.ColumnType             = ColumnType;
        this.IsRequired             = IsRequired;
        this.RequiredInvalidMessage = RequiredInvalidMessage;
        this.KeyboardType           = KeyboardType;
        this.CheckRule              = CheckRule;
        this.Options                = Options;
        this.CustomMutipleLimits    = customMutipleLimits;
    }


    /**
     * Read order must match writeToParcel: SerialNo, then ColumnName as an int, then IsRequired as
     * a byte, followed by the remaining fields in the order written.
     */
    public RequiredCustomColumnData(Parcel in) {
        SerialNo   = in.readString();
        ColumnName = in.readInt();
        IsRequired = in.readByte() != 0;
        DisplayColumnName      = in.readString();
        DefaultValue           = in.readString();
        Placeholder            = in.readString();
        ColumnType             = in.readInt();
        RequiredInvalidMessage = in.readString();
        KeyboardType           = in.readInt();
        // A byte flag comes before the check rule. Only when it is nonzero are the format int and
        // then the message string read, matching the write side.
        if (in.readByte() != 0) {
            int checkFormat = in.readInt();
            CheckRule = new CheckRuleStruct(checkFormat, in.readString());
        }
        // createStringArrayList pairs with writeStringList and returns null when a null list was
        // written.
        Options             = in.createStringArrayList();
        CustomMutipleLimits = in.readInt();
    }

    public static final Creator<RequiredCustomColumnData> CREATOR = new Creator<RequiredCustomColumnData>() {
        @Override
        public RequiredCustomColumnData createFromParcel(Parcel in) {
            return new RequiredCustomColumnData(in);
        }

        @Override
        public RequiredCustomColumnData[] newArray(int size) {
            return new RequiredCustomColumnData[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(SerialNo);
        dest.writeInt(ColumnName);
        dest.writeByte((byte) (IsRequired ? 1 : 0));
        dest.writeString(DisplayColumnName);
        dest.writeString(DefaultValue);
        dest.writeString(Placeholder);
        dest.writeInt(ColumnType);
        dest.writeString(RequiredInvalidMessage);
        dest.writeInt(KeyboardType);
        // The presence byte lets the reader skip the rule fields when CheckRule is null. The raw
        // field is used here, not getCheckRule, so that getter's default object is never written.
        dest.writeByte((byte) (CheckRule != null ? 1 : 0));
        if (CheckRule != null) {
            dest.writeInt(CheckRule.getCheckFormat());
            dest.writeString(CheckRule.getFormatInvalidMessage());
        }
        dest.writeStringList(Options);
        dest.writeInt(CustomMutipleLimits);
    }


    public String getSerialNo() {
        return SerialNo;
    }

    public int getColumnName() {
        return ColumnName;
    }

    public String getDisplayColumnName() {
        return DisplayColumnName;
    }

    /**
     * Null and empty text both come back as an empty string.
     */
    public String getDefaultValue() {
        if (TextUtils.isEmpty(DefaultValue)) {
            return "";
        }

        return DefaultValue;
    }

    public String getPlaceholder() {
        return Placeholder;
    }

    public int getColumnType() {
        return ColumnType;
    }

    public boolean isRequired() {
        return IsRequired;
    }

    public String getRequiredInvalidMessage() {
        return RequiredInvalidMessage;
    }

    public int getKeyboardType() {
        return KeyboardType;
    }

    /**
     * When no rule is set, returns a new CheckRuleStruct with format 0 and an empty message on
     * each call. The new rule is not stored, so the field stays null.
     */
    public CheckRuleStruct getCheckRule() {
        if (CheckRule == null) {
            return new CheckRuleStruct(0, "");
        }
        return CheckRule;
    }

    /**
     * A new empty list is returned when Options is null, and items added to it are lost. A set
     * list is returned itself and can be changed in place.
     */
    public ArrayList<String> getOptions() {
        if (Options == null) {
            return new ArrayList<>();
        }
        return Options;
    }

    public int getCustomMutipleLimits() {
        return CustomMutipleLimits;
    }


    public void setCustomMutipleLimits(int customMutipleLimits) {
        CustomMutipleLimits = customMutipleLimits;
    }

    public void setDefaultValue(String defaultValue) {
        DefaultValue = defaultValue;
    }

    /**
     * Pairs a CheckFormat code with a FormatInvalidMessage text. As an inner class it needs an
     * enclosing instance, which the Parcel constructor and getCheckRule supply.
     */
    public class CheckRuleStruct {
        private int CheckFormat;
        private String FormatInvalidMessage;

        public CheckRuleStruct(int checkFormat, String formatInvalidMessage) {
            CheckFormat         = checkFormat;
            FormatInvalidMessage = formatInvalidMessage;
        }

        public int getCheckFormat() {
            return CheckFormat;
        }

        public String getFormatInvalidMessage() {
            return FormatInvalidMessage;
        }
    }
}
