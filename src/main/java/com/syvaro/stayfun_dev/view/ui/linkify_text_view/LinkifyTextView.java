/*
 * Turns LinkifyLink patterns into ClickableSpans on the view's text. addLink stores the link in an
 * insertion-ordered map and then sets the current text again. The overridden setText rebuilds
 * every span from scratch on each call. Each span keeps the text it matched and hands it to its
 * link's listener when tapped.
 */
package com.syvaro.stayfun_dev.view.ui.linkify_text_view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * TextView whose text gets clickable links for each LinkifyLink added under a key. Adding a link
 * under a key that is already used replaces the old one. Links are applied to the current text
 * and again whenever the text is set.
 */
public class LinkifyTextView extends AppCompatTextView {

    /**
     * Created lazily by addLink. A LinkedHashMap keeps insertion order, and a put on an existing
     * key keeps that key's original slot, so links are matched in the order their keys were first
     * added.
     */
    private Map<String, LinkifyLink> links;

    public LinkifyTextView(Context context) {
        super(context);
    }

    public LinkifyTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkifyTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addLink(String key, LinkifyLink link) {
        if (links == null) {
            links = new LinkedHashMap<>();
        }
        links.put(key, link);
        // LinkMovementMethod routes taps on the text to the ClickableSpans; without it the spans
        // would not respond to touches.
        setMovementMethod(LinkMovementMethod.getInstance());
        // Passing the current text back through setText applies the new link at once.
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The TextView constructor sets the text before the map exists.
        if (links == null || links.isEmpty() || text == null) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        // Text coming back from getText still carries the LinkSpans of the previous pass. Removing
        // them first keeps spans from piling up, and keeps a replaced or stale link from staying
        // on the text.
        for (LinkSpan old : spannable.getSpans(0, spannable.length(), LinkSpan.class)) {
            spannable.removeSpan(old);
        }
        for (LinkifyLink link : links.values()) {
            Pattern pattern = link.getPattern();
            if (pattern == null) {
                continue;
            }
            Matcher matcher = pattern.matcher(spannable);
            while (matcher.find()) {
                // Zero-length matches are skipped, because an empty span has nothing to tap. An
                // example is a pattern such as "a*" at a spot with no "a". Matcher.find advances
                // past these matches by itself.
                if (matcher.end() > matcher.start()) {
                    spannable.setSpan(new LinkSpan(link, matcher.group()), matcher.start(), matcher.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // SPANNABLE keeps the stored text spannable, so the spans stay attached to it.
        super.setText(spannable, BufferType.SPANNABLE);
    }

    private static class LinkSpan extends ClickableSpan {
        private final LinkifyLink link;
        private final String text;

        LinkSpan(LinkifyLink link, String text) {
            this.link = link;
            this.text = text;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (link.getOnClickListener() != null) {
                link.getOnClickListener().onClick(text);
            }
        }
    }
}
