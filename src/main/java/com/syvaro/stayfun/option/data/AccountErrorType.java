/*
 * Enumerates two account error cases, each carrying a fixed integer code that getErrorType
 * returns.
 */
package com.syvaro.stayfun.option.data;

public enum AccountErrorType {
    ACCOUNT_IS_DISABLE(1),
    ACCOUNT_IS_NOT_FOUND(2);

    private int mErrorType;

    AccountErrorType(int type) {
        this.mErrorType = type;
    }

    public int getErrorType() {
        return this.mErrorType;
    }
}
