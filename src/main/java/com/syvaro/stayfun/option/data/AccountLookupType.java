package com.syvaro.stayfun.option.data;

/**
 * Lookup channels: type 0 is SMS and 1 is email; the description is a string resource id.
 */
public enum AccountLookupType {
    SMS(0, 2131821655),
    EMAIL(1, 2131821654);
    
    private int mDescription;
    private int mType;

    private AccountLookupType(int type, int description) {
        this.mType = type;
        this.mDescription = description;
    }

    public int getDescription() {
        return this.mDescription;
    }

    public int getType() {
        return this.mType;
    }
}
