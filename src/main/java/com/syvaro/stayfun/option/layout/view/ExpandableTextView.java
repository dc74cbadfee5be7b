/*
 * setHtmlString turns HTML into styled text. isOverflowing measures that text away from the screen
 * with the view's own paint, padding and line spacing. setTrimDisplay switches between the capped
 * and the full display, and the trimmed flag records which one is set, so a caller can offer a
 * trim toggle only when the text really overflows.
 */
package com.syvaro.stayfun.option.layout.view;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view for a long HTML description. It is "overflowing" when the text takes more than
 * TRIM_LINES lines at the view's width; while trimmed it shows only those lines, ending in "…".
 */
public class ExpandableTextView extends AppCompatTextView {
    public static final int TRIM_LINES = 4;

    private boolean trimmed = false;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtmlString(String html) {
        // Null HTML becomes empty text. From Android N on, the flagged form of fromHtml is used;
        // older releases only have the one-argument form.
        CharSequence text = html == null ? "" : Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(html);
        setText(text);
    }

    public boolean isOverflowing() {
        // Before layout the width is 0, so the screen width stands in until the view has been
        // measured.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        // Compound padding covers both the padding and any compound drawables, which leaves the
        // width the text actually gets.
        width -= getCompoundPaddingLeft() + getCompoundPaddingRight();
        if (width <= 0 || getText() == null) return false;
        // A separate layout with no line limit is built, so the count is the full text's even
        // while setMaxLines caps the view.
        StaticLayout layout = new StaticLayout(getText(), getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        // For example, 5 lines gives true, and exactly 4 gives false.
        return layout.getLineCount() > TRIM_LINES;
    }

    public void setTrimDisplay(boolean trim) {
        trimmed = trim;
        // An END ellipsis combined with the line cap shows the "…"; Integer.MAX_VALUE removes the
        // cap again.
        setEllipsize(trim ? TextUtils.TruncateAt.END : null);
        setMaxLines(trim ? TRIM_LINES : Integer.MAX_VALUE);
    }

    public boolean isTrimmed() {
        return trimmed;
    }
}
