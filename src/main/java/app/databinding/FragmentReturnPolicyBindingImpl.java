/*
 * Holds eighteen views of an inflated layout plus its root ConstraintLayout for data binding, but
 * binds no values to them. The constructor maps the view tree into 19 slots, passes slots 1 to 18
 * to the superclass and keeps slot 0 as rootLayout, then marks everything dirty. With no
 * variables, a binding pass only clears the dirty flag, so hasPendingBindings is true only between
 * invalidateAll and the next executeBindings.
 */
package app.databinding;

import android.view.View;

public class FragmentReturnPolicyBindingImpl extends FragmentReturnPolicyBinding {

    /**
     * No layouts are included here, so mapBindings gets null for the includes table.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, so
        // these 18 entries fill slots 1 through 18 of the 19 the constructor allocates.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297392, 1);
        sViewsWithIds.put(2131297172, 2);
        sViewsWithIds.put(2131296872, 3);
        sViewsWithIds.put(2131297061, 4);
        sViewsWithIds.put(R.id.caption_text, 5);
        sViewsWithIds.put(2131298170, 6);
        sViewsWithIds.put(2131296837, 7);
        sViewsWithIds.put(2131298212, 8);
        sViewsWithIds.put(R.id.start_layout, 9);
        sViewsWithIds.put(R.id.scroll_container, 10);
        sViewsWithIds.put(2131297062, 11);
        sViewsWithIds.put(2131296661, 12);
        sViewsWithIds.put(2131296660, 13);
        sViewsWithIds.put(R.id.shadow_view, 14);
        sViewsWithIds.put(2131298203, 15);
        sViewsWithIds.put(R.id.button_label, 16);
        sViewsWithIds.put(2131297429, 17);
        sViewsWithIds.put(R.id.page_view, 18);
    }

    /**
     * Starts at -1 (every bit set), but the constructor's invalidateAll replaces it with 0x1; any
     * nonzero value means a rebind is pending.
     */
    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentReturnPolicyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and returns one entry per slot, and the second constructor casts
        // those entries to concrete view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public FragmentReturnPolicyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // The arguments follow the superclass constructor's parameter order, not slot order, and
        // each cast must match the widget type in the inflated layout or a ClassCastException is
        // thrown.
        super(bindingComponent, root_, 0, (androidx.appcompat.widget.AppCompatTextView) bindings[13], (androidx.appcompat.widget.AppCompatTextView) bindings[12], (androidx.recyclerview.widget.RecyclerView) bindings[7], (androidx.appcompat.widget.AppCompatTextView) bindings[5], (android.widget.LinearLayout) bindings[9], (android.widget.LinearLayout) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[11], (androidx.appcompat.widget.AppCompatTextView) bindings[16], (android.widget.LinearLayout) bindings[2], (androidx.core.widget.NestedScrollView) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[17], (android.webkit.WebView) bindings[18], (android.widget.FrameLayout) bindings[6], (androidx.constraintlayout.widget.ConstraintLayout) bindings[10], (androidx.constraintlayout.widget.ConstraintLayout) bindings[15], (android.view.View) bindings[8], (android.view.View) bindings[14]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root_);
        // Runs after every field is assigned and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so the pass only clears the flag, and hasPendingBindings
            // then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
