/*
 * Shows or hides a RecyclerView according to a single boolean, isExpanded, in a layout rooted at a
 * ConstraintLayout. setExpanded stores the value, sets dirty bit 0x1 and schedules a rebind.
 * invalidateAll sets bit 0x2 instead. executeBindings takes and clears the flags under the lock
 * and then applies VISIBLE or GONE. Both bits fall inside the mask 0x3, so either path reaches the
 * visibility update.
 */
package app.databinding;

import android.view.View;

public class ExpandableListBinding extends ExpandablePanelBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Nine slots: 0 is the root, 1 is the RecyclerView, which is found by its layout tag and
        // so is absent here, and 2 to 8 are the views listed by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.more, 2);
        sViewsWithIds.put(2131296877, 3);
        sViewsWithIds.put(2131296878, 4);
        sViewsWithIds.put(2131296875, 5);
        sViewsWithIds.put(2131296538, 6);
        sViewsWithIds.put(2131296891, 7);
        sViewsWithIds.put(2131296391, 8);
    }

    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ExpandableListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ExpandableListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // A local field count of 0 means this binding watches no observable fields; only
        // setExpanded and invalidateAll mark it dirty.
        super(bindingComponent, root_, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[8], (android.widget.LinearLayout) bindings[6], (androidx.recyclerview.widget.RecyclerView) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[5], (androidx.appcompat.widget.AppCompatImageView) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[7], (android.widget.LinearLayout) bindings[2]);
        // The RecyclerView was found through its view tag, and that tag is cleared once mapping is
        // done.
        this.recyclerView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh; executeBindings treats it the same as a setExpanded
                // change because both lie inside the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setExpanded(boolean Expanded) {
        this.isExpanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires the change for property id 43 so that observers see the new value; updating the
        // views waits for the scheduled rebind.
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setExpanded call during this
            // pass sets the flags again and is applied in a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean Expanded = this.isExpanded;
        int RecyclerViewViewVISIBLEViewGONE = 0;

        // 0x3 covers bit 0x1 from setExpanded and bit 0x2 from invalidateAll. For example, after
        // setExpanded(false) the flags are 0x1, and 0x1 & 0x3 is nonzero, so GONE is computed.
        if ((dirtyFlags & 0x3L) != 0) {

            if (Expanded) {
                    // Bits 0x8 and 0x4 record the expanded or collapsed branch in the local copy
                    // only.
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }

        // the list is only shown while the panel is expanded
        RecyclerViewViewVISIBLEViewGONE = ((Expanded) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // This uses the same mask as the computation, so the visibility is written only when it
        // was computed; otherwise the local still holds 0, the value of VISIBLE, and must not
        // reach the view.
        if ((dirtyFlags & 0x3L) != 0) {

            this.recyclerView.setVisibility(RecyclerViewViewVISIBLEViewGONE);
        }
    }
}
