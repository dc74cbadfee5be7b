/*
 * Abstract data binding base that keeps one plain View reference, handed in by a concrete subclass
 * constructor with the usual binding arguments.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DividerBinding extends ViewDataBinding {

    public final android.view.View divider;

    public DividerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View divider) {
        super(_bindingComponent, _root, _localFieldCount);

        this.divider = divider;
    }

}
