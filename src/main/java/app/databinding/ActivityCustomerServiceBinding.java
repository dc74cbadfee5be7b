/*
 * Abstract binding for a customer service screen whose only exposed member is the binding of the
 * included toolbar layout, stored once by the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityCustomerServiceBinding extends ViewDataBinding {
    public final LayoutStoolbarBinding toolbar;

    public ActivityCustomerServiceBinding(Object component, View root, int localFieldCount, LayoutStoolbarBinding layout) {
        super(component, root, localFieldCount);
        this.toolbar = layout;
    }

}
