/*
 * Binds a layout whose root is its only mapped view and whose single dirty flag tracks one pending
 * pass. The constructor maps the root, tags it, then calls invalidateAll, which sets the flag to 1
 * and requests a rebind; executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a layout whose views no code reads, so only the root is bound. The layouts' own binding
 * classes, which the mapper names, extend it.
 */
public class RootOnlyBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This array stays empty, so mapBindings finds no id-based views and fills only slot 0 with
     * the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final View rootLayout;

    /**
     * The field starts at -1 so a pending pass is reported even before the constructor's
     * invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public RootOnlyBinding(DataBindingComponent bindingComponent, View root) {
        // An array size of 1 holds just the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public RootOnlyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (View) bindings[0];
        // The tag is cleared once the view is mapped, and setRootTag then stores this binding on
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
