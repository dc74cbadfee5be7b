/*
 * Holds a point balance with a validity window and classifies it by comparing the end-date string
 * against the current time and by the points left. Dates are strings in "yyyy/MM/dd HH:mm", parsed
 * with the default locale and time zone. The DEFAULT_EXPIRED_DATE sentinel counts as "no expiry"
 * only in getDeadline; getState still parses it like any other date.
 */
package com.syvaro.stayfun.option.data;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Money {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_EXPIRED = 1;
    public static final int STATE_RUN_OUT = 2;
    /**
     * Returned only by getDeadline, never by getState.
     */
    public static final int STATE_NO_EXPIRED_DATE = -1;
    /**
     * Matched by exact string equality, so any other spelling of the same date is parsed as a
     * normal end date.
     */
    private static final String DEFAULT_EXPIRED_DATE = "9999/12/31 08:00";
    /**
     * Milliseconds in one day: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long PER_DAY_SECOND_IN_MILLIS = 24 * 60 * 60 * 1000;
    private String effectStartDate;
    private String effectEndDate;
    private String description;
    private String pointId;
    private int totalPoint;
    private int availPoint;

    public Money() {
    }

    public Money(String effectStartDate) {
        this.effectStartDate = effectStartDate;
    }

    public Money(String effectStartDate, String effectEndDate, int totalPoint, int availPoint, String description) {
        this.effectStartDate = effectStartDate;
        this.effectEndDate = effectEndDate;
        this.totalPoint = totalPoint;
        this.availPoint = availPoint;
        this.description = description;
    }

    @SuppressLint("SimpleDateFormat")
    private boolean isExpired() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
        Date effectEndDate;
        try {
            Calendar currentCalendar = Calendar.getInstance();
            Date current = currentCalendar.getTime();
            effectEndDate = sdf.parse(this.effectEndDate);
            if (current.after(effectEndDate)) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    private boolean isRunOut() {
        // Only exactly zero counts as used up; any other value, including a negative one, leaves
        // the state normal.
        return availPoint == 0;
    }

    /**
     * Returns the whole days remaining, truncated toward zero: 36 hours left gives 1.5, so 1; 6
     * hours gives 0.25, raised to 1; 36 hours past gives -1.5, so -1. It returns 0 on a parse
     * failure and throws if effectEndDate is null.
     */
    public int getDeadline() {
        if(effectEndDate.equals(DEFAULT_EXPIRED_DATE)) {
            return STATE_NO_EXPIRED_DATE;
        }
        int result;
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
        Date effectDate;
        try {
            Calendar currentCalendar = Calendar.getInstance();
            effectDate = sdf.parse(this.effectEndDate);

            // The millisecond difference is held as a float so the division below keeps the
            // fraction needed for the under-one-day check.
            float deadline = effectDate.getTime() - currentCalendar.getTimeInMillis();
            deadline = deadline / PER_DAY_SECOND_IN_MILLIS;
            // a partial remaining day still counts as one day
            if (deadline > 0 && deadline < 1) {
                deadline = 1;
            }
            result = (int) deadline;

        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return result;
    }

    public String getDescription() {
        return description;
    }


    public String getEffectEndDate() {
        return effectEndDate;
    }

    public String getEffectStartDate() {
        return effectStartDate;
    }

    public String getPointId() {
        return pointId;
    }

    public int getAvailablePoint() {
        return availPoint;
    }

    public int getState() {
        // Expiry is checked first, so an expired balance with 0 points reports STATE_EXPIRED, not
        // STATE_RUN_OUT.
        if (isExpired()) {
            return STATE_EXPIRED;
        } else if (isRunOut()) {
            return STATE_RUN_OUT;
        } else {
            return STATE_NORMAL;
        }
    }

    public int getTotalPoint() {
        return totalPoint;
    }
}
