/*
 * Pairs the matrix that was searched with the eight-point corner arrays found in it; the points
 * refer to that matrix, which may be a rotated copy of the input.
 */
package pdf417;

import com.google.zxing.ResultPoint;

import java.util.List;

import com.google.zxing.common.BitMatrix;

/**
 * 検出に使ったビットマトリクスと、見つかったバーコードの頂点座標のリスト。
 */
public final class DetectionResult {

    public final BitMatrix bitMatrix;
    public final List<ResultPoint[]> points;

    public DetectionResult(final BitMatrix bitMatrix, final List<ResultPoint[]> points) {
        this.bitMatrix = bitMatrix;
        this.points = points;
    }

    public BitMatrix getBitMatrix() {
        return bitMatrix;
    }

    public List<ResultPoint[]> getPoints() {
        return points;
    }
}
