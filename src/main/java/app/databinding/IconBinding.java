/*
 * Abstract binding for a single image view; only the component, root and local field count reach
 * ViewDataBinding, so requestIcon is not kept.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class IconBinding extends ViewDataBinding {
    public IconBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView requestIcon) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
