/*
 * Builds the travel main page binding. mapBindings fills a ten-slot array from the static tables,
 * with the root at slot 0, the included toolbar at slot 1, and eight views found by id at slots 2
 * to 9. The second constructor casts those slots into the parent's arguments. The flag methods
 * keep mDirtyFlags under the monitor and forward to the toolbar binding held in pagerBar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityTravelMainPageBindingImpl extends ActivityTravelMainPageBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots, matching the count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include sits in the root view at index 0 and its binding is placed in slot 1.
        sIncludes.setIncludes(0, new String[]{"layout_stoolbar"}, new int[]{1}, new int[]{R.layout.layout_stoolbar});
        sViewsWithIds = new SparseIntArray();
        // Each id is tied to a slot, and the constructor's casts must use the same slot numbers.
        // For example, left_icon at slot 3 becomes the leftIcon argument.
        sViewsWithIds.put(2131297675, 2);
        sViewsWithIds.put(R.id.left_icon, 3);
        sViewsWithIds.put(R.id.right_icon, 4);
        sViewsWithIds.put(2131297169, 5);
        sViewsWithIds.put(R.id.title_layout, 6);
        sViewsWithIds.put(R.id.events_label, 7);
        sViewsWithIds.put(R.id.tickets_label, 8);
        sViewsWithIds.put(2131297894, 9);
    }

    public final ConstraintLayout rootLayout;
    /**
     * -1 sets every bit, so the binding is pending until the constructor's invalidateAll sets it
     * to 2.
     */
    public long mDirtyFlags = -1L;

    public ActivityTravelMainPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public ActivityTravelMainPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments bind by position: slot 6 goes to the title layout, slots 5 and 2 to the two
        // linear layouts, and slot 1 to the toolbar binding. Slots 3 and 4 go to the icons, and
        // slots 9, 8 and 7 to the three text views.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[6], (LinearLayout) bindings[5], (LinearLayout) bindings[2], (LayoutStoolbarBinding) bindings[1], (ImageView) bindings[3], (ImageView) bindings[4], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[7]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // pagerBar holds the slot 1 binding; registering it sends its rebind requests through this
        // binding.
        this.setContainedBinding(this.pagerBar);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Forwarded after the flags are cleared and outside the lock.
        ViewDataBinding.executeBindingsOn(this.pagerBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // The toolbar is asked only when the local flags are zero, so the result is true if either
        // side has pending work.
        return pagerBar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        // Invalidating the toolbar before requestRebind means the coming pass rebinds it too.
        this.pagerBar.invalidateAll();

        this.requestRebind();
    }
}
