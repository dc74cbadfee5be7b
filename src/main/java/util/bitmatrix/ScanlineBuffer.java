/*
 * Holds height ByteRows that are filled one at a time and turns them into a scaled byte grid that
 * is flipped vertically. rowIndex starts at -1, so nextRow must run before the first
 * getCurrentRow. For example, with height 2 and multWidth 2, source row 0 fills output rows 3 and
 * 2, and source row 1 fills output rows 1 and 0.
 */
package util.bitmatrix;

public final class ScanlineBuffer {
    public final ByteRow[] rows;
    public final int height;
    public final int width;
    public int rowIndex;

    public ScanlineBuffer(int height, int width) {
        this.rows = new ByteRow[height];
        int length = this.rows.length;
        for (int i = 0; i < length; i++) {
            this.rows[i] = new ByteRow(((width + 4) * 17) + 1);
        }
        this.width = width * 17;
        this.height = height;
        this.rowIndex = -1;
    }

    public ByteRow getCurrentRow() {
        return this.rows[this.rowIndex];
    }

    public byte[][] extractBits(int multHeight, int multWidth) {
        byte[][] rowData = new byte[(this.height * multWidth)][(this.width * multHeight)];
        int rowCount = this.height * multWidth;
        for (int row = 0; row < rowCount; row++) {
            // Each output row is replaced by the expanded ByteRow, so its length is that row's
            // full size times multHeight, not the allocated width times multHeight.
            rowData[(rowCount - row) - 1] = this.rows[row / multWidth].expand(multHeight);
        }
        return rowData;
    }

    public void nextRow() {
        this.rowIndex++;
    }
}
