/*
 * Binds a detail-row layout made of three text views and a guideline under a root
 * ConstraintLayout. mapBindings fills a five-slot array, and the array constructor hands slots 1
 * to 4 to the superclass and keeps slot 0 as rootLayout. It then calls invalidateAll to set the
 * dirty flag and request a rebind. executeBindings clears the flag without touching any view, so
 * hasPendingBindings turns false once the scheduled pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutOrderDetailInfoItem4BindingImpl extends LayoutOrderDetailInfoItem4Binding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each entry gives the slot in the mapBindings array that receives the view found under
        // the key. These are slots 1 to 4; slot 0 is the root.
        sViewsWithIds.put(2131298032, 1);
        sViewsWithIds.put(2131298129, 2);
        sViewsWithIds.put(2131297966, 3);
        sViewsWithIds.put(2131296893, 4);
    }

    public final ConstraintLayout rootLayout;

    public long mDirtyFlags = -1;

    public LayoutOrderDetailInfoItem4BindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    public LayoutOrderDetailInfoItem4BindingImpl(DataBindingComponent component, View root, Object[] binding) {
        // The argument order follows the superclass parameters, not the slot numbers: slot 4 goes
        // first as the Guideline, then slots 3, 1 and 2 as text views.
        super(component, root, 0, (Guideline) binding[4], (AppCompatTextView) binding[3], (AppCompatTextView) binding[1], (AppCompatTextView) binding[2]);
        this.rootLayout = (ConstraintLayout) binding[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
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
