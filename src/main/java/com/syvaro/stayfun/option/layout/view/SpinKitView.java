/*
 * The constructor makes the bar indeterminate and settles its drawable. The animation is started
 * when the view is attached to a window and stopped when it is detached.
 */
package com.syvaro.stayfun.option.layout.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import loader.LoaderDrawable;
import loader.LoaderDrawables;
import loader.LoaderStyle;

/**
 * An indeterminate progress bar that shows an animated loader drawable (three bouncing dots
 * unless a subclass's getIndeterminateDrawable gives another).
 */
public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
        // A LoaderDrawable that is already set, whether from the style or from a subclass's
        // getIndeterminateDrawable, is kept; any other drawable is replaced.
        Drawable loader = getIndeterminateDrawable();
        if (loader instanceof LoaderDrawable) {
            setIndeterminateDrawable(loader);
        } else {
            setIndeterminateDrawable(LoaderDrawables.create(LoaderStyle.THREE_BOUNCE));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // super is used so that the drawable actually set on the bar is the one started and
        // stopped.
        Drawable loader = super.getIndeterminateDrawable();
        if (loader instanceof LoaderDrawable) ((LoaderDrawable) loader).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        Drawable loader = super.getIndeterminateDrawable();
        // Stopped before the superclass detaches.
        if (loader instanceof LoaderDrawable) ((LoaderDrawable) loader).stop();
        super.onDetachedFromWindow();
    }
}
