/*
 * Shape constraint options: none, square only, or rectangle only.
 */
package barcode.encoder;

public enum  ForceShape {
    FORCE_NONE,
    FORCE_SQUARE,
    FORCE_RECTANGLE
}
