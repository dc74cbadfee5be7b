/*
 * Binds a page with a LinearLayout, an image, two text views and a RecyclerView under a root
 * ConstraintLayout. mapBindings fills a six-slot array, and the array constructor passes slots 1
 * to 5 to LayoutPointListSubBinding, keeps slot 0 as rootLayout, then calls invalidateAll. The
 * single dirty flag is set by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerPageBinding extends LayoutPointListSubBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Keys map to slots 1 to 5; the six-slot count passed to mapBindings leaves slot 0 for the
        // root.
        sViewsWithIds.put(2131297384, 1);
        sViewsWithIds.put(2131297383, 2);
        sViewsWithIds.put(2131297385, 3);
        sViewsWithIds.put(2131296258, 4);
        sViewsWithIds.put(2131297508, 5);
    }

    public final ConstraintLayout rootLayout;

    public long mDirtyFlags = -1;

    public RecyclerPageBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    public RecyclerPageBinding(DataBindingComponent component, View root, Object[] binding) {
        // Slots are passed out of numeric order to match the superclass parameters: text view in
        // slot 4, image in slot 2, LinearLayout in slot 1, text view in slot 3, then the
        // RecyclerView in slot 5.
        super(component, root, 0, (AppCompatTextView) binding[4], (AppCompatImageView) binding[2], (LinearLayout) binding[1], (AppCompatTextView) binding[3], (RecyclerView) binding[5]);
        this.rootLayout = (ConstraintLayout) binding[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // No values are bound, so clearing the flag is all that a pending rebind does.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
