/*
 * Holds a RelativeLayout root containing a divider view, a frame container, a bottom navigation
 * bar and an area selector, and binds no data. Its ids are read from the R class imported above
 * rather than from this package. The constructor finds five views, passes four to the superclass
 * and keeps the root itself.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yalantis.ucrop.R;

public class NavigationAreaBinding extends AreaSelectorBinding {
    
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 4 are numbered in the order line, container, bottom navigation, tab layout,
        // and the superclass receives them in reverse order, from slot 4 down to slot 1.
        viewsWithIds.put(R.id.line, 1);
        viewsWithIds.put(R.id.container, 2);
        viewsWithIds.put(R.id.bottom_navigation, 3);
        viewsWithIds.put(R.id.tablayout, 4);
    };
    
    public long dirtyFlags = -1;
    
    public final RelativeLayout rootLayout;
    
    public NavigationAreaBinding(
            DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 5,
                includedLayouts, viewsWithIds));
        
    }

    public NavigationAreaBinding(DataBindingComponent bindingComponent,
        View root,
        Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.syvaro.stayfun.option.layout.view.AreaSelectorView) bindings[4]
            , (com.syvaro.ahbottomnavigation.AHBottomNavigation) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.view.View) bindings[1]
            );
        
        // The root is slot 0 and is the only view kept in a field here.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the first, empty pass as still due.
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
            // Nothing is bound, so clearing the flag completes the pass.
            dirtyFlags = 0;
        }
    }
}
