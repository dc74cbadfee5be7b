/*
 * Maps each preset period to a display label and to a start timestamp counted back from the
 * current moment. A picker can show the labels from getStringArray, and getStartDateStr gives the
 * lower bound for the chosen constant.
 */
package filter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public enum DateRange {
    ALL("全部"),
    PAST_WEEK("過去一週"),
    PAST_MONTH("過去一個月"),
    PAST_THREE_WEEK("過去三個月"),
    PAST_YEAR("過去一年");

    private String showName;
    /**
     * Each constant has its own formatter, which gives second-precision timestamps such as
     * 2020-01-31 14:05:00 in the default locale.
     */
    private SimpleDateFormat timeConverter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    DateRange(String showName) {
        this.showName = showName;
    }

    /**
     * Labels come out in the same order as the given array, so index i in a picker maps back to
     * dateRange[i].
     */
    public static String[] getStringArray(DateRange[] dateRange) {
        String[] data = new String[dateRange.length];
        for (int i = 0; i < dateRange.length; i++) {
            data[i] = dateRange[i].getShowName();
        }
        return data;
    }

    /**
     * Adds offset days to now and keeps the clock time; Calendar rolls over months and years, so
     * -7 on the 3rd lands in the previous month.
     */
    public final Date dateOffset(int offset) {
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DAY_OF_YEAR, offset);
        return cal.getTime();
    }

    public String getShowName() {
        return showName;
    }

    /**
     * ALL returns an empty string. The other constants go back 7, 30, 90 and 365 days, and the
     * final return is reached by no current constant.
     */
    public String getStartDateStr() {
        if (this == ALL) {
            return "";
        } else if (this == PAST_WEEK) {
            return timeConverter.format(dateOffset(-7));
        } else if (this == PAST_MONTH) {
            return timeConverter.format(dateOffset(-30));
        } else if (this == PAST_THREE_WEEK) {
            return timeConverter.format(dateOffset(-90));
        } else if (this == PAST_YEAR) {
            return timeConverter.format(dateOffset(-365));
        }
        return "";
    }
}
