/*
 * Fixes the grid at two rows and keeps the original order, since each slot takes the item at its
 * own index.
 */
package app.grid;

public class TwoRowArranger<T> extends GridArranger<T> {

    public TwoRowArranger(int columns) {
        super(2, columns);
    }

    @Override
    public int resolveIndex(int index, int rows, int columns) {
        return index;
    }
}
