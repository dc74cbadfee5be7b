/*
 * Mutable rectangle of four int edges, all starting at zero, read through getters.
 */
package util.bitmatrix;

public final class IntRect {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public int getTop() {
        return this.top;
    }

    public int getBottom() {
        return this.bottom;
    }

    public int getLeft() {
        return this.left;
    }

    public int getRight() {
        return this.right;
    }
}
