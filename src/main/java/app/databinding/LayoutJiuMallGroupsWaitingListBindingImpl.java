/*
 * Maps seven child ids to slots 1 to 7 and casts each slot to the type the base constructor
 * expects, passing them in slot order. It keeps the root ConstraintLayout itself. No variables are
 * bound: invalidateAll sets a dirty bit and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether any bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of layout layout_jiu_mall_groups_waiting_list: the waiting groups list of LayoutJiuMallGroupsWaitingListBinding.
 */
public class LayoutJiuMallGroupsWaitingListBindingImpl extends LayoutJiuMallGroupsWaitingListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.button, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.avatar, 3);
        sViewsWithIds.put(R.id.list, 4);
        sViewsWithIds.put(R.id.text, 5);
        sViewsWithIds.put(R.id.message, 6);
        sViewsWithIds.put(R.id.count_text, 7);
    }

    public final ConstraintLayout rootLayout;

    /**
     * All bits set means hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    public LayoutJiuMallGroupsWaitingListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root in slot 0 plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public LayoutJiuMallGroupsWaitingListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5 and 6 reach the base as text and message, which it drops, and slot 7 becomes
        // countText.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (TextView) bindings[2]
                , (AppCompatImageView) bindings[3]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Comes last, once every field is set, because requestRebind may schedule executeBindings.
        invalidateAll();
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
            // 1 is the only bit used, and executeBindings resets it to 0.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
