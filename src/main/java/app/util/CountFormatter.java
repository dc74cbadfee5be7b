/*
 * Counts under 1000 go to count_text as they are; larger ones are passed to long_count_text as
 * thousands in a double, so 1500 becomes 1.5.
 */
package app.util;

import android.content.Context;

import com.syvaro.stayfun.R;

public class CountFormatter {
    public static String formatCount(int count, Context context) {
        if (count < 1000) {
            return context.getString(R.string.count_text, count);
        } else {
            return context.getString(R.string.long_count_text, count / 1000.0);
        }
    }
}
