/*
 * Maps value types to codes: Number is 0, Text is 1.
 */
package form;

public enum FormValueType {
    Number(0),
    Text(1);

    private int type;
    FormValueType(int type) {
        this.type = type;
    }
    public int getType() {
        return this.type;
    }
}
