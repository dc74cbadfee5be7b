/*
 * Binds a list item layout, rooted at a ConstraintLayout, that holds a Guideline and two text
 * views, with no variables to bind. mapBindings fills four slots: the root at 0 and the three
 * views by id at 1 to 3. The constructor passes the views up, clears the root's tag and
 * invalidates. The single dirty bit is cleared by executeBindings, which changes no views.
 */
package app.databinding;

import android.view.View;

public class LayoutJiuSummaryProductListItemBindingImpl extends LayoutJiuSummaryProductListItemBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 3 hold the Guideline, the second text view and form_title; the constructor
        // reads these indices directly.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296893, 1);
        sViewsWithIds.put(2131298072, 2);
        sViewsWithIds.put(R.id.form_title, 3);
    }

    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LayoutJiuSummaryProductListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public LayoutJiuSummaryProductListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // The order follows the superclass parameters: the Guideline from slot 1, then form_title
        // from slot 3, then the text view from slot 2.
        super(bindingComponent, root_, 0, (androidx.constraintlayout.widget.Guideline) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[2]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root_);
        // Comes after rootLayout is assigned, so the rebind it schedules sees every field set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit; any nonzero value means a pass is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Takes the same lock that executeBindings uses to clear the flag, so a pass running at
        // the same time is seen consistently.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        // With no variables, clearing the flag is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
