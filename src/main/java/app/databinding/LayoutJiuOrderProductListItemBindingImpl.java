/*
 * Binds an order product row to one boolean, mHighlighted, which picks the label's text color and
 * the icon's background drawable. mapBindings fills six slots: the root at 0, slots 1 and 2
 * without an id entry, and three id-mapped views at 3 to 5. executeBindings snapshots and clears
 * the flags under the lock. Then, when bit 0x1 or 0x2 is set, it resolves the color and the
 * drawable and applies both.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.ViewBindingAdapter;
import resources.ContextDrawables;

public class LayoutJiuOrderProductListItemBindingImpl extends LayoutJiuOrderProductListItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.guideline, 3);
        sViewsWithIds.put(2131298032, 4);
        sViewsWithIds.put(2131297980, 5);
    }

    public LayoutJiuOrderProductListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root, two views without an id entry and three id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public LayoutJiuOrderProductListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Guideline) bindings[3]
                , (AppCompatImageView) bindings[1]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[2]
        );
        // The icon and the label, whose tags are cleared here along with the root's, are the two
        // views executeBindings writes to.
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Copying and resetting under the lock keeps any bits set by a rebind request during this
        // pass for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean highlighted = mHighlighted;
        Drawable highlightedIconViewAndroidDrawableLabelViewAndroidColors = null;
        int highlightedLabelViewAndroidColorsLabelViewAndroidColors = 0;

        // After the constructor the flags are 0x2, and 0x2 & 0x3 is nonzero, so the first pass
        // enters this branch.
        if ((dirtyFlags & 0x03L) != 0) {


                // Records the outcome of each choice: 0x8 and 0x20 when highlighted, 0x4 and 0x10
                // otherwise.
                if (highlighted) {
                        dirtyFlags |= 0x08L;
                }
                else {
                        dirtyFlags |= 0x04L;
                }

                if (highlighted) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }

            // text color and icon background both follow the highlighted state
            highlightedLabelViewAndroidColorsLabelViewAndroidColors = getColorFromResource(this.labelView, highlighted ? R.color.highlight_orange : R.color.label_text_grey);
            if(highlighted) {
                highlightedIconViewAndroidDrawableLabelViewAndroidColors = ContextDrawables.getDrawable(this.iconView.getContext(), R.drawable.ic_paid);
            } else {
                highlightedIconViewAndroidDrawableLabelViewAndroidColors = ContextDrawables.getDrawable(this.iconView.getContext(), R.drawable.ic_unpaid);
            }
        }
        // Same mask as above, so the views are written only when the values were just resolved,
        // never with the zero and null defaults.
        if ((dirtyFlags & 0x03L) != 0) {

            ViewBindingAdapter.setBackground(this.iconView, highlightedIconViewAndroidDrawableLabelViewAndroidColors);
            this.labelView.setTextColor(highlightedLabelViewAndroidColorsLabelViewAndroidColors);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies inside the 0x3 mask, so the next executeBindings resolves and applies both
            // values.
            mDirtyFlags = 0x02L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Read once per executeBindings; while it is false, the label gets label_text_grey and the
     * icon gets ic_unpaid.
     */
    public boolean mHighlighted;
}
