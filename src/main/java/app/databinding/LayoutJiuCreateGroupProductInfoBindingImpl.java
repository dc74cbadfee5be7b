/*
 * Binds a layout made of a LinearLayout root and five id-mapped views, which are handed to the
 * superclass; no variables are bound. mapBindings fills a six-slot array, the second constructor
 * passes those slots on, and the dirty flags only record whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutJiuCreateGroupProductInfoBindingImpl extends LayoutJiuCreateGroupProductInfoBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Each id maps to a slot from 1 to 5; slot 0 is the root LinearLayout.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.status_text, 1);
        viewsWithIds.put(R.id.first_info_text, 2);
        viewsWithIds.put(R.id.first_info_icon, 3);
        viewsWithIds.put(R.id.second_info_text, 4);
        viewsWithIds.put(R.id.second_info_icon, 5);
    }


    /**
     * All bits start set, then the constructor's invalidateAll replaces them with 0x1.
     */
    public long dirtyFlags = -1L;

    public LayoutJiuCreateGroupProductInfoBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, includes, viewsWithIds));
    }


    public @Override void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    public @Override boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public @Override void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public LayoutJiuCreateGroupProductInfoBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // Slots are passed in the order 5, 3, 1, 2, 4, 0, so these casts must stay paired with the
        // superclass parameters whenever either side changes.
        super(bindingComponent, root_, 0
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        setRootTag(root_);

        invalidateAll();
    }
}
