/*
 * Binds one boolean variable to the enabled state of a button inside a ConstraintLayout.
 * setExpanded stores the value, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets
 * 0x2. executeBindings applies the stored value to the button whenever either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ButtonTextBinding extends AutoSizeButtonBinding {
    
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Only slots 2 to 4 come from ids; the button (slot 1) and the root (slot 0) are found by
     * their binding tags.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(2131298032, 2);
        viewsWithIds.put(2131298114, 3);
        viewsWithIds.put(2131296893, 4);
    };
    
    public long dirtyFlags = -1;
    
    public final ConstraintLayout rootLayout;
    
    public ButtonTextBinding(
            DataBindingComponent bindingComponent,
            View root) {
        // Five slots: root at 0, button at 1, and the three id-mapped views.
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 5,
                includedLayouts, viewsWithIds));
        
    }

    public ButtonTextBinding(DataBindingComponent bindingComponent,
        View root,
        Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.syvaro.stayfun_dev.view.ui.AutoSizingTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        
        this.button.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** Setter for the variable */
    @Override
    public void setExpanded(boolean expanded) {
        // The value lands in the inherited enabled field, which executeBindings reads.
        this.enabled = expanded;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1 bit, and 0x2 alone still triggers the button update.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copy and clear under the lock so that a bit set by a concurrent setter survives for the
        // next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean expanded = this.enabled;
        // 0x3 covers both the setter bit and the invalidate bit; for example, flags of 0x2 right
        // after construction push the current value to the button.
        if ((dirtyFlags & 0x3L) != 0) {
            this.button.setEnabled(expanded);
        }
    }
}
