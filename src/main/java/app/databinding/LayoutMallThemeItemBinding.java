/*
 * Holds a card's views for subclasses. The constructor hands the component, root and local field
 * count to ViewDataBinding and keeps four of its five view arguments in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a product card: image, name, original price and price.
 */
public abstract class LayoutMallThemeItemBinding extends ViewDataBinding {

    public final AppCompatImageView icon;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView actionText;

    protected LayoutMallThemeItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout imageFrame
            , AppCompatImageView icon
            , AppCompatTextView subtitleText
            , AppCompatTextView titleText
            , AppCompatTextView actionText) {
        // imageFrame is accepted but not stored, so a subclass that needs it must keep its own
        // reference. Argument order decides which text view lands in each field.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.actionText = actionText;
    }
}
