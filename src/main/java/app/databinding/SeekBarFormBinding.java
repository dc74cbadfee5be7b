/*
 * Holds twelve view references for a slider panel, which a subclass passes in by position, plus an
 * enabled flag whose effect on the views is left to the subclass's setter. Nothing here reads or
 * changes the views after the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a panel with a slider; enabled shows the slider container.
 */
public abstract class SeekBarFormBinding extends ViewDataBinding {

    public final AppCompatSeekBar seekBar;
    public final LinearLayout sliderContainer;
    public final AppCompatImageView endIcon;
    public final AppCompatTextView maxText;
    public final AppCompatTextView valueText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView minText;
    public final AppCompatTextView unitText;
    public final AppCompatImageView startIcon;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView labelText;
    public final AppCompatTextView hintText;

    /**
     * Parameters are matched only by position. startIcon and endIcon are both image views, and
     * most of the rest are AppCompatTextViews, so swapping two of them still compiles but binds
     * the wrong view.
     */
    protected SeekBarFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatSeekBar seekBar
            , LinearLayout sliderContainer
            , AppCompatImageView endIcon
            , AppCompatTextView maxText
            , AppCompatTextView valueText
            , AppCompatTextView titleText
            , AppCompatTextView minText
            , AppCompatTextView unitText
            , AppCompatImageView startIcon
            , AppCompatTextView subtitleText
            , AppCompatTextView labelText
            , AppCompatTextView hintText) {
        // The base arguments go through unchanged, and each view then goes to the field of the
        // same name.
        super(_bindingComponent, _root, _localFieldCount);
        this.seekBar = seekBar;
        this.sliderContainer = sliderContainer;
        this.endIcon = endIcon;
        this.maxText = maxText;
        this.valueText = valueText;
        this.titleText = titleText;
        this.minText = minText;
        this.unitText = unitText;
        this.startIcon = startIcon;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.hintText = hintText;
    }

    /**
     * Nothing in this class writes it, so it stays false until a subclass changes it.
     */
    protected boolean enabledFlag;

    /**
     * Abstract so callers can set the flag through the base type, while the subclass decides when
     * and how the views react.
     */
    public abstract void setEnabled(boolean enabled);
}
