/*
 * Binds the check-addomain layout: one included toolbar plus five id-matched views, mapped into a
 * seven-slot array in one pass. The binding keeps only a dirty-flag word of its own and passes
 * invalidation, pending checks and execution on to the toolbar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class ActivityCheckAddomainBindingImpl extends ActivityCheckAddomainBinding {

    /**
     * Seven slots: the root at 0, the toolbar binding at 1 and the id-matched views at 2 to 6.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set; the constructor's invalidateAll then sets it to 2, which still
     * reads as pending.
     */
    public long mDirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    public ActivityCheckAddomainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ActivityCheckAddomainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot-to-field trace: R.id.pay is slot 6 and becomes confirmButton, R.id.clear is slot 5
        // and becomes closeButton, and R.id.amount_input is slot 4 and becomes searchInput.
        super(bindingComponent, root, 1
                , (AppCompatButton) bindings[6]
                , (AppCompatImageButton) bindings[5]
                , (AppCompatEditText) bindings[4]
                , (LayoutStoolbarBinding) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
        );

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Links the toolbar binding to this one as its containing binding before the first
        // invalidateAll runs.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Flags are cleared under the same lock that invalidateAll and hasPendingBindings use.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own, so executeBindings() only forwards to the included
        // toolbar.
        ViewDataBinding.executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, so this monitor is not held during the included binding's hasPendingBindings().
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // Invalidated alongside this binding so the toolbar also runs again on the next rebind.
        toolbar.invalidateAll();
        requestRebind();
    }

    static {
        sIncludes.setIncludes(0, new String[]{"layout_stoolbar"},
                new int[]{1}, new int[]{R.layout.layout_stoolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297980, 2);
        sViewsWithIds.put(2131297986, 3);
        sViewsWithIds.put(R.id.amount_input, 4);
        sViewsWithIds.put(R.id.clear, 5);
        sViewsWithIds.put(R.id.pay, 6);
    }
}
