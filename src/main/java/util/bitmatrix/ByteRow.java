/*
 * Row of one byte per bit, each set to 1 or 0, with a write position that writeBits advances.
 * expand repeats each byte multiplier times; for example, data [1, 0] with multiplier 3 gives [1,
 * 1, 1, 0, 0, 0].
 */
package util.bitmatrix;

public final class ByteRow {

    public final byte[] data;
    public int position;

    public ByteRow(int size) {
        this.data = new byte[size];
        this.position = 0;
    }

    /**
     * Writes length copies of bit starting at position; writing past the array end throws
     * ArrayIndexOutOfBoundsException.
     */
    public void writeBits(boolean bit, int length) {
        for (int i = 0; i < length; i++) {
            int index = this.position;
            this.position = index + 1;
            setBit(index, bit);
        }
    }

    public byte[] expand(int multiplier) {
        byte[] result = new byte[(this.data.length * multiplier)];
        for (int i = 0; i < result.length; i++) {
            result[i] = this.data[i / multiplier];
        }
        return result;
    }

    public final void setBit(int index, boolean bit) {
        this.data[index] = bit ? (byte) 1 : 0;
    }
}
