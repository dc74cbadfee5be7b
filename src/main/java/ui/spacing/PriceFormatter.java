package ui.spacing;

import java.text.DecimalFormat;

/**
 * Formats prices and counts with thousands separators ("12,345") and tells whether a text is a
 * whole number.
 */
public class PriceFormatter {
    private final DecimalFormat wholeFormat = new DecimalFormat("#,##0");
    private final DecimalFormat priceFormat = new DecimalFormat("#,##0.##");

    public String format(long value) {
        return wholeFormat.format(value);
    }

    /** A numeric text is formatted; any other text is returned as it is. */
    public String format(String value) {
        return isNumeric(value) ? format(Long.parseLong(value.trim())) : value;
    }

    public String formatPrice(double value) {
        return priceFormat.format(value);
    }

    public String formatPrice(String value) {
        try {
            return formatPrice(Double.parseDouble(value.trim()));
        } catch (NullPointerException | NumberFormatException e) {
            return value;
        }
    }

    /** True for an optional minus sign followed by one or more digits. */
    public boolean isNumeric(String text) {
        return text != null && text.trim().matches("-?\\d+");
    }
}
