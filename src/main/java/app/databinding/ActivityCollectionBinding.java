/*
 * Abstract base binding that holds one included toolbar binding. ActivityCollectionBindingImpl
 * supplies it from slot 1 of its mapped bindings, and it is stored in the final field content.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Wraps a single included ActivityFilterAndSortChooseBindingImpl, exposed as content.
 */
public abstract class ActivityCollectionBinding extends ViewDataBinding {
    public final LayoutStoolbarBinding content;

    public ActivityCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutStoolbarBinding content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
    }
}
