/*
 * Binds a small banner layout made of a ConstraintLayout root in slot 0 and a RollPagerView that
 * mapBindings places in slot 1 by view id. No variables are bound, so executeBindings only clears
 * the pending flag that invalidateAll sets to 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jude.rollviewpager.RollPagerView;

public class LayoutMallSmallBannerBindingImpl extends BannerBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray SPARSE_INT_ARRAY = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    /**
     * The initializer runs after the superclass constructor and before the constructor body, which
     * sets -1 again before invalidateAll replaces it with 1.
     */
    public long dirtyFlags = -1;

    public LayoutMallSmallBannerBindingImpl(final DataBindingComponent component, final View root) {
        this(component, root, mapBindings(component, root, 2, INCLUDES, SPARSE_INT_ARRAY));
    }

    public LayoutMallSmallBannerBindingImpl(final DataBindingComponent component, final View root, final Object[] outBuffers) {
        super(component, root, 0, (RollPagerView) outBuffers[1]);
        this.dirtyFlags = -1;
        rootLayout = (ConstraintLayout) outBuffers[0];
        // Clears the tag mapBindings used to find the root, after the reference is stored.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        // The only id entry; the array size 2 passed to mapBindings covers slot 1.
        SPARSE_INT_ARRAY.put(2131297565, 1);
    }
}
