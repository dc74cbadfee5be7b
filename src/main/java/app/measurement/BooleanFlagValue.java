/*
 * Converts a raw flag value into a Boolean. A Boolean passes through unchanged. A String is
 * checked against BooleanPatterns.TRUE_PATTERN first and then FALSE_PATTERN. Any other input
 * yields null.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.u1_2;
import com.google.android.gms.internal.measurement.v1_2;

public final class BooleanFlagValue extends u1_2 {
    public BooleanFlagValue(v1_2 flagFactory, String name, Boolean defaultValue, boolean ignored) {
        // The last constructor argument is ignored, so super always receives true and a null final
        // argument.
        super(flagFactory, name, defaultValue, true, null);
    }

    @Override
    public final Object e(Object obj) {
        if (obj instanceof Boolean) {
            return (Boolean) obj;
        }
        if (obj instanceof String) {
            String str = (String) obj;
            if (BooleanPatterns.TRUE_PATTERN.matcher(str).matches()) {
                return Boolean.TRUE;
            }
            if (BooleanPatterns.FALSE_PATTERN.matcher(str).matches()) {
                return Boolean.FALSE;
            }
        }
        String flagName = super.m();
        String valueText = String.valueOf(obj);
        // the message is built but never logged
        StringBuilder sb = new StringBuilder(String.valueOf(flagName).length() + 28 + valueText.length());
        sb.append("Invalid boolean value for ").append(flagName).append(": ").append(valueText);
        // Null marks an unconvertible value, for example an Integer 1 or a string that matches
        // neither pattern.
        return null;
    }
}
