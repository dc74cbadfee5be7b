/*
 * Holds one questionnaire entry with its title, link, read and complete flags, and start and end
 * dates kept as text. Built with the one-argument constructor, it instead holds a divider title
 * row. Dates are parsed on each call through a shared static GMT formatter. getDeadline and
 * isExpired compare the parsed end date with the current time.
 */
package com.syvaro.stayfun.option.data;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import app.logging.DateFormatter;

public class Questionnaire implements Serializable {
    public static final int STATE_EXPIRED       = 1;
    public static final int STATE_TODAY_EXPIRED = -1;
    private static final long PER_DAY_SECOND_IN_MILLIS = 86400000L;
    /**
     * Static, so it is shared by all instances and is not part of the serialized form.
     */
    private static DateFormatter timeConverterGMT       = new DateFormatter("yyyy/MM/dd HH:mm:ss 'GMT'", "yyyy/MM/dd", "GMT");

    private String StartDate;
    private String EndDate;
    private String Title;
    private boolean IsRead;
    private boolean IsComplete;
    private String Url;

    private String mDividerTitle;
    private boolean isPeriod;

    public Questionnaire() {}

    public Questionnaire(String dividerTitle) {
        this.mDividerTitle = dividerTitle;
    }


    /**
     * Counts whole days left by dividing the remaining milliseconds by one day, truncating toward
     * zero, so 2.5 days left gives 2. A result of 0 is refined: an end on tomorrow's day of month
     * at exactly 00:00 gives -1, and any other time tomorrow gives 1. Example at 15:00 on the
     * 10th: an end at 00:00 on the 11th gives -1, at 08:00 on the 11th gives 1, and at 20:00 on
     * the 10th stays 0. Past ends also truncate, so 30 hours overdue gives -1.
     */
    public int getDeadline() {
        int deadline;

        //剩餘時間毫秒數
        long endTime                   = getEndDate().getTime();
        Calendar todayCalendar         = Calendar.getInstance();
        long deadlineMillisFormToday   = endTime - todayCalendar.getTimeInMillis();
        int deadlineSecondFromToday    = (int) (deadlineMillisFormToday / PER_DAY_SECOND_IN_MILLIS);

        //將剩餘時間轉天數
        deadline = deadlineSecondFromToday;


        if (deadlineSecondFromToday == 0) {
            // Moves today forward one day so that its day of month can be compared with the end
            // date's.
            todayCalendar.add(Calendar.DATE, 1);

            Calendar deadlineCalendar = Calendar.getInstance();
            deadlineCalendar.setTime(getEndDate());

            //截止日為明天：剛好 0:00 視為今天截止，否則多算一天
            if (deadlineCalendar.get(Calendar.DAY_OF_MONTH) == todayCalendar.get(Calendar.DAY_OF_MONTH)) {
                deadline = deadlineCalendar.get(Calendar.HOUR_OF_DAY) == 0 && deadlineCalendar.get(Calendar.MINUTE) == 0 ? -1 : deadlineSecondFromToday + 1;
            }
        }

        return deadline;
    }

    public String getDividerTitle() {
        return mDividerTitle;
    }

    public Date getEndDate() {
        return timeConverterGMT.parseDate(EndDate);
    }

    public Date getStartDate() {
        return timeConverterGMT.parseDate(StartDate);
    }

    public String getTitle() {
        return Title;
    }

    public String getUrl() {
        return Url;
    }

    public boolean hasPeriod() {
        return isPeriod;
    }

    public boolean isComplete() {
        return IsComplete;
    }

    /**
     * False whenever isPeriod is false, whatever the end date is. Otherwise it becomes true once
     * the current time is after the parsed end date.
     */
    public boolean isExpired() {
        return isPeriod && Calendar.getInstance().getTime().after(getEndDate());
    }

    public boolean isRead() {
        return IsRead;
    }

    public void setComplete(boolean complete) {
        IsComplete = complete;
    }

    public void setRead(boolean read) {
        IsRead = read;
    }


    @Override
    public String toString() {
        return "Questionnaire{" +
                "StartDate=" + StartDate +
                ", EndDate=" + EndDate +
                ", Title='" + Title + '\'' +
                ", IsRead=" + IsRead +
                ", IsComplete=" + IsComplete +
                ", Url='" + Url + '\'' +
                ", mDividerTitle='" + mDividerTitle + '\'' +
                ", isPeriod=" + isPeriod +
                '}';
    }
}
