/*
 * Concrete binding for a FrameLayout root that holds one RecyclerView found by id. In the dirty
 * word, bit 1 comes from invalidateAll and bit 2 from setRefreshing. Either bit keeps
 * hasPendingBindings true until executeBindings copies and clears the word under the lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of layout layout_jiu_tuan_browse_list_sub: a list and the refreshing variable of its page.
 */
public class LayoutJiuTuanBrowseListSubBindingImpl extends LayoutJiuTuanBrowseListSubBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.list, 1);
    }

    public final FrameLayout rootLayout;

    /**
     * All bits are set at first, and the constructor's invalidateAll narrows the word to 1.
     */
    public long mDirtyFlags = -1L;

    public LayoutJiuTuanBrowseListSubBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 2 is one above slot 1, the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public LayoutJiuTuanBrowseListSubBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setRefreshing(boolean value) {
        this.refreshing = value;
        synchronized (this) {
            // OR keeps any pending full-rebind bit, so invalidateAll followed by this leaves 1 | 2
            // = 3.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(0);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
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
            // Assignment drops any pending bit 2, but the word stays nonzero either way.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
