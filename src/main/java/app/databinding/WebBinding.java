/*
 * Wraps a WebView inside a NestedScrollView root and binds no data. The constructor finds the two
 * views, passes both to the superclass and attaches this binding to the root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WebBinding extends WebPageBinding {
    
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Only the WebView is found by id, in slot 1; the scroll root is slot 0.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(2131296672, 1);
    };
    
    public long dirtyFlags = -1;
    
    public WebBinding(
            DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 2,
                includedLayouts, viewsWithIds));
        
    }

    public WebBinding(DataBindingComponent bindingComponent,
        View root,
        Object[] bindings) {
        // The scroll view is the root, so the superclass's scroll field and the root view are the
        // same object.
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            );
        
        // Clearing the scroll view's tag clears the root's binding tag before setRootTag stores
        // this binding there.
        this.scroll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the first, empty pass as still owed.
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
            // No variables exist here, so a binding pass only resets the flag.
            dirtyFlags = 0;
        }
    }
}
