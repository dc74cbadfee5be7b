/*
 * Resolves eleven slots, hands ten views to ProductListBinding and keeps the root here. No
 * variables are bound, so each pass only clears mDirtyFlags. hasPendingBindings is therefore true
 * only from invalidateAll until the next executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RefundChoiceFragmentBindingImpl extends ProductListBinding {

    /**
     * No included layouts, so every slot holds either the root or a view found by id.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ten ids fill slots 1–10. With the root at 0, that makes the 11 slots passed to
        // mapBindings.
        sViewsWithIds.put(2131297704, 1);
        sViewsWithIds.put(2131297517, 2);
        sViewsWithIds.put(R.id.header_section, 3);
        sViewsWithIds.put(2131297837, 4);
        sViewsWithIds.put(2131297836, 5);
        sViewsWithIds.put(2131297838, 6);
        sViewsWithIds.put(2131297817, 7);
        sViewsWithIds.put(R.id.button_bar, 8);
        sViewsWithIds.put(R.id.cancel_button, 9);
        sViewsWithIds.put(R.id.submit_button, 10);
    }

    public final LinearLayoutCompat rootLayout;

    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 1 before any pass runs.
     */
    public long mDirtyFlags = -1;

    public RefundChoiceFragmentBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 11, sIncludes, sViewsWithIds));
    }

    public RefundChoiceFragmentBindingImpl(DataBindingComponent component, View root, Object[] binding) {
        // Slots go to ProductListBinding in its parameter order: headerSection 3, confirmButton 10,
        // backButton 9, header 2, contentLayout 8, title 1, recyclerView 7, subtitleText 5,
        // countText 4, priceText 6.
        super(component, root, 0, (LinearLayout) binding[3], (Button) binding[10], (Button) binding[9], (TextView) binding[2], (LinearLayout) binding[8], (TextView) binding[1], (RecyclerView) binding[7], (TextView) binding[5], (TextView) binding[4], (TextView) binding[6]);
        // The root must be a LinearLayoutCompat. A layout with any other root type fails this
        // cast.
        this.rootLayout = (LinearLayoutCompat) binding[0];
        // The root's tag is cleared once it fills slot 0. setRootTag then stores this binding on
        // the root view, and invalidateAll schedules the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Both returns happen inside the lock, so mDirtyFlags is read under the same monitor its
     * writers hold.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        // Any non-zero value marks a pending pass. After construction, 1 is the only value this
        // binding sets.
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
