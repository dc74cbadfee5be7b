/*
 * Turns the inflated poster layout into a binding. mapBindings fills a four-slot array from the
 * static include and id tables, and the second constructor casts those slots into the parent's
 * fields. The binding has no expressions, so its flag methods only track dirtiness under its
 * monitor and pass work on to the included toolbar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import me.relex.circleindicator.CircleIndicator;

public class ActivityPosterBindingImpl extends ActivityPosterBinding {

    /**
     * Slot 0 is the root, slot 1 the included toolbar, slot 2 the pager and slot 3 the indicator.
     * The size must match the count given to mapBindings.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0,
            new String[] {"layout_stoolbar"},
            new int[] {1},
            new int[] {R.layout.layout_stoolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297394, 2);
        // The indicator's id is tied to slot 3, which the constructor casts to the indicator type.
        sViewsWithIds.put(R.id.indicator, 3);
    }
    // views
    public final LinearLayout root;
    /**
     * All bits are set at first; the constructor's invalidateAll resets the value to 2.
     */
    public long mDirtyFlags = -1L;

    public ActivityPosterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityPosterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (CircleIndicator) bindings[3]
            , (ViewPager) bindings[2]
            , (LayoutStoolbarBinding) bindings[1]
        );
        // Inside this constructor the parameter named root hides this field, so the field is
        // reached through this.root. setRootTag below receives the View parameter, not this
        // LinearLayout.
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        // Registering the included binding sends its rebind requests through this binding.
        setContainedBinding(includedLayout);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Executes the pending bindings.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        // Runs after the flags are cleared and outside the lock, so the toolbar's update does not
        // hold this binding's monitor.
        executeBindingsOn(includedLayout);
    }

    /**
     * Indicates if the layout or one of its included layouts has pending
     * data binding updates.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Marks all bindings, including the included layout, as dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // hasPendingBindings only tests for a non-zero value, so any set bit keeps the binding
            // pending until executeBindings zeroes it.
            mDirtyFlags = 2;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }
}
