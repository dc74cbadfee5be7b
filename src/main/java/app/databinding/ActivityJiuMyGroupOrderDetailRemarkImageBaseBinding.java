/*
 * The constructor maps the inflated views into a five-slot array using the id table, hands them to
 * the superclass, tags the root and calls invalidateAll() so a first pass is pending.
 * setExpanded() and invalidateAll() set bits in dirtyFlags under the object's lock and request a
 * rebind. executeBindings() later takes and clears those bits under the same lock, then applies
 * the visibility outside it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaro.stayfun_dev.R;

/**
 * Shows the right panel only while expanded. The left panel is never changed by executeBindings().
 */
public class ActivityJiuMyGroupOrderDetailRemarkImageBaseBinding extends RemarkImageBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray();
        // Values are slots in the array that mapBindings fills; slots 0 and 1 are the two panels,
        // whose tags the constructor clears.
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.detailText, 3);
        sViewsWithIds.put(R.id.playButton, 4);
    }

    /**
     * Starting at -1 sets every bit, so hasPendingBindings() is true from creation.
     */
    public long dirtyFlags = -1L;

    public ActivityJiuMyGroupOrderDetailRemarkImageBaseBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityJiuMyGroupOrderDetailRemarkImageBaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (AppCompatTextView) bindings[3]
            );
        this.leftPanel.setTag(null);
        this.rightPanel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setExpanded(boolean expanded) {
        // The field is written outside the lock; executeBindings() reads it again, so the pass
        // uses whatever value is current when it runs.
        this.Expanded = expanded;
        synchronized(this) {
            // Bit 0x1 marks expanded as changed. Bit 0x2 is the full-rebind bit from invalidateAll().
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces a pending 0x1 with 0x2; both pass the 0x3 mask in
                // executeBindings(), so the change is still applied.
                dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setExpanded() during the pass sets a
            // fresh bit and leads to another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int expandedViewVisible = 0;
        boolean expanded = this.Expanded;
        // Example: right after construction dirtyFlags is 0x2, 0x2 & 0x3 is 2, and with expanded
        // false the panel gets View.GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            if ((dirtyFlags & 0x3L) != 0) {
                    if (expanded) {
                        dirtyFlags |= 0x8L;
                    } else {
                        dirtyFlags |= 0x4L;
                    }
            }

                // read expanded ? View.VISIBLE : View.GONE
                expandedViewVisible = expanded ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With neither bit set, the panel keeps its current visibility.
            this.rightPanel.setVisibility(expandedViewVisible);
        }
    }
}
