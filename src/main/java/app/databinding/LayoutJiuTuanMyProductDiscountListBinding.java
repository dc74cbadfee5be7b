/*
 * Exposes the five views of a discount list item to code that inflates the layout through the data
 * binding library. The constructor passes the root to ViewDataBinding and keeps each view in a
 * final field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutJiuTuanMyProductDiscountListBinding extends ViewDataBinding {

    public final AppCompatImageView icon;
    public final LinearLayout container;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView valueView;

    /**
     * The parameter order is what the subclass follows when it hands over the slots of its
     * bindings array.
     */
    public LayoutJiuTuanMyProductDiscountListBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatImageView icon
        , LinearLayout container
        , AppCompatTextView titleView
        , AppCompatTextView subtitleView
        , AppCompatTextView valueView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
    }

}
