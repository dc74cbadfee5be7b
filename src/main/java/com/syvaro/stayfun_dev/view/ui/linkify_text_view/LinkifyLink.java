package com.syvaro.stayfun_dev.view.ui.linkify_text_view;

import java.util.regex.Pattern;

/**
 * One kind of link in a LinkifyTextView: either every match of a regex (matched without regard
 * to case) or every occurrence of a fixed text. A tap passes the tapped text to the listener.
 */
public class LinkifyLink {

    public interface OnClickListener {
        void onClick(String text);
    }

    private Pattern pattern;
    private String linkText;
    private OnClickListener onClickListener;

    public void setRegex(String regex) {
        this.pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public Pattern getPattern() {
        return linkText != null ? Pattern.compile(Pattern.quote(linkText)) : pattern;
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
