/*
 * Lists form input control types, each holding an integer code from 0 to 8 in declaration order,
 * read via getType.
 */
package form;

public enum FormInputType {
    Text(0),
    TextView(1),
    Address(2),
    SingleRedio(3),
    SingleRedioWithTextInput(4),
    MutipleRedio(5),
    Date(6),
    DateTime(7),
    DropdownList(8);

    private int type;
    FormInputType(int type) {
        this.type = type;
    }
    public int getType() {
        return this.type;
    }

}
