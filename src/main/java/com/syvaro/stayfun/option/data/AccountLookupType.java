/*
 * Pairs each account lookup channel with a numeric type (SMS 0, EMAIL 1) and the string resource
 * that says where the result was sent.
 */
package com.syvaro.stayfun.option.data;

import com.syvaro.stayfun.R;

public enum AccountLookupType {
    SMS(0, R.string.account_sent_to_phone),
    EMAIL(1, R.string.account_sent_to_email);
    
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
