/*
 * Resolves seven slots and links the toolbar include as a contained binding. On each pass it
 * pushes mRefreshing into the SwipeRefreshLayout and then runs the include's own pass. Pending
 * work in the include also counts as pending here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvaro.stayfun.R;

/**
 * Binding of layout refresh_list_9, the mall tab: the banner toolbar over a pull-to-refresh list of sections.
 */
public class RefreshList9BindingImpl extends RefreshList9Binding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root and slot 1 takes the toolbar include's binding. The ids fill slots 2
        // to 6, matching the 7 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"layout_stoolbar_banner"}, new int[]{1}, new int[]{R.layout.layout_stoolbar_banner});
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.icon, 5);
        sViewsWithIds.put(R.id.empty_text, 6);
    }

    public final LinearLayout mboundView0;

    public long mDirtyFlags = -1L;

    public RefreshList9BindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public RefreshList9BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1. The NestedScrollView in slot 3 is passed, but
        // RefreshList9Binding keeps it in no field.
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[5]
            , (LinearLayout) bindings[4]
            , (NestedScrollView) bindings[3]
            , (ToolbarBaseBinding) bindings[1]
            , (SwipeRefreshLayout) bindings[2]
            , (AppCompatTextView) bindings[6]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Must come after super, which assigns header from slot 1.
        setContainedBinding(this.header);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        this.mRefreshing = refreshing;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 2 is set by both setRefreshing and invalidateAll. With the flags at 2, 2 & 3 is 2,
        // so refreshLayout receives the stored value.
        if ((dirtyFlags & 3L) != 0) {
            refreshLayout.setRefreshing(mRefreshing);
        }
        // Runs the include's pass every time, even when this binding's own flags were zero.
        executeBindingsOn(header);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return header.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        // Invalidates the include as well, so a full rebind reaches the toolbar.
        header.invalidateAll();
        requestRebind();
    }
}
