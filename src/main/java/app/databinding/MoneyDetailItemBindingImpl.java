/*
 * Binds a money detail row's views with no variables, so its rebind cycle only records whether a
 * pass is pending. The one-argument constructor maps ten slots and hands them to the
 * three-argument one. That constructor passes nine views to the base, keeps the root as
 * rootLayout, clears its tag and invalidates.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MoneyDetailItemBindingImpl extends MoneyDetailItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for slots 1 to 9; slot 0, the root, is found by tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131296528, 1);
        sViewsWithIds.put(2131296584, 2);
        sViewsWithIds.put(2131297432, 3);
        sViewsWithIds.put(2131297881, 4);
        sViewsWithIds.put(R.id.info_layout, 5);
        sViewsWithIds.put(2131297576, 6);
        sViewsWithIds.put(2131297577, 7);
        sViewsWithIds.put(2131297575, 8);
        sViewsWithIds.put(2131296655, 9);
    }

    public final RelativeLayout rootLayout;
    /**
     * -1 until the constructor's invalidateAll sets it to 1.
     */
    public long mDirtyFlags = -1L;

    public MoneyDetailItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public MoneyDetailItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order of the base constructor's parameters, not in slot order;
        // for example, slot 9 is the third view argument.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (ImageView) bindings[2], (TextView) bindings[9], (TextView) bindings[3], (LinearLayout) bindings[5], (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[4]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        // There is nothing to evaluate; clearing the flag makes hasPendingBindings return false
        // until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 1 under the same lock that executeBindings and hasPendingBindings use.
            mDirtyFlags = 1L;
        }

        this.requestRebind();
    }
}
