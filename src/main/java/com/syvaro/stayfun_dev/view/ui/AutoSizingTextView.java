/*
 * Text view that picks one of two text sizes after layout. setAutoSizeText stores the line limit
 * and both sizes, marks a resize as pending, sets the text and requests a layout. The next
 * onLayout, once the line count reflects the new text, applies the small size if the text wraps
 * past the limit and the large size otherwise. It then clears the flag, so later layouts keep that
 * size.
 */
package com.syvaro.stayfun_dev.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class AutoSizingTextView extends AppCompatTextView {

    private boolean pendingResize = false;
    private int maxLines = 1;
    private float minTextSize = 12f;
    private float maxTextSize = 14f;

    public AutoSizingTextView(Context context) {
        super(context);
    }

    public AutoSizingTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSizingTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void applyTextSize(int maxLines, float minTextSize, float maxTextSize) {
        // Line count is measured at the current size only, with no second check after switching.
        // E.g. maxLines 1 and text wrapping to 2 lines gives minTextSize in sp.
        int line = getLineCount();
        if (line > maxLines) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, minTextSize);
        } else {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, maxTextSize);
        }
    }

    public void setAutoSizeText(String text, int maxLines, float minTextSize, float maxTextSize) {
        this.maxLines = maxLines;
        this.minTextSize = minTextSize;
        this.maxTextSize = maxTextSize;
        pendingResize = true;
        setText(text);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (pendingResize) {
            applyTextSize(maxLines, minTextSize, maxTextSize);
            pendingResize = false;
        }
    }
}
