package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Wraps a single included ToolbarBinding, exposed as content.
 */
public abstract class ContainerBinding extends ViewDataBinding {
    public final LayoutStoolbarBinding content;

    public ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutStoolbarBinding content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
    }
}
