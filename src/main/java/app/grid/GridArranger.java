/*
 * Lays a list out in grid pages of rows times columns slots, padding with null, while subclasses
 * decide which source index fills each slot.
 */
package app.grid;

import java.util.ArrayList;
import java.util.List;

public abstract class GridArranger<T> {
    public int rows = 1;
    public int columns = 1;

    public GridArranger(int rows, int columns) {
        if (rows <= 0 || columns <= 0) {
            throw new IllegalArgumentException("row or column must be not null");
        }
        this.rows = rows;
        this.columns = columns;
    }

    public abstract int resolveIndex(int index, int rows, int columns);

    public List<T> arrange(List<T> list) {
        final List<T> arrangedList = new ArrayList<>();
        int size = rows * columns;
        int listSize = list.size();
        // Example with a 2x3 grid (6 slots): 7 items gives 12 slots with slots 7 to 11 null; 4
        // items or an empty list keep 6 slots, padding one full page.
        if (listSize >= size) {
            if (listSize % size == 0) {
                size = listSize;
            } else {
                size = (listSize / size + 1) * size;
            }
        }
        for (int i = 0; i < size; i++) {
            int index = resolveIndex(i, rows, columns);
            // Indices that resolveIndex places out of range become null slots instead of throwing.
            if (index >= 0 && index < listSize) {
                arrangedList.add(list.get(index));
            } else {
                arrangedList.add(null);
            }
        }
        return arrangedList;
    }
}
