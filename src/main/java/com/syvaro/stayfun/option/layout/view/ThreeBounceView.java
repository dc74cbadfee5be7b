/*
 * A SpinKitView variant whose indeterminate drawable is the three-bounce loader style.
 */
package com.syvaro.stayfun.option.layout.view;

import android.content.Context;
import android.util.AttributeSet;

import loader.LoaderDrawable;
import loader.LoaderDrawables;
import loader.LoaderStyle;

public class ThreeBounceView extends SpinKitView {
    public ThreeBounceView(Context context) {
        super(context);
    }

    public ThreeBounceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThreeBounceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds a fresh three-bounce drawable from LoaderDrawables on every call instead of reusing
     * one instance.
     */
    @Override
    public LoaderDrawable getIndeterminateDrawable() {
        return LoaderDrawables.create(LoaderStyle.THREE_BOUNCE);
    }
}
