/*
 * Abstract data-binding base for a friend column. It keeps an image, a container and two text
 * views, supplied by its subclass, as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutGroupFriendColumnBinding extends ViewDataBinding {

    public final ImageView image;
    public final LinearLayout container;
    public final TextView label;
    public final TextView caption;

    /**
     * Arguments are assigned in order: image, container, label, caption. Because label and caption
     * share the TextView type, passing them swapped still compiles.
     */
    public LayoutGroupFriendColumnBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView image, LinearLayout container, TextView label
            , TextView caption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.container = container;
        this.label = label;
        this.caption = caption;
    }
}
