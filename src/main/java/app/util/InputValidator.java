package app.util;

import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

import com.syvaro.stayfun.option.data.ColumnCustomData;

import java.util.regex.Pattern;

/**
 * Format checks of form input: phone numbers (a leading 0 and 9 or 10 digits, dashes and spaces
 * ignored), e-mail addresses, national ID numbers (a letter, 1 or 2, 8 digits and a valid check
 * digit), the last five digits of a bank account, and mobile e-invoice carriers ("/" and 7 of
 * 0-9, A-Z, ".", "+", "-").
 */
public final class InputValidator {

    private static final Pattern PHONE = Pattern.compile("^0\\d{8,9}$");
    private static final Pattern ID_NUMBER = Pattern.compile("^[A-Z][12]\\d{8}$");
    private static final Pattern BANK_LAST_FIVE = Pattern.compile("^\\d{5}$");
    private static final Pattern INVOICE_CARRIER = Pattern.compile("^/[0-9A-Z.+\\-]{7}$");
    // Letter values A..Z of the ID check sum, in the order the letters are assigned.
    private static final String ID_LETTERS = "ABCDEFGHJKLMNPQRSTUVXYWZIO";

    private InputValidator() {
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /** Whether the field holds text (spaces alone do not count). */
    public static boolean isValid(EditText editText) {
        return editText.getText() != null && !editText.getText().toString().trim().isEmpty();
    }

    /** Whether the field's text is not a valid phone number. */
    public static boolean hasError(EditText editText) {
        return isPhoneInvalid(editText);
    }

    public static boolean isPhoneInvalid(EditText editText) {
        return isInvalidPhone(editText.getText() == null ? "" : editText.getText().toString());
    }

    public static boolean isValidPhone(String phone) {
        return phone != null && PHONE.matcher(phone.replaceAll("[\\s-]", "")).matches();
    }

    public static boolean isInvalidPhone(String phone) {
        return !isValidPhone(phone);
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static boolean isInvalidEmail(String email) {
        return !isValidEmail(email);
    }

    public static boolean isValidIdNumber(String idNumber) {
        if (idNumber == null) return false;
        String id = idNumber.trim().toUpperCase();
        if (!ID_NUMBER.matcher(id).matches()) return false;
        int letter = ID_LETTERS.indexOf(id.charAt(0)) + 10;
        int sum = letter / 10 + (letter % 10) * 9;
        for (int i = 1; i < 9; i++) {
            sum += (id.charAt(i) - '0') * (9 - i);
        }
        sum += id.charAt(9) - '0';
        return sum % 10 == 0;
    }

    public static boolean isInvalidIdNumber(ColumnCustomData data) {
        return !isValidIdNumber(data.getColumnValue());
    }

    public static boolean isInvalidBankIdLastFiveDigits(String digits) {
        return digits == null || !BANK_LAST_FIVE.matcher(digits.trim()).matches();
    }

    public static boolean isInvalidInvoiceId(String invoiceId) {
        return invoiceId == null || !INVOICE_CARRIER.matcher(invoiceId.trim()).matches();
    }
}
