/*
 * Shows the title view only while checked is true. setChecked stores the flag, sets bit 0x1 and
 * requests a rebind. executeBindings snapshots and clears the bits; when bit 0x1 or the invalidate
 * bit 0x2 is set, it applies VISIBLE or GONE to the title. The constructor invalidates, so the
 * first pass sets the visibility.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class LayoutWelfareFormListItemBindingImpl extends LayoutWelfareFormListItemBinding {

    public static final IncludedLayouts sIncludes = null;
    /**
     * Ids for slots 2 and 3; slots 0 and 1 (root and title) are found by tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131298032, 2);
        sViewsWithIds.put(2131297985, 3);
    }
    // views
    public final ConstraintLayout root;
    public long mDirtyFlags = -1L;

    public LayoutWelfareFormListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root, the title and the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LayoutWelfareFormListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes iconView and slot 2 subtitleView, both id-mapped; slot 1, found by tag,
        // is titleView.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Only the views found by tag, the root and the title, have their binding tags cleared.
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Executes the pending bindings.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
                // Snapshot and clear under the lock, so a setChecked that runs during this pass
                // leaves its bit for the next pass.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
        }
        boolean checked = this.checked;
        int titleViewVisibility = 0;

        // 0x3 covers setChecked's bit 0x1 and invalidateAll's bit 0x2. For example, after
        // invalidateAll alone the flags are 2 and the visibility is still applied.
        if ((dirtyFlags & 0x3L) != 0) {



                if ((dirtyFlags & 0x3L) != 0) {
                    if(checked) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read !checked ? View.GONE : View.VISIBLE
                titleViewVisibility = ((!checked) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.titleView.setVisibility(titleViewVisibility);
        }
    }
    /**
     * Sets the variable value for <code>checked</code>
     * @param checked The variable value
     */
    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        synchronized(this) {
            // Bit 0x1 falls inside the 0x3 mask that executeBindings checks.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    /**
     * Indicates if the layout or one of its included layouts has pending
     * data binding updates.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks all bindings as dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 2, which lies inside the 0x3 mask, so the next pass recomputes the
            // visibility whether or not setChecked was called.
            mDirtyFlags = 2;
        }
        requestRebind();
    }
}
