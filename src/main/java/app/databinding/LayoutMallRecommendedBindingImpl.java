/*
 * Holds the views of a section with a header area, tabs and a ViewPager inside a ConstraintLayout
 * root, and binds no data. The constructor finds ten views, passes nine to the superclass in its
 * parameter order and keeps the root. The dirty flag only tracks the single, empty binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutMallRecommendedBindingImpl extends TabPagerBinding {
    
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * All nine non-root views are located by resource id, filling slots 1 to 9.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(2131298207, 1);
        viewsWithIds.put(2131298248, 2);
        viewsWithIds.put(2131298120, 3);
        viewsWithIds.put(2131296987, 4);
        viewsWithIds.put(2131297940, 5);
        viewsWithIds.put(2131297980, 6);
        viewsWithIds.put(2131298217, 7);
        viewsWithIds.put(2131297721, 8);
        viewsWithIds.put(2131298170, 9);
    };
    
    public long dirtyFlags = -1;
    
    public final ConstraintLayout rootLayout;
    
    public LayoutMallRecommendedBindingImpl(
            DataBindingComponent bindingComponent,
            View root) {
        // Ten slots: the root at 0 plus the nine id-mapped views.
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 10,
                includedLayouts, viewsWithIds));
        
    }

    public LayoutMallRecommendedBindingImpl(DataBindingComponent bindingComponent,
        View root,
        Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order; swapping two views
        // of the same type, such as the plain Views in slots 7 and 2, would still compile and
        // silently wire the wrong view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[2]
            );
        
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting the only bit makes hasPendingBindings true until the next executeBindings.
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
            // No view depends on a variable, so a pass only resets the flag.
            dirtyFlags = 0;
        }
    }
}
