/*
 * Drives the visibility of a product list item's views from five boolean properties through the
 * data binding library's dirty-bit cycle. Each setter stores its value in a base-class field, sets
 * its own bit (checked 1, selected 2, expanded 4, visible state 8, highlighted 16) and requests a
 * rebind; invalidateAll sets bit 32. executeBindings takes and clears the bits under the instance
 * lock, then updates only the views whose bit or bit 32 is set. The constructor maps thirteen
 * slots, keeps three layouts itself and ends with invalidateAll, so the first rebind applies every
 * property.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutJiuTuanMyProductListBindingImpl extends LayoutJiuTuanMyProductListBinding {
    
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    
    public static final SparseIntArray sViewsWithIds;
    
    /**
     * Comes from slot 3. It is GONE when setVisibleState is true and VISIBLE otherwise.
     */
    public final LinearLayout detailsLayout;
    
    /**
     * Comes from slot 6. It is the opposite of detailsLayout and is shown only when
     * setVisibleState is true.
     */
    public final LinearLayout actionsLayout;
    
    public final ConstraintLayout rootLayout;
    
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 32.
     */
    public long mDirtyFlags = -1L;

    public LayoutJiuTuanMyProductListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 32L;
        }

        requestRebind();
    }

    @Override
    public void setSelected(boolean selected) {
        // The field is written before the dirty bit is set, so the rebind that picks up the bit
        // reads the new value.
        enabledFlagG = selected;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        // The argument identifies this property to change callbacks, and each setter passes its
        // own.
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setChecked(boolean checked) {
        enabledFlagH = checked;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean expanded) {
        enabledFlagE = expanded;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setVisibleState(boolean enabled) {
        enabledFlagF = enabled;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setHighlighted(boolean highlighted) {
        enabledFlagD = highlighted;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean checked = this.enabledFlagH;
        boolean selected = this.enabledFlagG;
        boolean expanded = this.enabledFlagE;
        boolean enabled = this.enabledFlagF;
        boolean highlighted = this.enabledFlagD;

        // These values are View constants: 0 is VISIBLE, 8 is GONE and 4 is INVISIBLE.
        int labelVisibility = 0;
        int detailsVisibility = 0;
        int dividerVisibility = 0;
        int contentVisibility = 0;
        int headerVisibility = 0;
        int centerVisibility = 0;

        // Each mask pairs a flag's dirty bit with the invalidate-all bit (32)
        if ((dirtyFlags & 33L) != 0L) {
            if ((dirtyFlags & 33L) != 0L) {
                // Records the branch taken in higher bits of the local copy; which views are
                // updated is decided by the low masks alone.
                dirtyFlags |= checked ? 512L : 256L;
            }
            labelVisibility = checked ? 0 : 8;
        }
        if ((dirtyFlags & 34L) != 0L) {
            if ((dirtyFlags & 34L) != 0L) {
                dirtyFlags |= selected ? 131072L : 65536L;
            }
            detailsVisibility = selected ? 0 : 8;
        }
        if ((dirtyFlags & 36L) != 0L) {
            if ((dirtyFlags & 36L) != 0L) {
                dirtyFlags |= expanded ? 8192L : 4096L;
            }
            dividerVisibility = expanded ? 0 : 8;
        }
        // For example, setVisibleState(true) alone leaves 8 in the flags. Only mask 40 matches, so
        // detailsLayout becomes GONE and actionsLayout VISIBLE while the other views keep their
        // state.
        if ((dirtyFlags & 40L) != 0L) {
            if ((dirtyFlags & 40L) != 0L) {
                if (enabled) {
                    dirtyFlags |= 128L;
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 64L;
                    dirtyFlags |= 1024L;
                }
            }
            contentVisibility = enabled ? 0 : 8;
            headerVisibility = enabled ? 8 : 0;
        }
        // This property uses INVISIBLE rather than GONE, so the caption keeps its space when
        // hidden.
        if ((dirtyFlags & 48L) != 0L) {
            if ((dirtyFlags & 48L) != 0L) {
                dirtyFlags |= highlighted ? 32768L : 16384L;
            }
            centerVisibility = highlighted ? 0 : 4;
        }
        // Each view is updated under the same mask that computed its value, so a value left at its
        // default 0 is never applied.
        if ((dirtyFlags & 34) != 0L) {
            this.titleText.setVisibility(detailsVisibility);
        }
        if ((dirtyFlags & 36) != 0L) {
            this.subtitleText.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 40) != 0L) {
            this.detailsLayout.setVisibility(headerVisibility);
            this.actionsLayout.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 48) != 0L) {
            this.captionText.setVisibility(centerVisibility);
        }
        if ((dirtyFlags & 33) != 0L) {
            this.centerText.setVisibility(labelVisibility);
        }
    }
    
    public LayoutJiuTuanMyProductListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 6 are found by binding tags and slots 7 to 12 through the id table. Slots 0,
        // 3 and 6 are kept by this class.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[1], (LinearLayout) bindings[7], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[12], (AppCompatImageView) bindings[8], (AppCompatTextView) bindings[9], (AppCompatImageView) bindings[10]);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.detailsLayout = (LinearLayout) bindings[3];
        this.detailsLayout.setTag(null);
        this.actionsLayout = (LinearLayout) bindings[6];
        this.actionsLayout.setTag(null);
        this.captionText.setTag(null);
        this.centerText.setTag(null);
        setRootTag(root);

        this.invalidateAll();
    }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 7);
        sViewsWithIds.put(R.id.visible_switch, 8);
        sViewsWithIds.put(R.id.expand_icon, 9);
        sViewsWithIds.put(R.id.checked_switch, 10);
        sViewsWithIds.put(R.id.enabled_switch, 11);
        sViewsWithIds.put(R.id.summary_text, 12);
    }
}
