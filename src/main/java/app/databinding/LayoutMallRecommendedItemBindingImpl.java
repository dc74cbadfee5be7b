/*
 * Turns the Expanded flag into visibility for four views of a recommended item. setExpanded stores
 * the flag and sets one dirty bit, and invalidateAll sets a separate full-rebind bit; both then
 * request a rebind. executeBindings later takes the flags under the lock and, if either bit was
 * set, hides the middle panel, play icon and both text views while expanded and shows them
 * otherwise.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaro.stayfun_dev.R;

public class LayoutMallRecommendedItemBindingImpl extends LayoutMallRecommendedItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray();
        // Only slot 5 is found by id. Slots 1 to 4 have no entry here; they hold the views whose
        // tags the constructor clears.
        sViewsWithIds.put(R.id.rateIcon, 5);
    }
    // views
    public final ConstraintLayout root;

    public long dirtyFlags = -1L;

    public LayoutMallRecommendedItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public LayoutMallRecommendedItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            );
        this.middlePanel.setTag(null);
        this.playIcon.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.Expanded = expanded;
        synchronized(this) {
            // Bit 0x1 marks expanded as changed. Bit 0x2 is the full-rebind bit set by invalidateAll().
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Copying and zeroing the flags inside the lock means a setExpanded that arrives during
        // the update sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Defaults to 0, which is View.VISIBLE, and is only recomputed when bit 0x1 or 0x2 is set.
        int expandedViewVisible = 0;
        boolean expanded = this.Expanded;
        if ((dirtyFlags & 0x3L) != 0) {

            if ((dirtyFlags & 0x3L) != 0) {
                    if (expanded) {
                        dirtyFlags |= 0x8L;
                    } else {
                        dirtyFlags |= 0x4L;
                    }
            }

                // read expanded ? View.GONE : View.VISIBLE
                expandedViewVisible = expanded ? View.GONE : View.VISIBLE;
        }
        // Example: after construction the flags are 0x2 and Expanded is false, so the four views
        // get VISIBLE. A later setExpanded(true) sets 0x1, and the next pass makes them GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            this.middlePanel.setVisibility(expandedViewVisible);
            this.playIcon.setVisibility(expandedViewVisible);
            this.titleText.setVisibility(expandedViewVisible);
            this.subtitleText.setVisibility(expandedViewVisible);
        }
    }
}
