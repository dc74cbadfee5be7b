/*
 * Sets the visibility of three views from three flags on a signing list item. Each setter stores
 * its flag, sets one dirty bit (1, 2 or 4) and requests a rebind; invalidateAll sets bit 8.
 * executeBindings snapshots and clears the bits. For each flag whose bit or bit 8 is set, it
 * applies 0 (View.VISIBLE) for true or 8 (View.GONE) for false. The static block that fills the id
 * map runs at class load, before any constructor, even though it sits at the end of the file.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutWelfareSigningListItemBindingImpl extends LayoutWelfareSigningListItemBinding {
    
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    
    public static final SparseIntArray sViewsWithIds;
    
    /**
     * The mapped root view, slot 0.
     */
    public final ConstraintLayout rootLayout;
    
    public long mDirtyFlags = -1L;

    public LayoutWelfareSigningListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: the root, three views found by tag (1 to 3) and eight id-mapped views (4
        // to 11).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 8, the bit shared by all three masks, so the next pass rewrites every
            // visibility.
            this.mDirtyFlags = 8L;
        }

        requestRebind();
    }

    @Override
    public void setSelected(boolean selected) {
        // setSelected drives titleText, through bit 1 and mask 9.
        enabledFlag = selected;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setChecked(boolean checked) {
        // setChecked drives checkBox, through bit 2 and mask 10.
        visibleFlag = checked;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean expanded) {
        // setExpanded drives labelText, through bit 4 and mask 12.
        checkedFlag = expanded;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(51);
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
            // Snapshot and clear under the lock; a setter that runs during this pass sets a new
            // bit and triggers another rebind.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean selected = this.enabledFlag;
        boolean checked = this.visibleFlag;
        boolean expanded = this.checkedFlag;

        int titleVisibility = 0;
        int detailsVisibility = 0;
        int labelVisibility = 0;

        // Each mask pairs a flag's dirty bit with the invalidate-all bit (8)
        if ((dirtyFlags & 9L) != 0L) {
            if ((dirtyFlags & 9L) != 0L) {
                dirtyFlags |= selected ? 128L : 64L;
            }
            // For example, selected false gives 8 (View.GONE) and true gives 0 (View.VISIBLE).
            titleVisibility = selected ? 0 : 8;
        }
        if ((dirtyFlags & 10L) != 0L) {
            if ((dirtyFlags & 10L) != 0L) {
                dirtyFlags |= checked ? 32L : 16L;
            }
            detailsVisibility = checked ? 0 : 8;
        }
        if ((dirtyFlags & 12L) != 0L) {
            if ((dirtyFlags & 12L) != 0L) {
                dirtyFlags |= expanded ? 512L : 256L;
            }
            labelVisibility = expanded ? 0 : 8;
        }
        // Views are written in a separate step, each under the mask that computed its value, so
        // the default of 0 is never applied to a view whose flag is clean.
        if ((dirtyFlags & 10L) != 0L) {
            this.checkBox.setVisibility(detailsVisibility);
        }
        if ((dirtyFlags & 9L) != 0L) {
            this.titleText.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 12L) != 0L) {
            this.labelText.setVisibility(labelVisibility);
        }
    }
    
    public LayoutWelfareSigningListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to the type the base constructor expects; slot 0, the root, is kept here
        // as rootLayout.
        super(bindingComponent, root, 0, (CardView) bindings[4], (AppCompatCheckBox) bindings[2], (Guideline) bindings[5], (AppCompatTextView) bindings[3], (View) bindings[8], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[11]);
        this.checkBox.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);

        this.invalidateAll();
    }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_options, 4);
        sViewsWithIds.put(R.id.card_text_guide, 5);
        sViewsWithIds.put(2131298032, 6);
        sViewsWithIds.put(R.id.order_origin_text, 7);
        sViewsWithIds.put(R.id.order_origin_unit, 8);
        sViewsWithIds.put(R.id.order_origin_bar, 9);
        sViewsWithIds.put(R.id.order_total_bar, 10);
        sViewsWithIds.put(R.id.total_text, 11);
    }
}
