/*
 * Binding for a layout of one image view inside a constraint layout with no bound expressions.
 * mapBindings locates the views and the constructor passes the image to ImageBaseBinding; the
 * dirty flag only records whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SimpleImageBinding extends ImageBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Places the image view in slot 1; slot 0 is the root.
        sViewsWithIds.put(2131296990, 1);
    }

    public final ConstraintLayout container;
    public long mDirtyFlags = -1L;

    public SimpleImageBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots cover the root and the single mapped id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public SimpleImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1]);
        // Slot 0 is the root constraint layout, kept here rather than in the base class.
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions to apply, so a pass only clears the flag.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks a rebind pending before requestRebind schedules it.
            mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

}
