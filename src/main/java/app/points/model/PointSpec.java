/*
 * Pairs a sort type with an int array of values; the constructor swaps a null or empty array for a
 * fresh empty one, so it never stores null values.
 */
package app.points.model;

import app.sort.SortType;

public class PointSpec {
    public SortType type = SortType.TYPE_NONE;
    public int[] values;

    public PointSpec(SortType type, int[] values) {
        this.type = type;
        if (values != null && values.length > 0) {
            this.values = values;
        } else {
            this.values = new int[0];
        }
    }

    public SortType getType() {
        return type;
    }

    public int[] getValues() {
        return values;
    }
}
