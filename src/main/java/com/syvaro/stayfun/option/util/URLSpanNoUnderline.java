/*
 * A link span that draws like URLSpan but without an underline. replaceUrlSpans swaps each URLSpan
 * in a Spannable for one of these, keeping its URL and range.
 */
package com.syvaro.stayfun.option.util;

import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.URLSpan;

public class URLSpanNoUnderline extends URLSpan {
    public URLSpanNoUnderline(String url) {
        super(url);
    }
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Runs after the parent so that it overrides the underline the parent turns on.
        ds.setUnderlineText(false);
    }
    // Replaces every URLSpan in the text with one drawn without an underline
    public static void replaceUrlSpans(Spannable sp){
        URLSpan[] spans = sp.getSpans(0, sp.length(), URLSpan.class);
        for(URLSpan span: spans) {
            int start = sp.getSpanStart(span);
            int end = sp.getSpanEnd(span);
            sp.removeSpan(span);
            span = new URLSpanNoUnderline(span.getURL());
            sp.setSpan(span, start, end, 0);
        }
    }

}
