/*
 * Concrete poster binding. mapBindings fills four slots (root, toolbar include, ViewPager and text
 * view) from the static tables. The constructor casts them into the superclass fields, registers
 * the toolbar binding and requests the first rebind. There are no variables, so the bind cycle
 * clears its own flag and hands the remaining work to the toolbar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public class ActivityJiuPosterBindingImpl extends ActivityJiuPosterBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: 0 is the root, 1 the include, and 2 and 3 come from the id table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"layout_stoolbar"}, new int[]{1}, new int[]{R.layout.layout_stoolbar});
        sViewsWithIds = new SparseIntArray();
        // The put order does not matter; each view's slot is the value given here.
        sViewsWithIds.put(2131297980, 3);
        sViewsWithIds.put(2131298162, 2);
    }

    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public ActivityJiuPosterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ActivityJiuPosterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes to titleView and slot 2 to viewPager, following the superclass parameter
        // order.
        super(bindingComponent, root, 1, (LayoutStoolbarBinding) bindings[1], (AppCompatTextView) bindings[3], (ViewPager) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setContainedBinding(this.tabBar);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Runs the toolbar binding's work in the same pass.
        ViewDataBinding.executeBindingsOn(this.tabBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }

        }
        // Once the own flag is clear, the result is whatever the toolbar binding reports.
        return tabBar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-rebind bit, and the toolbar is invalidated along with it so both
            // rebind.
            mDirtyFlags = 2L;
        }
        this.tabBar.invalidateAll();

        this.requestRebind();
    }
}
