/*
 * Binds an order statistics screen whose layout embeds a second layout with its own binding. The
 * constructor maps the root's views into an eight-slot array, hands them to the superclass and
 * clears their tags. It then marks everything dirty. Each executeBindings call takes the dirty
 * flags under the lock and uses mShowDetails to show or hide the details view. It then runs the
 * embedded binding, so rebinding this binding always rebinds the embedded one too.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class OrderStatisticsBinding extends BaseOrderStatisticsBinding {

    /**
     * Tells mapBindings that slot 2 is filled by an included layout's binding.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slots in the bindings array, here slots 3 to 7.
     */
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout mainLayout;

    public OrderStatisticsBinding(DataBindingComponent bindingComponent, View root) {
        // The 8 is the size of the bindings array, matching the slots 0 to 7 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include sits in the view at slot 0 and its binding is stored in slot 2.
        sIncludes.setIncludes(0
                , new String[] {"layout_jiu_menu_order_statistics"}
                , new int[] {2}
                , new int[] {R.layout.layout_jiu_menu_order_statistics});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131298238, 3);
        sViewsWithIds.put(2131298047, 4);
        sViewsWithIds.put(R.id.bar_layout, 5);
        sViewsWithIds.put(R.id.arrow_view, 6);
        sViewsWithIds.put(2131298014, 7);
    }
    public OrderStatisticsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order the superclass constructor expects, not in slot order.
        super(bindingComponent, root, 1
                , (AppCompatImageView) bindings[6]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[1]
                , (ConstraintLayout) bindings[3]
                , (SeekBarBinding) bindings[2]
                , (RelativeLayout) bindings[5]
        );
        this.mainLayout = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings read, so the views hold no stale binding tags after
        // setup.
        this.mainLayout.setTag(null);
        this.detailsView.setTag(null);
        // Registers the embedded binding as a child so it follows this binding's lifecycle.
        setContainedBinding(this.includedLayout);
        setRootTag(root);
        // Sets the flags to 0x04, so the first executeBindings applies visibility even if
        // mShowDetails was never set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use to
            // write them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the embedded binding counts as pending here, because executeBindings
        // runs it.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier flags rather than adding to them, including the all-ones start
            // value.
            mDirtyFlags = 0x04L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means changes that arrive during
        // binding are kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showDetails = mShowDetails;
        int showDetailsViewGone = 0;

        // Mask 0x06 covers bits 0x02 and 0x04; after construction the flags are 0x04, and 0x04 &
        // 0x06 is nonzero, so this branch runs.
        if ((dirtyFlags & 0x06L) != 0) {


                if (showDetails) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x08L;
                }
        }

        if ((dirtyFlags & 0x06L) != 0) {

            // Stays 0, which is View.VISIBLE, when details are shown; otherwise it becomes GONE,
            // so with the default false the details start hidden.
            showDetailsViewGone = showDetails ? showDetailsViewGone : View.GONE;
        }
        if ((dirtyFlags & 0x06L) != 0) {

            this.detailsView.setVisibility(showDetailsViewGone);
        }
        // Runs even when no flag bit is set, so the embedded binding is brought up to date on
        // every pass.
        executeBindingsOn(this.includedLayout);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Defaults to false, so the details view is hidden until something sets it to true and
     * triggers a rebind.
     */
    public boolean mShowDetails;
}
