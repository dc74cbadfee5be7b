/*
 * Finds PDF417 corner points in a binarized image by locating the start and stop bar patterns.
 * detect calls findPatternRows, and retries on a rotated copy when nothing is found.
 * findPatternRows calls findRowPatterns for each barcode, which runs findEdgePatterns once for
 * each pattern. findEdgePatterns finds a pattern's top row and tracks it downward through
 * findPatternRun, which scores candidate bar-space runs with patternVariance. placePatterns fills
 * an eight-slot array for each barcode and leaves unmatched slots null.
 */
package pdf417;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;


import com.google.zxing.common.BitMatrix;

/**
 * 画像からPDF417の開始パターンと停止パターンを探し、バーコードの頂点座標を検出する。
 */
public final class Pdf417Detector {

    /**
     * 開始パターンの座標を結果配列へ格納する位置。
     */
    public static final int[] leftRowIndexes = {0, 4, 1, 5};
    /**
     * 停止パターンの座標を結果配列へ格納する位置。
     */
    public static final int[] rightRowIndexes = {6, 2, 7, 3};

    /**
     * 開始パターンのバーとスペースのモジュール幅。
     */
    public static final int[] startPattern = {8, 1, 1, 1, 1, 1, 1, 3};

    /**
     * 停止パターンのバーとスペースのモジュール幅。
     */
    public static final int[] stopPattern = {7, 1, 1, 3, 1, 1, 1, 2, 1};

    /**
     * 検出した座標を、指定されたインデックスの位置へ格納する。
     */
    public static void placePatterns(final ResultPoint[] name, final ResultPoint[] patternPoint, final int[] idx) {
        // Resulting slots are 0 and 1 for the start pattern's left edge top and bottom, 4 and 5
        // for its right edge, 6 and 7 for the stop pattern's left edge, and 2 and 3 for its right
        // edge; patternPoint arrives as top-start, top-end, bottom-start, bottom-end.
        for (int i = 0; i < idx.length; i++) {
            name[idx[i]] = patternPoint[i];
        }
    }

    /**
     * 画像からPDF417の頂点座標を探す。見つからなければ180度回転した画像で探し直す。
     *
     * @param image    探索する画像
     * @param hints    デコードのヒント（使用しない）
     * @param multiple 複数のバーコードを探すかどうか
     * @return 探索に使ったビットマトリクスと頂点座標のリスト
     * @throws NotFoundException 画像からビットマトリクスを得られない場合
     */
    public static DetectionResult detect(final BinaryBitmap image, final Map<DecodeHintType, ?> hints,
                                         final boolean multiple) throws NotFoundException {

        BitMatrix bitMatrix = image.getBlackMatrix();
        List<ResultPoint[]> result = findPatternRows(multiple, bitMatrix);

        if (result.isEmpty()) {
            // The retry rotates a copy and returns it, so points must be read against
            // getBitMatrix, not the input.
            bitMatrix = bitMatrix.clone();
            bitMatrix.rotate180();
            result = findPatternRows(multiple, bitMatrix);
        }

        return new DetectionResult(bitMatrix, result);
    }

    /**
     * 上の行から順に頂点座標を探し、見つかったものをリストに集める。
     */
    public static List<ResultPoint[]> findPatternRows(final boolean multiple, BitMatrix bitMatrix) {
        final List<ResultPoint[]> result = new ArrayList<ResultPoint[]>();
        // i is the y row and rowStartRow the x column for the next search; rowStep is nonzero only
        // after a pass that found a barcode.
        int i = 0;
        char rowStep = 0;
        int rowStartRow = 0;
        ResultPoint[] rowPatternPoint;
        while (i < bitMatrix.getHeight()) {
            // Each call scans downward from row i to the bottom, so one miss covers the rest of
            // the image.
            rowPatternPoint = findRowPatterns(bitMatrix, i, rowStartRow);

            // A barcode counts as found when either the start pattern's top-left or the stop
            // pattern's bottom-right corner exists.
            if (rowPatternPoint[0] != null || rowPatternPoint[3] != null) {
                result.add(rowPatternPoint);
                if (!multiple) {
                    break;
                }
                // Resume on this barcode's top row, to the right of its stop pattern (or of its
                // start pattern), to look for another barcode beside it.
                if (rowPatternPoint[2] != null) {
                    rowStartRow = (int) rowPatternPoint[2].getX();
                    i = (int) rowPatternPoint[2].getY();
                } else {
                    rowStartRow = (int) rowPatternPoint[4].getX();
                    i = (int) rowPatternPoint[4].getY();
                }
                rowStep = 1;
            } else if (rowStep != 0) {
                // 見つかったバーコードより下の行の先頭から探し直す
                rowStep = 0;
                rowStartRow = 0;
                // Every element came from findRowPatterns as a ResultPoint[], so this cast holds.
                for (final ResultPoint[] point : (List<ResultPoint[]>) (List<?>) result) {
                    // Takes the lowest bottom-left or bottom-right y over all barcodes found so
                    // far, then adds five below: bottoms at y 120 and 140 resume at row 145.
                    if (point[1] != null) {
                        i = (int) Math.max(i, point[1].getY());
                    }
                    if (point[3] != null) {
                        i = Math.max(i, (int) point[3].getY());
                    }
                }
                i += 5;
            } else {
                break;
            }
        }

        return result;
    }

    /**
     * 指定した行で、パターンに一致するバーとスペースの並びを探す。
     *
     * @return 一致した並びの開始と終了のX座標。見つからなければnull。
     */
    public static int[] findPatternRun(final BitMatrix image, int row, final int startRow, final int left,
                                       boolean r, final int[] patternPoint, final int[] count) {
        Arrays.fill(count, 0, count.length, 0);
        int m = 0;
        char width = 0;
        int missingStart = 0;
        // Here row is the x and startRow the y for BitMatrix.get; stepping left over up to three
        // black pixels lets a bar that starts just before x be counted whole.
        while (image.get(row, startRow) && row > 0) {
            if (missingStart++ >= 3) {
                break;
            }
            row--;
        }

        int i = row;
        while (row < left) {
            final boolean b = image.get(row, startRow);
            int f = r ? 1 : 0;
            // Since != binds tighter than ^, this is b ^ r: with r false, a black pixel extends
            // the current counter.
            if (b ^ f != 0) {
                count[width]++;
            } else {
                // Once all counters are full, the window is scored; on failure it slides by one
                // bar-space pair, and i moves past their widths.
                if (width == patternPoint.length - 1) {
                    // Accept below 0.42 average per-pixel deviation, with no element off by more
                    // than 0.8 module.
                    if (patternVariance(count, patternPoint, 0.8F) < 0.42F) {
                        return new int[]{i, row};
                    }
                    i += count[0] + count[1];
                    m = patternPoint.length - 2;
                    System.arraycopy(count, 2, count, 0, m);
                    count[m] = 0;
                    count[(patternPoint.length - 1)] = 0;
                    width--;
                } else {
                    width++;
                }
                count[width] = 1;
                r = !r;
            }
            row++;
        }
        if ((width == patternPoint.length - 1) && (patternVariance(count, patternPoint, 0.8F) < 0.42F)) {
            return new int[]{i, row - 1};
        }
        return null;
    }

    /**
     * 指定した行から下へパターンを探し、見つかった範囲の上端と下端の座標を返す。
     * 縦に10行未満しか続かない場合はすべてnullにする。
     *
     * @param h 画像の高さ
     * @param w 画像の幅
     */
    public static ResultPoint[] findEdgePatterns(final BitMatrix image, final int h, final int w,
                                                  int row, final int right, final int[] pattern) {
        final ResultPoint[] result = new ResultPoint[4];
        char found = 0;

        int[] counters = new int[pattern.length];
        // row is the y being searched and right the starting x; each row without a match advances
        // row by five.
        while (row < h) {
            int[] loc = findPatternRun(image, right, row, w, false, pattern, counters);
            if (loc != null) {
                // The hit can be up to four rows below the true top, so climb while the row above
                // still matches.
                while (row > 0) {
                    row--;
                    final int[] oldLoc = findPatternRun(image, right, row, w, false, pattern, counters);
                    if (oldLoc == null) {
                        row++;
                        break;
                    }
                    loc = oldLoc;
                }
                result[0] = new ResultPoint(loc[0], row);
                result[1] = new ResultPoint(loc[1], row);
                found = 1;
                break;
            }
            row += 5;
        }
        // If nothing was found, row is at least h, so stopRow - row is 1 and the check below
        // leaves every slot null.
        int stopRow = row + 1;
        if (found != 0) {
            int[] loc = {(int) result[0].getX(), (int) result[1].getX()};
            int previousRowLoc = 0;
            // Follow the pattern down, accepting a row only if both ends moved under five pixels;
            // tracking stops after 26 consecutive failures counted in previousRowLoc.
            for (; stopRow < h; stopRow++) {
                final int[] newRowLoc = findPatternRun(image, loc[0], stopRow, w, false, pattern, counters);
                if (newRowLoc != null && Math.abs(loc[0] - newRowLoc[0]) < 5 && Math.abs(loc[1] - newRowLoc[1]) < 5) {
                    loc = newRowLoc;
                    previousRowLoc = 0;
                } else {
                    if (previousRowLoc > 25) {
                        break;
                    }
                    previousRowLoc++;
                }
            }
            // Back up to the last matched row: a break at stopRow 200 follows misses in rows 174
            // to 199, which gives 173.
            stopRow -= previousRowLoc + 1;
            result[2] = new ResultPoint(loc[0], stopRow);
            result[3] = new ResultPoint(loc[1], stopRow);
        }
        // Patterns spanning fewer than ten rows are dropped.
        if (stopRow - row < 10) {
            for (int i = 0; i < 4; i++) {
                result[i] = null;
            }
        }
        return result;
    }

    /**
     * 開始パターンと停止パターンを探し、8つの頂点座標を返す。
     * 開始パターンが見つかった場合は、その上端の終了位置から停止パターンを探す。
     */
    public static ResultPoint[] findRowPatterns(final BitMatrix image, final int t, final int right) {
        // w gets the height and h the width, matching the h and w parameters of findEdgePatterns
        // by position.
        final int w = image.getHeight();
        final int h = image.getWidth();
        final ResultPoint[] result = new ResultPoint[8];

        ResultPoint[] patternPoint = findEdgePatterns(image, w, h, t, right, startPattern);
        placePatterns(result, patternPoint, leftRowIndexes);
        int b = t;
        int a = right;
        // With the start pattern found, the stop pattern is sought from its top-right corner
        // onward.
        if (result[4] != null) {
            a = (int) result[4].getX();
            b = (int) result[4].getY();
        }
        patternPoint = findEdgePatterns(image, w, h, b, a, stopPattern);
        placePatterns(result, patternPoint, rightRowIndexes);
        return result;
    }

    /**
     * カウンタとパターンの差異の割合を返す。
     * 個々の差異が上限を超えた場合は無限大を返す。
     */
    public static float patternVariance(final int[] counters, final int[] e, final float maxIndividualVariance) {

        final int j = counters.length;
        int totalSum = 0;
        int total = 0;

        for (int title = 0; title < j; title++) {
            totalSum += counters[title];
            total += e[title];
        }

        // Each module needs at least one pixel: 17 for the start pattern and 18 for the stop
        // pattern.
        if (totalSum < total) {
            return Float.POSITIVE_INFINITY;
        }

        float totalWidth = (float) totalSum;
        // E.g. start counters {17,2,2,2,2,2,2,5} sum to 34, so unitWidth is 2 and the expected
        // widths are {16,2,...,6}; deviations of 1 and 1 give 2/34, about 0.06.
        float unitWidth = totalWidth / total;
        float maxVariance = maxIndividualVariance * unitWidth;
        float editCount = 0;
        int count;
        float scaledPattern;
        float countWidth;

        for (int title = 0; title < j; title++) {
            count = counters[title];
            scaledPattern = e[title] * unitWidth;
            countWidth = count;
            float variance = countWidth > scaledPattern ? countWidth - scaledPattern : scaledPattern - countWidth;
            if (variance > maxVariance) {
                return Float.POSITIVE_INFINITY;
            }
            editCount += variance;
        }
        return editCount / totalWidth;
    }
}
