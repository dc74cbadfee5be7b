/*
 * Binds a list screen with an included toolbar, a swipe-refresh container holding a RecyclerView,
 * a constraint layout and an emptyText view. The only bound variable is loading: setLoading stores
 * it, marks bit 0x2 and asks for a rebind, and executeBindings turns it into emptyText's
 * visibility. The toolbar is a child binding, so invalidation, pending checks and rebinds are
 * passed on to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutSendInvitationGroupListBindingImpl extends LayoutSendInvitationGroupListBinding {

    public static final IncludedLayouts INCLUDES = new IncludedLayouts(6);
    public static final SparseIntArray viewsWithIds;
    static {
        // The root, slot 0, includes layout_stoolbar, whose binding is placed in slot 2 and cast
        // to LayoutStoolbarBinding.
        INCLUDES.setIncludes(0,
            new String[] {"layout_stoolbar"},
            new int[] {2},
            new int[] {R.layout.layout_stoolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131298236, 3);
        viewsWithIds.put(2131297712, 4);
        viewsWithIds.put(2131297572, 5);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public LayoutSendInvitationGroupListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, viewsWithIds));
    }
    public LayoutSendInvitationGroupListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (LayoutStoolbarBinding) bindings[2]
            , (com.syvaro.stayfun_dev.view.ui.VpSwipeRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the toolbar binding as a child so it rebinds whenever this binding does.
        setContainedBinding(this.header);

        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, and mask 0x6 also covers it, so the first pass
                // applies loading even if setLoading was never called.
                mDirtyFlags = 0x4L;
        }
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLoading(boolean Loading) {
        // The field is written first, so the value read in executeBindings is the latest one once
        // the 0x2 bit is seen.
        this.loading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean Loading = this.loading;
        int loadingViewVISIBLEViewGONE = 0;
        // Bit 0x2 (set by setLoading) or 0x4 (set by invalidateAll) selects the update. For
        // example, setLoading(true) sets 0x2, and the next pass makes emptyText VISIBLE, while
        // false makes it GONE.
        if ((dirtyFlags & 0x6L) != 0) {

            if((dirtyFlags & 0x6L) != 0L) {
                if(Loading) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                loadingViewVISIBLEViewGONE = Loading ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.emptyText.setVisibility(loadingViewVISIBLEViewGONE);
        }
        // The toolbar binding runs after this binding's own views are updated.
        executeBindingsOn(header);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
