/*
 * Abstract data-binding base for an expandable panel that holds references to the panel's icon,
 * arrow, title, subtitle, caption, container and list views. Concrete subclasses supply
 * setExpanded, which takes the expanded state from outside.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ExpandablePanelBinding extends ViewDataBinding {
    public final AppCompatImageView arrow;
    /**
     * The constructor does not assign this flag, so it starts false until code outside the
     * constructor sets it.
     */
    public boolean isExpanded;
    public final AppCompatImageView icon;
    public final LinearLayout container;
    public final RecyclerView recyclerView;
    public final AppCompatTextView subtitle;

    public final AppCompatTextView title;
    public final AppCompatTextView caption;

    /**
     * Hands the binding component, root view and local field count to ViewDataBinding, then stores
     * each view in its matching field.
     */
    public ExpandablePanelBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView icon, LinearLayout container, RecyclerView recyclerView, AppCompatTextView title, AppCompatImageView arrow, AppCompatTextView subtitle, AppCompatTextView caption, LinearLayout more) {
        super(_bindingComponent, _root, _localFieldCount);


        this.icon = icon;
        this.container = container;
        this.recyclerView = recyclerView;
        this.title = title;
        this.arrow = arrow;
        this.subtitle = subtitle;
        this.caption = caption;
    }

    public abstract void setExpanded(boolean value);

}
