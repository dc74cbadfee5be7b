/*
 * Binds the order detail layout and drives one expression: the submit button is visible when
 * selected is true and gone otherwise. setSelected records the value, sets bit 0x2 and requests a
 * rebind, while invalidateAll sets bit 0x4. executeBindings takes and clears the flags under the
 * monitor and updates the button only when either bit is present. It then runs the included
 * toolbar's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityOrderDetailBindingImpl extends ActivityOrderDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(4);
    @Nullable
    public static final SparseIntArray viewIdMap;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        includedLayouts.setIncludes(0, new String[] {"layout_stoolbar"},
                new int[] {2},
                new int[] {R.layout.layout_stoolbar});
        // view id -> index in the bindings array
        viewIdMap = new SparseIntArray();
        // Maps the button row's id to slot 3.
        viewIdMap.put(2131298170, 3);
    }

    /**
     * Starts with every bit set, so the binding is pending before the constructor's invalidateAll
     * narrows it to 0x4.
     */
    public long dirtyFlags = -1L;

    public ActivityOrderDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    @Override
    public void setSelected(boolean Selected) {
        this.selected = Selected;
        synchronized (this) {
            // Bit 0x2 means selected changed; executeBindings tests it through the 0x6 mask.
            dirtyFlags |= 0x2L;
        }
        // Notifies property-change listeners before the rebind is requested.
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags under the lock means a setSelected that arrives during
        // this pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean selected = this.selected;

        int RnselectedViewVISIBILITY = 0;
        // The 0x6 mask covers the selected bit 0x2 and the invalidate-all bit 0x4. Example: after
        // construction the flags are 0x4, 0x4 & 0x6 is non-zero, and selected is still false, so
        // the button becomes GONE. After setSelected(true) the flags are 0x2, and the button
        // becomes VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {
                if (selected) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            RnselectedViewVISIBILITY = (selected) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Only touched when a relevant bit was set, so a pass without those bits leaves the
            // button's visibility unchanged.
            this.submitButton.setVisibility(RnselectedViewVISIBILITY);
        }
        // batch finished
        executeBindingsOn(panel);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock; a pending toolbar alone is enough to report true.
        if (panel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of OR-ing into them. A pending 0x2 is folded into 0x4,
            // which the 0x6 mask treats the same way.
            dirtyFlags = 0x4L;
        }
        panel.invalidateAll();
        requestRebind();
    }

    public ActivityOrderDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slot 1 goes to the button, slot 2 to the toolbar binding and slot 3 to the row, in the
        // parent's parameter order.
        super(bindingComponent, root, 1
                , (AppCompatButton) bindings[1]
                , (LayoutStoolbarBinding) bindings[2]
                , (LinearLayout) bindings[3]
        );
        this.submitButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registering the toolbar binding sends its rebind requests through this binding.
        setContainedBinding(this.panel);
        setRootTag(root);
        invalidateAll();
    }

}
