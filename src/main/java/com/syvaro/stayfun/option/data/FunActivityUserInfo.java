/*
 * Carries one participant's coupon and payment serial numbers and a list of custom form columns,
 * and offers static checks over a list of participants. Both checks walk participants and their
 * columns in order and return true at the first failing column. hasEmptyColumnData asks each
 * column whether a required field is blank, while hasErrorFormatColumn passes each column to
 * hasErrorFormatColumnField, which picks an InputValidator check by the column's check format.
 */
package com.syvaro.stayfun.option.data;

import java.util.ArrayList;
import java.util.List;

import form.FormFieldKind;
import app.util.InputValidator;

public class FunActivityUserInfo {
    private String couponSerialno;
    private String paymentSerialno;
    private ArrayList<ColumnCustomData> keyValueList;

    /**
     * An empty participant list returns false.
     */
    public static boolean hasEmptyColumnData(List<FunActivityUserInfo> up) {
        for (FunActivityUserInfo data : up) {
            if (data.getKeyValueList() != null && !data.getKeyValueList().isEmpty()) {
                if (hasEmptyColumnField(data.getKeyValueList())) {
                    return true;
                }
            } else {
                // A participant with a null or empty column list ends the scan, so with three
                // participants where the second has no columns, only the first is checked.
                break;
            }
        }
        return false;
    }

    /**
     * Stops at the first column whose isRequiredFiledEmpty is true.
     */
    private static boolean hasEmptyColumnField(ArrayList<ColumnCustomData> columnDataList) {
        for (ColumnCustomData data : columnDataList) {
            if (data.isRequiredFiledEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same walk and stopping rules as hasEmptyColumnData, but each column goes through the format
     * check instead of the required-field check.
     */
    public static boolean hasErrorFormatColumn(List<FunActivityUserInfo> up) {
        for (FunActivityUserInfo data : up) {
            if (data.getKeyValueList() != null && !data.getKeyValueList().isEmpty()) {
                for (ColumnCustomData columnCustomData : data.getKeyValueList()) {
                    if (hasErrorFormatColumnField(columnCustomData)) {
                        return true;
                    }
                }
            } else {
                break;
            }
        }
        return false;
    }

    /**
     * An empty column value is never a format error. For example, a column with check format Email
     * and value "abc" counts as an error only if InputValidator.isInvalidEmail rejects it.
     */
    public static boolean hasErrorFormatColumnField(ColumnCustomData data) {
        int checkFormat = data.getCheckRule().getCheckFormat();

        // Formats are only checked when the personal radio index is 0.
        if (data.getPersonalRadioIndex() == 0) {

            if (!data.getColumnValue().isEmpty() && checkFormat == FormFieldKind.Phone.getType() &&
                    InputValidator.isInvalidPhone(data.getColumnValue())) {
                return true;
            }

            // MobilePhone uses the same isInvalidPhone check as Phone.
            if (!data.getColumnValue().isEmpty() && checkFormat == FormFieldKind.MobilePhone.getType() &&
                    InputValidator.isInvalidPhone(data.getColumnValue())) {
                return true;
            }

            if (!data.getColumnValue().isEmpty() && checkFormat == FormFieldKind.Email.getType() &&
                    InputValidator.isInvalidEmail(data.getColumnValue())) {
                return true;
            }

            // The ID number check receives the whole column, not just its value.
            if (!data.getColumnValue().isEmpty() && checkFormat == FormFieldKind.IdNumber.getType() &&
                    InputValidator.isInvalidIdNumber(data)) {
                return true;
            }

            if (!data.getColumnValue().isEmpty() && checkFormat == FormFieldKind.BankIdLastFiveDigits.getType() &&
                    InputValidator.isInvalidBankIdLastFiveDigits(data.getColumnValue())) {
                return true;
            }

            if (!data.getColumnValue().isEmpty() && checkFormat == FormFieldKind.InvoiceId.getType() &&
                    InputValidator.isInvalidInvoiceId(data.getColumnValue())) {
                return true;
            }

            // For Address the value itself is not validated; the column fails when any of its
            // address, city or town parts is empty.
            if (!data.getColumnValue().isEmpty() && checkFormat == FormFieldKind.Address.getType() &&
                    (data.getAddress().isEmpty() || data.getCity().isEmpty() || data.getTown().isEmpty())) {
                return true;
            }
        }
        return false;
    }

    public String getCouponSerialno() {
        return couponSerialno;
    }

    public ArrayList<ColumnCustomData> getKeyValueList() {
        return keyValueList;
    }

    public String getPaymentSerialno() {
        return paymentSerialno;
    }

    public void setCouponSerialno(String couponSerialno) {
        this.couponSerialno = couponSerialno;
    }

    public void setKeyValueList(ArrayList<ColumnCustomData> keyValueList) {
        this.keyValueList = keyValueList;
    }

    public void setPaymentSerialno(String paymentSerialno) {
        this.paymentSerialno = paymentSerialno;
    }

    /**
     * The field summary is followed by the inherited Object text, which is the class name and hash
     * code.
     */
    @Override
    public String toString() {
        return "FunActivityUserInfo{" +
                "couponSerialno='" + couponSerialno + '\'' +
                ", paymentSerialno='" + paymentSerialno + '\'' +
                ", keyValueList=" + keyValueList +
                '}' + super.toString();
    }
}
