/*
 * Abstract card binding that keeps the icon, value, title and label views as public fields. The
 * guideline is accepted but not stored. The Impl passes slots 1, 5, 4 and 2 for these and later
 * sets the label's text color and the icon's background.
 */
package app.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a card with an icon and a label beside a guideline.
 */
public abstract class LayoutJiuOrderProductListItemBinding extends ViewDataBinding {

    public final AppCompatImageView iconView;
    public final AppCompatTextView valueView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView labelView;

    protected LayoutJiuOrderProductListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Guideline guideline
            , AppCompatImageView iconView
            , AppCompatTextView valueView
            , AppCompatTextView titleView
            , AppCompatTextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        // The Impl calls setTag on iconView and labelView right after super returns, so both must
        // be non-null.
        this.iconView = iconView;
        this.valueView = valueView;
        this.titleView = titleView;
        this.labelView = labelView;
    }
}
