/*
 * Wraps one parsing pattern and one output pattern to turn date strings from one text form into
 * another and to compare parsed dates with the current time or with each other. Every method
 * parses with inputFormat, while only reformat uses outputFormat. Parse failures never escape:
 * each method catches them and returns a fallback value ("", null, the current date, 0 or false)
 * instead. The two SimpleDateFormat fields are shared by all calls on an instance.
 */
package app.logging;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatter {
    public SimpleDateFormat inputFormat;
    public SimpleDateFormat outputFormat;

    /**
     * Both formats use the given locale and the JVM's default time zone.
     */
    public DateFormatter(String inputPattern, String outputPattern, Locale locale) {
        this.inputFormat = new SimpleDateFormat(inputPattern, locale);
        this.outputFormat = new SimpleDateFormat(outputPattern, locale);
    }

    /**
     * Only the input format gets the named time zone, so reformat parses in that zone but prints
     * in the default zone; an unknown id makes TimeZone fall back to GMT.
     */
    public DateFormatter(String inputPattern, String outputPattern, String timezoneId) {
        this.inputFormat = new SimpleDateFormat(inputPattern, Locale.getDefault());

        this.inputFormat.setTimeZone(TimeZone.getTimeZone(timezoneId));

        this.outputFormat = new SimpleDateFormat(outputPattern, Locale.getDefault());
    }

    /**
     * Returns "" when the input cannot be parsed (or is missing, as a ticket's unused date is).
     */
    public String reformat(String dateString) {
        // Besides parse errors, a NullPointerException is also caught here, so a null argument
        // yields "" instead of throwing.
        try {
            Date date = inputFormat.parse(dateString);
            return outputFormat.format(date);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Unlike reformat, only ParseException is caught here, and a failed parse yields null, so
     * callers must check the result.
     */
    public Date parseDate(String dateString) {
        try {
            return inputFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Falls back to the current date when the string can't be parsed.
     * */
    public Date parseDateOrNow(String dateString) {
        try {
            return inputFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date();
        }
    }

    public SimpleDateFormat getInputFormat() {
        return inputFormat;
    }

    /**
     *
     * @param date The target date.
     * @return The days from now until the target date, a part of a day counting as one.
     */
    public int daysUntil(String date) {
        try {
            Date now = Calendar.getInstance().getTime();
            Date tat = inputFormat.parse(date);
            Long deltaMillis = tat.getTime() - now.getTime();
            // Dividing by a float gives fractional days; for example, a target 36 hours ahead
            // gives 129600000 / 86400000 = 1.5, which the cast turns into 1.
            float days = deltaMillis / (1000 * 3600 * 24f); // ms per day
            // A target less than a day ahead, such as 6 hours (0.25 days), is rounded up to 1;
            // past targets give negative values, and the int cast truncates them toward zero, so
            // -0.5 becomes 0.
            if (days > 0 && days < 1) {
                days = 1;
            }
            return (int) days;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * A target equal to the current instant, or any unparseable string, gives false.
     */
    public boolean isInFuture(String date) {
        try {
            Date now = Calendar.getInstance().getTime();
            Date tat = inputFormat.parse(date);
            return now.before(tat);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Only the MONTH field is compared, so the same month in two different years counts as not
     * different; a parse failure in either string also gives false.
     */
    public boolean isDifferentMonth(String dateOne, String dateTwo) {
        try {
            Date one = inputFormat.parse(dateOne);
            Date two = inputFormat.parse(dateTwo);
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(one);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(two);
            return calendar1.get(Calendar.MONTH) != calendar2.get(Calendar.MONTH);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }
}
