/*
 * Holds the five views of a button bar layout (an action button, a close button, a title, an icon
 * and a subtitle) as public final fields for a concrete data-binding subclass to fill in and use.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract, so the binding logic itself comes from a subclass; this class only stores the views it
 * is handed.
 */
public abstract class ButtonBarBindingBase extends ViewDataBinding {

    public final AppCompatButton actionButton;
    public final AppCompatImageButton closeButton;
    public final AppCompatTextView titleView;
    public final AppCompatImageView iconView;
    public final AppCompatTextView subtitleView;

    public ButtonBarBindingBase(Object bindingComponent, View root, int localFieldCount
        , AppCompatImageButton closeButton
        , AppCompatButton actionButton
        , AppCompatImageView iconView
        , AppCompatTextView titleView
        , AppCompatTextView subtitleView
    ) {
        // The parameters take closeButton before actionButton, the reverse of the field order, so
        // call sites must follow the parameter order.
        super(bindingComponent, root, localFieldCount);
        // Each argument goes into the field of the same name, so the fields are fixed once the
        // ViewDataBinding setup in super has run.
        this.closeButton = closeButton;
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }

}
