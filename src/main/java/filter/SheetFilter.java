/*
 * Declares three plain enum constants with no fields or methods.
 */
package filter;

public enum SheetFilter {
    MY_SIGNING, ALL_SHEET, APPLIED

}
