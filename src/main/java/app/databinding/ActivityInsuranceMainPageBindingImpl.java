/*
 * Concrete binding for the insurance page. The static tables map the root LinearLayout, one
 * toolbar include and four id-tagged views into six slots for mapBindings, and the constructor
 * hands them to the superclass by cast. With no variables, its bind cycle only clears its own
 * dirty bits and forwards invalidation, pending checks and execution to the toolbar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ActivityInsuranceMainPageBindingImpl extends ActivityInsuranceMainPageBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray SPARSE_INT_ARRAY;
    public final LinearLayout rootLayout;

    /**
     * Bit 2 stands for a full rebind, and zero means nothing is pending.
     */
    public long dirtyBits;

    public ActivityInsuranceMainPageBindingImpl(final DataBindingComponent component, final View root) {
        this(component, root, mapBindings(component, root, 6, INCLUDES, SPARSE_INT_ARRAY));
    }

    public ActivityInsuranceMainPageBindingImpl(final DataBindingComponent component, final View root, final Object[] outBuffers) {
        // Slots 4, 2 and 3 go to the three image view parameters in that order, slot 5 goes to the
        // list and slot 1 to the include.
        super(component, root, 1, (ImageView) outBuffers[4], (ImageView) outBuffers[2], (ImageView) outBuffers[3], (RecyclerView) outBuffers[5], (LayoutStoolbarBinding) outBuffers[1]);
        // Marks every bit dirty until invalidateAll below narrows the value to 2.
        this.dirtyBits = -1;
        rootLayout = (LinearLayout) outBuffers[0];
        rootLayout.setTag(null);
        // Ties the toolbar binding to this parent before the first rebind is requested.
        setContainedBinding(toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyBits = 0;
        }
        // Runs the toolbar binding's work in the same pass, after the own bits are cleared.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyBits != 0) {
                return true;
            }
        }
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyBits = 2;
        }
        // The include is invalidated too, so one invalidation of the parent rebinds both.
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    static {
        (INCLUDES = new ViewDataBinding.IncludedLayouts(6)).setIncludes(0, new String[]{"layout_stoolbar"}, new int[]{1}, new int[]{R.layout.layout_stoolbar});
        (SPARSE_INT_ARRAY = new SparseIntArray()).put(2131297064, 2);
        // Together with the entry above, these map ids to slots 2 to 5; slot 0 is the root and
        // slot 1 the toolbar include placed under it.
        ActivityInsuranceMainPageBindingImpl.SPARSE_INT_ARRAY.put(R.id.right_button, 3);
        ActivityInsuranceMainPageBindingImpl.SPARSE_INT_ARRAY.put(R.id.left_button, 4);
        ActivityInsuranceMainPageBindingImpl.SPARSE_INT_ARRAY.put(2131297478, 5);
    }
}
