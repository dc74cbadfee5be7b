/*
 * Binding for a layout with a roll pager whose executeBindings shows or hides the image view and
 * the divider according to the light flag. A set dirty bit in mask 3 triggers that update on the
 * next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jude.rollviewpager.RollPagerView;

public class RollImageBinding extends RollPagerBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids resolve to slots 3 to 5; slots 1 and 2 are found through binding tags, and slot 0 is
        // the root.
        sViewsWithIds.put(2131298190, 3);
        sViewsWithIds.put(2131297565, 4);
        sViewsWithIds.put(2131297002, 5);
    }

    public final ConstraintLayout container;
    /**
     * Starts with all bits set, so the first pass always applies visibility.
     */
    public long mDirtyFlags = -1L;

    public RollImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public RollImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[2], (RollPagerView) bindings[4], (ConstraintLayout) bindings[3], (View) bindings[1]);
        this.imageView.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find these views.
        this.container.setTag(null);
        this.divider.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Reads the flag once, so both views get the same visibility.
        boolean dynamicExpanded = this.light;
        // Keeps only bits 1 and 2. After invalidateAll the flags are 2, and 2 & 3 = 2, so the
        // update runs.
        long expandedFlags = dirtyFlags & 3L;
        // Zero is View.VISIBLE, the value kept when light is true.
        int isVisible = 0;

        if (expandedFlags != 0L) {
            if (expandedFlags != 0L) {
                dirtyFlags |= dynamicExpanded ? 8L : 4L;
            }
            if (!dynamicExpanded) {
                // Eight is View.GONE. With light false, both views drop out of layout.
                isVisible = 8;
            }

        }

        if ((dirtyFlags & 3L) != 0L) {
            this.imageView.setVisibility(isVisible);
            this.divider.setVisibility(isVisible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2, which falls inside the mask that executeBindings checks.
            mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

}
