/*
 * A ReplacementSpan that paints its text range as a rounded tag. The tag is as wide as the
 * measured text and as tall as the given height, centred vertically in the line, with its ends
 * rounded by half the height. The text is drawn with its middle on the box's middle.
 */
package span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws the spanned text as a tag: a rounded box of the given height filled with the background
 * colour, the text centred in it in the text colour.
 */
public class TagSpan extends ReplacementSpan {

    private final int height;
    private final int backgroundColor;
    private final int textColor;

    public TagSpan(int height, int backgroundColor, int textColor) {
        this.height = height;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is left unchanged, so the span does not change the line's height.
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float width = paint.measureText(text, start, end);
        float centerY = (top + bottom) / 2f;
        RectF rect = new RectF(x, centerY - height / 2f, x + width, centerY + height / 2f);
        int oldColor = paint.getColor();
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, height / 2f, height / 2f, paint);
        paint.setColor(textColor);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative, so subtracting half of ascent plus descent puts the glyphs' vertical
        // middle on centerY.
        float baseline = centerY - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(text, start, end, x, baseline, paint);
        // Restores the colour because the same paint draws the rest of the text.
        paint.setColor(oldColor);
    }
}
