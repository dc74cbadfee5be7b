/*
 * Binds the user-list page: a root LinearLayout, an included toolbar and a text view whose
 * visibility follows the refreshing flag. setRefreshing stores the value, sets a dirty bit and
 * requests a rebind; executeBindings takes and clears the flags under the lock and, when the
 * refreshing or invalidate-all bit is set, shows or hides the text. The toolbar binding is
 * invalidated, checked and executed along with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.syvaro.stayfun_dev.R;
import com.syvaro.stayfun_dev.view.ui.VpSwipeRefreshLayout;

public class ActivityConstantUserListPageBindingImpl extends ActivityConstantUserListPageBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include sits at slot 2 because slot 1 holds the text view, which is not in
        // sViewsWithIds and so is found by its binding tag.
        sIncludes.setIncludes(0, new String[] {"layout_stoolbar"}, new int[] { 2}, new int[] { R.layout.layout_stoolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.content_panel, 4);
        sViewsWithIds.put(R.id.list_view, 5);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public ActivityConstantUserListPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityConstantUserListPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (LayoutStoolbarBinding) bindings[2]
            , (VpSwipeRefreshLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(toolbarInclude);
        // Its binding tag is cleared like the root's, since mapBindings has already found it.
        this.text.setTag(null);
        setRootTag(root);
        // marks every binding dirty so the first executeBindings() applies them
        invalidateAll();
    }
    public long dirtyFlags = -1;

    @Override
    public void setRefreshing(boolean Refreshing) {
        this.refreshing = Refreshing;
        synchronized(this) {
            // Bit 0x2 marks refreshing as changed so the next executeBindings recomputes the text
            // visibility.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x4L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset in one locked step, so bits set after this point stay
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean refreshing = this.refreshing;
        int RefreshingBooleanTrueInvisibleViewGONE = 0;

        // Mask 0x6 covers bit 0x2 (refreshing) and bit 0x4 (set by invalidateAll), so the first
        // pass after construction also applies visibility, while a rebind caused only by the
        // toolbar bit 0x1 leaves the text untouched.
        if (((dirtyFlags & 0x6L) != 0)) {
                if ((dirtyFlags & 0x6L) != 0) {

                    dirtyFlags |= ((refreshing) ? (0x10L) : (0x8L));
                }
                // Worked case: after setRefreshing(false) the flags are 0x2, 0x2 & 0x6 is nonzero
                // and the value becomes View.GONE; after setRefreshing(true) it stays 0, which is
                // View.VISIBLE.
                if(!(refreshing)) {
                        RefreshingBooleanTrueInvisibleViewGONE = android.view.View.GONE;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.text.setVisibility(RefreshingBooleanTrueInvisibleViewGONE);
        }
        executeBindingsOn(toolbarInclude);
    }
    /*flag mapping
        flag 0 (0x1L): toolbarInclude
        flag 1 (0x2L): refreshing
        flag 2 (0x4L): null
    flag mapping end*/
}
