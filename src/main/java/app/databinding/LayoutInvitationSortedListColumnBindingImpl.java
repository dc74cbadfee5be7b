/*
 * Binds a list column with a title, two action views and a RecyclerView, but declares no bound
 * variables, so its binding pass has nothing to write to the views. invalidateAll sets the single
 * dirty bit and requests a rebind, and executeBindings only clears it. What the class mainly
 * provides is the set of views found at construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun_dev.R;

public class LayoutInvitationSortedListColumnBindingImpl extends LayoutInvitationSortedListColumnBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout rootLayout;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a fixed slot in the array mapBindings returns; slot 0 holds the root
        // LinearLayout.
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.all_action, 2);
        sViewsWithIds.put(R.id.trigger_action, 3);
        sViewsWithIds.put(R.id.list_view, 4);
    }

    public LayoutInvitationSortedListColumnBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public LayoutInvitationSortedListColumnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the parent in its parameter order, not slot order: slot 2 comes first, then
        // slots 4, 1 and 3.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[2]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no variables to apply, clearing the bit is enough to make hasPendingBindings
            // return false.
            this.mDirtyFlags = 0L;
        }
    }
}
