/*
 * Binds one boolean, loading, to the visibility of an inner LinearLayout that sits inside a
 * NestedScrollView root along with a TabLayout and a ViewPager. setLoading stores the value, sets
 * dirty bit 0x1, notifies observers and requests a rebind, while invalidateAll sets bit 0x2. When
 * executeBindings sees either bit, it makes the layout VISIBLE if loading is true and INVISIBLE
 * otherwise, so the layout keeps its space when hidden.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class JiuTuanLeBrowseItemFragmentBindingImpl extends JiuTuanLeBrowseItemFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    // views
    @NonNull
    public final LinearLayout rootLayout;

    static {
        // view id -> index in the bindings array
        viewIdMap.put(2131297721, 2);
        // Only slots 2 and 3 come from ids; slot 0 is the root scroll view and slot 1, the inner
        // layout, has no entry here.
        viewIdMap.put(2131298250, 3);
    }

    /**
     * Starts at -1, then the constructor's invalidateAll sets 0x2, so the first pass applies
     * whatever loading holds.
     */
    public long dirtyFlags = -1L;

    public JiuTuanLeBrowseItemFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    @Override
    public void setLoading(boolean Loading) {
        this.loading = Loading;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean loading = this.loading;

        int RnloadingViewVISIBILITY = 0;
        // For example, setLoading(true) leaves 0x1, and 0x1 & 0x3 is nonzero, so the visibility
        // becomes VISIBLE; when neither bit is set, the view is left untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            if ((dirtyFlags & 0x3L) != 0) {
                if (loading) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            RnloadingViewVISIBILITY = (loading) ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.rootLayout.setVisibility(RnloadingViewVISIBILITY);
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public JiuTuanLeBrowseItemFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (NestedScrollView) bindings[0]
                , (TabLayout) bindings[2]
                , (ViewPager) bindings[3]
        );
        // Slot 1 is kept in this class's own field; it is the view whose visibility
        // executeBindings sets.
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.scrollContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
