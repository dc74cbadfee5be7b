/*
 * Stores a grid of byte cells in rows, addressed as (x, y) with x as the column, so get and set
 * both index matrix[y][x].
 */
package qrcode;

public final class ByteMatrix {

    public final byte[][] matrix;
    public final int width;
    public final int height;

    public ByteMatrix(int width, int height) {
        matrix = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public void fill(byte value) {
        for (int row = 0; row < height; ++row) {
            for (int col = 0; col < width; ++col) {
                matrix[row][col] = value;
            }
        }
    }

    public byte get(int x, int y) {
        return matrix[y][x];
    }

    public byte[][] getMatrix() {
        return matrix;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    /**
     * The cast keeps only the low 8 bits of value.
     */
    public void set(int x, int y, int value) {
        matrix[y][x] = (byte) value;
    }

    public void setBit(int x, int y, boolean value) {
        matrix[y][x] = (byte) (value ? 1 : 0);
    }

    /**
     * Prints cells holding 0 or 1 as a space followed by the digit, and any other value as two
     * spaces, one line per row; a one-row matrix holding 1 and 5 prints " 1", two spaces, then a
     * newline.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(2 * width * height + 2);

        for (int row = 0; row < height; ++row) {
            for (int col = 0; col < width; ++col) {
                byte cell = matrix[row][col];
                switch (cell) {
                    case 0:
                        builder.append(" 0");
                        break;
                    case 1:
                        builder.append(" 1");
                        break;
                    default:
                        builder.append("  ");
                }
            }

            builder.append('\n');
        }

        return builder.toString();
    }
}
