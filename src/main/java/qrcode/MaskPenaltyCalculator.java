/*
 * Scores a matrix of 0 and 1 cells by adding four penalty counts: runs, 2x2 blocks, the 1011101
 * pattern with clear margins, and the imbalance between 1 cells and the rest. isMaskedBit is a
 * separate per-cell test for the eight mask patterns, and the two range helpers back the pattern
 * check.
 */
package qrcode;

public final class MaskPenaltyCalculator {

    public static int calculatePenalty(ByteMatrix matrix) {

        // The total covers the run rule in both directions plus the block, finder and balance rules.
        return calculateRuns(matrix, true) + calculateRuns(matrix, false)
                + calculateBlocks(matrix) + calculateFinderPatterns(matrix)
                + calculateBalance(matrix);
    }

    // Penalty for runs of five or more equal modules along rows (horizontal) or columns.
    public static int calculateRuns(ByteMatrix matrix, boolean isHorizontal) {
        int inner;
        // Swapping outer and inner lets one loop scan rows or columns; a run of n ≥ 5 equal cells
        // costs 3 + (n - 5), so 7 equal cells in a row add 5.
        int outer = isHorizontal ? matrix.getHeight() : matrix.getWidth();
        inner = isHorizontal ? matrix.getWidth() : matrix.getHeight();
        byte[][] array = matrix.getMatrix();
        int penalty = 0;

        for (int i = 0; i < outer; ++i) {
            // -1 never equals a cell of 0 or 1, so the first cell always starts a new run.
            byte previous = -1;
            int runLength = 0;

            for (int j = 0; j < inner; ++j) {
                byte current = isHorizontal ? array[i][j] : array[j][i];
                if (current == previous) {
                    ++runLength;
                } else {
                    if (runLength >= 5) {
                        penalty += 3 + (runLength - 5);
                    }

                    previous = current;
                    runLength = 1;
                }
            }

            // A run that reaches the edge has no later change to trigger scoring, so it is scored
            // here.
            if (runLength >= 5) {
                penalty += 3 + (runLength - 5);
            }
        }

        return penalty;
    }

    public static int calculateBlocks(ByteMatrix matrix) {
        byte[][] array = matrix.getMatrix();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int count = 0;

        // Every 2x2 square of equal cells counts, overlaps included: a 3x3 area of a single value
        // holds four such squares and adds 12.
        for (int row = 0; row < height - 1; ++row) {
            for (int col = 0; col < width - 1; ++col) {
                byte value = array[row][col];
                if (value == array[row][col + 1] && value == array[row + 1][col]
                        && value == array[row + 1][col + 1]) {
                    ++count;
                }
            }
        }

        return 3 * count;
    }

    public static int calculateFinderPatterns(ByteMatrix byteMatrix) {
        byte[][] matrix = byteMatrix.getMatrix();
        int width = byteMatrix.getWidth();
        int height = byteMatrix.getHeight();
        int count = 0;

        int row;
        int col;
        for (row = 0; row < height; ++row) {
            for (col = 0; col < width; ++col) {
                byte[] rowArray = matrix[row];
                // Matches 1011101 starting at col and then needs four non-1 cells on either side;
                // isRangeClear clips to the row, so a side that runs off the edge counts as clear.
                if (col + 6 < width && rowArray[col] == 1 && rowArray[col + 1] == 0
                        && rowArray[col + 2] == 1 && rowArray[col + 3] == 1
                        && rowArray[col + 4] == 1 && rowArray[col + 5] == 0
                        && rowArray[col + 6] == 1 && ( isRangeClear(rowArray, col - 4, col)
                        || isRangeClear(rowArray, col + 7, col + 11))) {
                    ++count;
                }

                // The same test runs down the column starting at row.
                if (row + 6 < height && matrix[row][col] == 1
                        && matrix[row + 1][col] == 0
                        && matrix[row + 2][col] == 1
                        && matrix[row + 3][col] == 1
                        && matrix[row + 4][col] == 1
                        && matrix[row + 5][col] == 0
                        && matrix[row + 6][col] == 1
                        && ( isColumnRangeClear(matrix, col, row - 4, row)
                        || isColumnRangeClear(matrix, col, row + 7, row + 11))) {
                    ++count;
                }
            }
        }

        return count * 40;
    }

    public static int calculateBalance( ByteMatrix byteMatrix) {
        byte[][] matrix = byteMatrix.getMatrix();
        int width = byteMatrix.getWidth();
        int height = byteMatrix.getHeight();
        int darkCount = 0;

        for (int row = 0; row < height; ++row) {
            byte[] rowArray = matrix[row];

            for (int col = 0; col < width; ++col) {
                if (rowArray[col] == 1) {
                    ++darkCount;
                }
            }
        }

        int total = byteMatrix.getHeight() * byteMatrix.getWidth();
        // Integer division floors the result: for 441 cells with 260 set, |520 - 441| = 79, 790 /
        // 441 = 1, and the penalty is 10.
        return Math.abs((darkCount << 1) - total) * 10 / total * 10;
    }

    // Whether the given mask pattern applies to the module at (x, y).
    public static boolean isMaskedBit(int maskPattern, int x, int y) {
        // By Java precedence, + and * bind tighter than &, so case 4 is (y/2 + x/3) & 1 and case 7
        // masks ((x + y) & 1) + (x*y) % 3 with 1.
        int result;
        switch (maskPattern) {
            case 0:
                result = (x + y) & 1;
                break;
            case 1:
                result = y & 1;
                break;
            case 2:
                result = x % 3;
                break;
            case 3:
                result = (x + y) % 3;
                break;
            case 4:
                result = (y / 2 + x / 3 & 1);
                break;
            case 5:
                result = (x * y & 1) + x * y % 3;
                break;
            case 6:
                result = 1 & ((x * y & 1) + x * y % 3);
                break;
            case 7:
                result = 1 & ((x + y & 1) + x * y % 3);
                break;
            default:
                throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
        }

        return result == 0;
    }

    /**
     * Checks the half-open range [from, to) after clamping it to the array; an empty range, or one
     * wholly outside the array, counts as clear.
     */
    public static boolean isRangeClear(byte[] array, int from, int to) {
        int start = Math.max(from, 0);
        to = Math.min(to, array.length);
        from = start;

        while (from < to) {
            if (array[from] == 1) {
                return false;
            }

            ++from;
        }

        return true;
    }

    /**
     * Does the same as isRangeClear down column col, clamped to the number of rows.
     */
    public static boolean isColumnRangeClear(byte[][] array, int col, int from, int to) {
        int start = Math.max(from, 0);
        to = Math.min(to, array.length);
        from = start;

        while (from < to) {
            if (array[from][col] == 1) {
                return false;
            }

            ++from;
        }

        return true;
    }
}
