/*
 * Defines the known form columns, each pairing a server column id with a display title, an input
 * hint and an alert message. The titles, hints and most alerts are read from string resources
 * through the application context when the enum is first initialized. That context must therefore
 * exist by then, and later locale changes are not picked up. getColumnInfo maps an incoming id to
 * its column, falling back to NONE.
 */
package form;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun_dev.R;

public enum FormColumn {
    /**
     * Columns with no hint or alert message carry the empty string, not null, so callers get an
     * empty string for these.
     */
    TICKET_ID("paymentSerialno",
            StayFunApplication.getAppContext().getString(R.string.booking_lang_319),
            "",
            ""),
    ACCOUNT_NAME("accountname",
            StayFunApplication.getAppContext().getString(R.string.booking_lang_89),
            StayFunApplication.getAppContext().getString(R.string.booking_lang_36),
            ""),
    ACCOUNT_ID("accountid",
            StayFunApplication.getAppContext().getString(R.string.booking_lang_76),
            StayFunApplication.getAppContext().getString(R.string.booking_lang_34),
            ""),
    /**
     * Phone and contact phone share the same alert message resource.
     */
    PHONE("mobilephone",
            StayFunApplication.getAppContext().getString(R.string.booking_lang_78),
            StayFunApplication.getAppContext().getString(R.string.booking_lang_37),
            StayFunApplication.getAppContext().getString(R.string.booking_lang_1)),
    CONTACT_PHONE("contactPhone",
            StayFunApplication.getAppContext().getString(R.string.booking_lang_135),
            StayFunApplication.getAppContext().getString(R.string.booking_lang_60),
            StayFunApplication.getAppContext().getString(R.string.booking_lang_1)),
    EMAIL_ADDRESS("emailaddress",
            StayFunApplication.getAppContext().getString(R.string.booking_lang_79),
            StayFunApplication.getAppContext().getString(R.string.booking_lang_35),
            ""),
    /**
     * Contact address reuses its hint resource as its alert message.
     */
    CONTACT_ADDRESS("contactaddress",
            StayFunApplication.getAppContext().getString(R.string.booking_lang_6),
            StayFunApplication.getAppContext().getString(R.string.booking_lang_33),
            StayFunApplication.getAppContext().getString(R.string.booking_lang_33)),
    BIRTHDAY("birthday",
            StayFunApplication.getAppContext().getString(R.string.booking_lang_44),
            StayFunApplication.getAppContext().getString(R.string.booking_lang_12),
            ""),
    PERSONAL_ID("personalid",
            StayFunApplication.getAppContext().getString(R.string.booking_lang_114),
            StayFunApplication.getAppContext().getString(R.string.booking_lang_38),
            StayFunApplication.getAppContext().getString(R.string.booking_lang_0)),
    ARRIVAL_DATE("arrivalDate",
            StayFunApplication.getAppContext().getString(R.string.booking_lang_294),
            StayFunApplication.getAppContext().getString(R.string.booking_lang_12),
            ""),
    /**
     * Lookups match the id definitionID here, not the constant's name.
     */
    ACCOUNT_LAST_FIVE_DIGITS("definitionID",
            StayFunApplication.getAppContext().getString(R.string.booking_lang_275),
            StayFunApplication.getAppContext().getString(R.string.booking_lang_32),
            StayFunApplication.getAppContext().getString(R.string.booking_lang_539)),
    INVOICE_TAX_ID("invoiceTaxId",
            StayFunApplication.getAppContext().getString(R.string.booking_lang_167),
            StayFunApplication.getAppContext().getString(R.string.booking_lang_43),
            ""),
    DEPARTMENT_NAME("department",
            StayFunApplication.getAppContext().getString(R.string.booking_lang_55),
            StayFunApplication.getAppContext().getString(R.string.booking_lang_39),
            ""),
    DEPARTMENT_CODE("departmentCode",
            StayFunApplication.getAppContext().getString(R.string.booking_lang_45),
            StayFunApplication.getAppContext().getString(R.string.booking_lang_40),
            ""),
    DEPARTMENT_HEAD_COUNT("departmentHeadCount",
            StayFunApplication.getAppContext().getString(R.string.booking_lang_46),
            StayFunApplication.getAppContext().getString(R.string.booking_lang_41),
            ""),
    GENDER("gender",
            StayFunApplication.getAppContext().getString(R.string.booking_lang_51),
            "",
            ""),
    CLOTH_SIZE("clothSize",
            StayFunApplication.getAppContext().getString(R.string.booking_lang_159),
            StayFunApplication.getAppContext().getString(R.string.booking_lang_49),
            ""),
    DIETARY_PREFERENCE("dietaryPreference",
            StayFunApplication.getAppContext().getString(R.string.booking_lang_71),
            "",
            ""),
    CONTACT_PS("contactps",
            StayFunApplication.getAppContext().getString(R.string.booking_lang_189),
            StayFunApplication.getAppContext().getString(R.string.form_notes_hint),
            ""),
    /**
     * The two custom columns have no title and use hard-coded literal hints instead of resource
     * strings, so their hints stay the same in every locale.
     */
    CUSTOM_COLUMN("customText",
            "",
            "請輸入",
            ""),
    CUSTOM_DROPDOWN_LIST("customDropDownList",
            "",
            "請選擇",
            ""),
    /**
     * Fallback for unknown ids. Its empty id also makes an empty lookup string resolve here.
     */
    NONE("", "", "", "");


    /**
     * Set once by the constructor and only read through the getters.
     */
    private String columnId;
    private String title;
    private String hint;
    private String alertMsg;

    /**
     * Each constant's strings are fixed here at class initialization.
     */
    FormColumn(String columnId, String title, String hint, String alertMsg) {
        this.columnId = columnId;
        this.title = title;
        this.hint = hint;
        this.alertMsg = alertMsg;
    }

    /**
     * 根據 columnId 取得欄位資訊
     */
    public static FormColumn getColumnInfo(String columnId) {
        // Scans in declaration order and compares ids without regard to case, so mobilephone,
        // MobilePhone and MOBILEPHONE all return PHONE. A null id matches nothing, because
        // equalsIgnoreCase returns false for null, so it yields NONE like any unknown id.
        for (FormColumn value : FormColumn.values()) {
            if(value.getId().equalsIgnoreCase(columnId)) {
                return value;
            }
        }
        return NONE;
    }


    /**
     * Empty for columns that define no alert message.
     */
    public String getAlertMsg() {
        return alertMsg;
    }

    /**
     * Empty for gender, dietary preference, ticket id and NONE.
     */
    public String getHint() {
        return hint;
    }

    public String getId() {
        return columnId;
    }

    /**
     * Empty for the custom columns and NONE.
     */
    public String getTitle() {
        return title;
    }

}
