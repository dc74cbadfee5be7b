/*
 * Lists form field kinds, each carrying an integer code from 0 to 9 in declaration order, returned
 * by getType.
 */
package form;

public enum FormFieldKind {
    DefineOnFrontend(0),
    Email(1),
    Phone(2),
    MobilePhone(3),
    Address(4),
    IdNumber(5),
    BankIdLastFiveDigits(6),
    InvoiceId(7),
    NaturalPersonId(8),
    Carrier(9);

    private int type;
    FormFieldKind(int type) {
        this.type = type;
    }
    public int getType() {
        return this.type;
    }

}
