/*
 * Keeps the row's root, two image views and three text views as final fields, set once by a
 * subclass through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a row with two icons and three labels.
 */
public abstract class IconLabelsBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final ImageView iconView;
    public final ImageView badgeView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView labelText;

    /**
     * Parameters bind by position. iconView and badgeView share ImageView, and the three labels
     * share TextView, so a swap within either group compiles but puts a view in the wrong field.
     */
    protected IconLabelsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout
            , ImageView iconView
            , ImageView badgeView
            , TextView titleText
            , TextView subtitleText
            , TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
    }
}
