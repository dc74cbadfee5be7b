/*
 * Binds the receipt card layout, which has no bound variables. The short constructor has
 * mapBindings fill eight slots, with the card root in slot 0 and seven id-mapped views in slots 1
 * to 7. The long constructor passes them to the base class in slot order and also keeps slot 0 as
 * card. invalidateAll, hasPendingBindings and executeBindings share the single mDirtyFlags word
 * under the binding's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout layout_receipt_sub_view: the selectable receipt card of SelectableCardBinding.
 */
public class LayoutReceiptSubViewBinding extends SelectableCardBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slots must stay in step with the casts in the long constructor, because a view of
        // another type gives a ClassCastException.
        sViewsWithIds.put(R.id.divider, 1);
        sViewsWithIds.put(R.id.panel, 2);
        sViewsWithIds.put(R.id.panel_overlay, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.top_mask_title, 5);
        sViewsWithIds.put(R.id.left_panel, 6);
        sViewsWithIds.put(R.id.right_panel, 7);
    }

    public final CardView card;

    /**
     * The field starts as all ones, and the constructor's invalidateAll then sets it to 1.
     */
    public long mDirtyFlags = -1L;

    public LayoutReceiptSubViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public LayoutReceiptSubViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[0]
                , (View) bindings[1]
                , (LinearLayout) bindings[2]
                , (View) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[5]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]
        );
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing happen in one locked step, so a flag set after this point is
            // left for the next pass.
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
