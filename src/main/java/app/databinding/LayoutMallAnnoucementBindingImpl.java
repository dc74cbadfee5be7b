/*
 * Connects the announcement layout's views to LayoutMallAnnoucementBinding through the data
 * binding library. mapBindings fills nine slots: slot 0 with the root and slots 1 to 8 from the id
 * table. The constructor hands slots 1 to 8 to the base class, clears the root's tag and registers
 * the binding on the root. invalidateAll sets bit 0x1 and requests a rebind, and executeBindings
 * responds by zeroing the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the content-info layout onto LayoutMallAnnoucementBinding's views. It has no variables, so a rebind only
 * clears flags.
 */
public class LayoutMallAnnoucementBindingImpl extends LayoutMallAnnoucementBinding {
    
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Keys are view ids and values are slots in the array mapBindings returns. Each slot from 1 to
     * 8 appears exactly once.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(2131298248, 1);
        viewsWithIds.put(R.id.extra, 2);
        viewsWithIds.put(2131298040, 3);
        viewsWithIds.put(2131296587, 4);
        viewsWithIds.put(2131298207, 5);
        viewsWithIds.put(2131298120, 6);
        viewsWithIds.put(2131297971, 7);
        viewsWithIds.put(2131297941, 8);
    };
    
    /**
     * Starts at all ones, so hasPendingBindings is true even before the constructor's
     * invalidateAll runs.
     */
    public long dirtyFlags = -1;
    
    public final ConstraintLayout rootLayout;
    
    public LayoutMallAnnoucementBindingImpl(
            DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 9,
                includedLayouts, viewsWithIds));
        
    }

    public LayoutMallAnnoucementBindingImpl(DataBindingComponent bindingComponent,
        View root,
        Object[] bindings) {
        // The slots are not in parameter order. For example, the title is slot 8, the subtitle
        // slot 7 and the trailing View parameter slot 1.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.view.View) bindings[1]
            );
        
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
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
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
