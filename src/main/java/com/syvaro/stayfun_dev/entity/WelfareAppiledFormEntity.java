/*
 * Subclass of WelfareSigningEntity that, for records in the temporary storage status, reports
 * dates from latestUpdateDateTime instead of the parent's application date. Other statuses fall
 * through to the parent's getters.
 */
package com.syvaro.stayfun_dev.entity;

import filter.StatusFilter;

public class WelfareAppiledFormEntity extends WelfareSigningEntity {

    private String latestUpdateDateTime;
    private String opinion;
    private int index;

    @Override public String getApplicationDateTime() {
        // Drops everything from the first dot and appends Z, so a timestamp with milliseconds
        // becomes the whole-second form. Unlike the parent, this returns a null value as null
        // rather than an empty string.
        if (getStatus() == StatusFilter.TEMPORARY_STORAGE.getStatus()) {
            return latestUpdateDateTime != null && latestUpdateDateTime.contains(".") ? latestUpdateDateTime.substring(0,
                    latestUpdateDateTime.indexOf(".")) + "Z" : latestUpdateDateTime;
        }

        return super.getApplicationDateTime();
    }

    @Override public String getDateTime() {
        if (getStatus() == StatusFilter.TEMPORARY_STORAGE.getStatus()) {
            // The same trimming feeds convertDateTime, which turns a null into an empty string.
            return latestUpdateDateTime != null && latestUpdateDateTime.contains(".") ? convertDateTime(
                    latestUpdateDateTime.substring(0, latestUpdateDateTime.indexOf("."))
                            + "Z") : convertDateTime(
                    latestUpdateDateTime);
        }
        return super.getDateTime();
    }

    public int getIndex() {
        return index;
    }

    public String getOpinion() {
        return opinion;
    }
}
