/*
 * App version record with public fields and getters; updateType is also turned into a force-update
 * flag.
 */
package com.syvaro.stayfun_dev.entity;

public class VersionEntity {
    public String latestVersionNumber;
    public  boolean isNeedToUpdate;
    public int updateType;
    public String releaseNote;
    private static final int FORCE_UPDATE_TYPE = 1;

    public String getLatestVersionNumber() {
        return latestVersionNumber;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public int getUpdateType() {
        return updateType;
    }

    /**
     * True only when updateType is 1; the default 0 or any other value means not forced.
     */
    public boolean isForceUpdate() {
        return updateType == FORCE_UPDATE_TYPE;
    }

    public boolean isNeedToUpdate() {
        return isNeedToUpdate;
    }
}
