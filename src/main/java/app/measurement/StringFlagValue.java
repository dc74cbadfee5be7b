/*
 * Flag converter that returns a String input unchanged and returns null for anything else,
 * including Booleans and null. The constructor's last argument is ignored.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.u1_2;
import com.google.android.gms.internal.measurement.v1_2;

public final class StringFlagValue extends u1_2 {
    public StringFlagValue(v1_2 flagFactory, String name, String defaultValue, boolean ignored) {
        super(flagFactory, name, defaultValue, true, null);
    }

    @Override
    public final Object e(Object obj) {
        if (obj instanceof String) {
            return (String) obj;
        }
        return null;
    }
}
