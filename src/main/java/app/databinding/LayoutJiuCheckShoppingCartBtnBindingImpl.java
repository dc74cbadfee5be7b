/*
 * Binds the shopping-cart button. executeBindings() hides captionView with View.GONE when the
 * inherited visible flag is false and shows it when true. mapBindings fills three slots: the root
 * at 0, captionView at 1 from its binding tag, and slot 2 from the id table. No setter here marks
 * visible dirty, so writing the field changes nothing until invalidateAll() sets bit 0x2 and
 * requests a pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class LayoutJiuCheckShoppingCartBtnBindingImpl extends LayoutJiuCheckShoppingCartBtnBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public LayoutJiuCheckShoppingCartBtnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public LayoutJiuCheckShoppingCartBtnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 fills the base's first view parameter and slot 1 fills captionView.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.captionView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Copy, then zero under the lock, so a request made during the pass stays pending.
            this.mDirtyFlags = 0;
        }

        boolean captionVisible = this.visible;

        long maskedFlags = dirtyFlags & 3L;
        int visibility = 0;
        if (maskedFlags != 0L) {
            if (maskedFlags != 0L) {
                if (captionVisible) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            if (!captionVisible) {
                // 8 is View.GONE. visibility stays 0, View.VISIBLE, when visible is true.
                visibility = 8;
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            // Example: after invalidateAll() the flags are 2, and 2 & 3 is 2. With visible false,
            // the caption then gets 8 and is hidden.
            this.captionView.setVisibility(visibility);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone reaches the masked branch in executeBindings(), so the caption's visibility is
            // reapplied from the current value.
            this.mDirtyFlags = 2L;
        }
        super.requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vertical_center_guideline2, 2);
    }
}
