/*
 * Binds a slider form layout whose only bound value is an enabled flag. setEnabled() stores the
 * flag, sets dirty bit 1, announces property 9 and requests a rebind. executeBindings() later
 * reads the flag and shows or hides the slider container. The dirty-flag word is shared between
 * callers of the setters and the bind pass, and each method here reads or writes it under this
 * object's lock. There are 13 view slots: the root, the container, and eleven views found by id
 * that are passed to the SeekBarFormBinding superclass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public class ActivityJiuMyGroupOrderDetailItemInfoBaseBinding extends SeekBarFormBinding {

    /**
     * No layouts are included, so mapBindings() receives null for the include table.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 12 are found by view id. Slot 0 is the root and slot 1 the slider container,
     * which are located by their layout tags instead.
     */
    public static final SparseIntArray sViewsWithIds;

    // bit 1: enabled, bit 2: invalidate all
    public long mDirtyFlags = -1L;
    /**
     * Slot 0 of the bindings array; the constructor clears its tag.
     */
    public final LinearLayout rootLayout;

    public ActivityJiuMyGroupOrderDetailItemInfoBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 slots: root, container and the eleven id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public ActivityJiuMyGroupOrderDetailItemInfoBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes 0 local fields and receives the twelve non-root views in its own
        // parameter order, which is not slot order; for example, the seek bar in slot 11 comes
        // first.
        super(bindingComponent, root, 0
                , (AppCompatSeekBar) bindings[11]
                , (LinearLayout) bindings[1]
                , (AppCompatImageView) bindings[10]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[7]
                , (AppCompatImageView) bindings[2]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[12]
        );
        // The container is the only view that executeBindings() writes to, so it and the root are
        // the only tags that need clearing.
        this.sliderContainer.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Flags become 2, so the first pass applies visibility from whatever enabled value the
        // field holds.
        invalidateAll();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The field is written before the dirty bit is set under the lock, so a executeBindings() that sees bit
        // 1 also reads the new value.
        this.enabledFlag = enabled;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and the reset happen in one locked step, so a bit set after this point
            // starts another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean enabled = this.enabledFlag;

        // Mask 3 covers the enabled bit and the invalidate-all bit, so the full reset from invalidateAll()
        // (flags 2) also applies visibility. For example, setEnabled(false) leaves flags 1, 1 & 3
        // = 1, and the container becomes GONE (8).
        long maskedFlags = dirtyFlags & 3L;
        // Stays 0 (visible) when enabled. For example, setEnabled(true) leaves flags 1, 1 & 3 = 1,
        // and the container is shown.
        int visibility = 0;
        if (maskedFlags != 0L) {
            if (maskedFlags != 0L) {
                if (enabled) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            if (!enabled) {
                visibility = 8;
            }
        }

        // The view is written only when bit 1 or bit 2 was dirty, so a pass with neither bit set
        // leaves the container's visibility as it is.
        if ((dirtyFlags & 3L) != 0L) {
            this.sliderContainer.setVisibility(visibility);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings(), since the field starts at
            // -1 and invalidateAll() then sets it to 2.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because bit 2 alone already reaches the only masked
            // branch in executeBindings().
            this.mDirtyFlags = 2L;
        }
        // This layout has no include, so the rebind request covers only this binding.
        super.requestRebind();
    }


    static {
        // Filled once when the class loads, before any constructor reads it through mapBindings().
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_gradient, 2);
        sViewsWithIds.put(R.id.white_frame, 3);
        sViewsWithIds.put(R.id.left_arrow, 4);
        sViewsWithIds.put(R.id.right_arrow, 5);
        sViewsWithIds.put(R.id.life_char, 6);
        sViewsWithIds.put(R.id.number_text_view, 7);
        sViewsWithIds.put(R.id.left_text, 8);
        sViewsWithIds.put(R.id.right_text, 9);
        sViewsWithIds.put(R.id.cursor_frame, 10);
        sViewsWithIds.put(R.id.line_gradient, 11);
        sViewsWithIds.put(R.id.text_view3, 12);
    }
}
