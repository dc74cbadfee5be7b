/*
 * Declares the views of a recommended item that callers and the generated subclass use: a middle
 * FrameLayout, two image views and two text views. It also holds the Expanded flag, which the
 * subclass turns into visibility for those views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutMallRecommendedItemBinding extends ViewDataBinding {

    /**
     * Holds the value last passed to setExpanded; the subclass reads it in executeBindings.
     */
    public boolean Expanded;
    public final FrameLayout middlePanel;
    public final androidx.appcompat.widget.AppCompatImageView playIcon;
    public final androidx.appcompat.widget.AppCompatImageView pauseIcon;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;

    public LayoutMallRecommendedItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout middlePanel, androidx.appcompat.widget.AppCompatImageView playIcon, androidx.appcompat.widget.AppCompatImageView pauseIcon, androidx.appcompat.widget.AppCompatTextView titleText, androidx.appcompat.widget.AppCompatTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.middlePanel = middlePanel;
        this.playIcon = playIcon;
        this.pauseIcon = pauseIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Implementations store the value, mark it dirty and request a rebind.
     */
    public abstract void setExpanded(boolean Expanded);

}
