/*
 * Binds a list screen made of a RecyclerView, a text view and one included layout_stoolbar toolbar
 * inside a ConstraintLayout root. mapBindings fills four slots: the root in slot 0, the included
 * LayoutStoolbarBinding in slot 1 and slots 2 and 3 by view id. executeBindings,
 * hasPendingBindings and invalidateAll each handle this binding's flag and then pass the call on
 * to toolbarBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerStoolbarBinding extends ActivityJiuMyGroupOrderListBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray SPARSE_INT_ARRAY;
    /**
     * Single pending flag for this binding; the included toolbar keeps its own.
     */
    public long dirtyFlags = -1;

    public RecyclerStoolbarBinding(final DataBindingComponent component, final View root) {
        this(component, root, mapBindings(component, root, 4, INCLUDES, SPARSE_INT_ARRAY));
    }

    public RecyclerStoolbarBinding(final DataBindingComponent component, final View root, final Object[] outBuffers) {
        super(component, root, 1, (RecyclerView) outBuffers[3], (AppCompatTextView) outBuffers[2], (LayoutStoolbarBinding) outBuffers[1], (ConstraintLayout) outBuffers[0]);
        this.dirtyFlags = -1;
        // Registers the toolbar as a child binding, so its rebind requests go through this
        // binding.
        setContainedBinding(toolbarBinding);
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // The toolbar's pending bindings run in the same pass, after this flag is cleared.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released; pending if either binding has work.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // Invalidating here also invalidates the toolbar, so one call queues both.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    static {
        // Both tables must exist before any constructor calls mapBindings; the static block builds
        // them once when the class loads.
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        SPARSE_INT_ARRAY = new SparseIntArray();
        INCLUDES.setIncludes(0, new String[]{"layout_stoolbar"}, new int[]{1}, new int[]{R.layout.layout_stoolbar});
        SPARSE_INT_ARRAY.put(2131297124, 2);
        SPARSE_INT_ARRAY.put(2131296868, 3);
    }
}
