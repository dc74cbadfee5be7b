/*
 * Binds the refund page layout. mapBindings builds a three-slot array holding the root, the
 * included toolbar and a frame found by id, and the second constructor unpacks it into the
 * parent's fields. The include and id tables are filled by the static block at the end. Static
 * initializers run in source order, so that block runs after the IncludedLayouts field
 * initializer, and both are ready before any constructor runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class ActivityRefundTicketBindingImpl extends ActivityRefundTicketBinding {

    /**
     * Size 3 matches the count passed to mapBindings; slot 0 is the root, slot 1 the toolbar and
     * slot 2 the frame.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    public static final SparseIntArray sViewsWithIds;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 2, so the binding
     * reads as pending from the start.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public ActivityRefundTicketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ActivityRefundTicketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed before slot 1 here; the arguments bind to the parent's parameters by
        // position, not by slot number.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[2]
                , (LayoutStoolbarBinding) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // toolbarInclude is the field the parent set from slot 1. Registering it sends the
        // toolbar's rebind requests through this binding.
        setContainedBinding(this.toolbarInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own, so executeBindings() only clears its flags and forwards to
        // the included toolbar.
        ViewDataBinding.executeBindingsOn(toolbarInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, so this monitor is not held during the included binding's hasPendingBindings().
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier flags. After this, hasPendingBindings returns true until
            // executeBindings zeroes them.
            mDirtyFlags = 2;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    static {
        // Index 0 is the view the include sits in; the toolbar binding goes into slot 1.
        sIncludes.setIncludes(0, new String[]{"layout_stoolbar"},
                new int[]{1}, new int[]{R.layout.layout_stoolbar});
        sViewsWithIds = new SparseIntArray();
        // Maps the frame's id to slot 2.
        sViewsWithIds.put(R.id.more_actions_frame, 2);
    }
}
