/*
 * Sets up the binding for a layout of a tab strip and a pager with no bound values: the root
 * linear layout is found by tag and the TabLayout and ViewPager by id. The dirty flag only records
 * whether a binding pass is owed; invalidateAll sets it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class TabsBindingImpl extends SimpleTabPagerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * The ids of the tab strip and the pager map to slots 1 and 2 of the 3-slot array.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    // views
    @NonNull
    public final LinearLayout rootLayout;

    static {
        // view id -> index in the bindings array
        viewIdMap.put(2131297721, 1);
        viewIdMap.put(2131298250, 2);
    }

    /**
     * Stays -1 until the constructor's invalidateAll sets 0x1; hasPendingBindings is true while it
     * is nonzero.
     */
    public long dirtyFlags = -1L;

    public TabsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public TabsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slot 1 must be the TabLayout and slot 2 the ViewPager, otherwise these casts throw
        // ClassCastException.
        super(bindingComponent, root, 0
                , (TabLayout) bindings[1]
                , (ViewPager) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
