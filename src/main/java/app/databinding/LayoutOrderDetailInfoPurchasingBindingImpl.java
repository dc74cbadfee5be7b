/*
 * Binds a card view that embeds four copies of one item layout as contained bindings. The
 * constructor maps the inflated view tree into an eleven-slot array using the static include and
 * id tables, hands those slots to the superclass and then marks everything dirty. The invalidate,
 * pending-check and execute methods each update a locked local flag word and then forward to the
 * four item bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutOrderDetailInfoPurchasingBindingImpl extends MultiItemBinding {
    
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    
    public static final SparseIntArray sViewsWithIds;
    
    public final CardView cardRoot;
    
    /**
     * Any nonzero value means a rebind is due; it starts at -1 so every bit is set before the
     * first pass.
     */
    public long mDirtyFlags = -1L;

    public LayoutOrderDetailInfoPurchasingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills an 11-element array, one slot per index used in the
        // two static tables.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough because executeBindings only checks for nonzero and clears
            // the whole word.
            this.mDirtyFlags = 16L;
        }

        this.secondItem.invalidateAll();
        this.firstItem.invalidateAll();
        this.thirdItem.invalidateAll();
        this.fourthItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Each child is asked in turn, so a pending change in any one item makes the whole card
        // report pending.
        if (this.secondItem.hasPendingBindings()) {
            return true;
        }

        if (this.firstItem.hasPendingBindings()) {
            return true;
        }

        if (this.thirdItem.hasPendingBindings()) {
            return true;
        }

        if (this.fourthItem.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing before the children run lets an invalidation during execution set fresh
            // bits for the next pass.
            this.mDirtyFlags = 0L;
        }

        ViewDataBinding.executeBindingsOn(this.secondItem);
        ViewDataBinding.executeBindingsOn(this.firstItem);
        ViewDataBinding.executeBindingsOn(this.thirdItem);
        ViewDataBinding.executeBindingsOn(this.fourthItem);
    }
    
    public LayoutOrderDetailInfoPurchasingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots come from the static tables; for example, order_caption maps to slot 6 and
        // arrives here as the AppCompatTextView argument.
        super(bindingComponent, root, 4, (AppCompatTextView) bindings[6], (LayoutOrderDetailInfoItem3Binding) bindings[3], (LinearLayout) bindings[8], (LinearLayout) bindings[1], (View) bindings[7], (View) bindings[9], (View) bindings[10], (LayoutOrderDetailInfoItem3Binding) bindings[2], (LayoutOrderDetailInfoItem3Binding) bindings[4], (LayoutOrderDetailInfoItem3Binding) bindings[5]);
        this.cardRoot = (CardView) bindings[0];
        this.cardRoot.setTag(null);
        setContainedBinding(this.firstItem);
        this.itemsLayout.setTag(null);
        setContainedBinding(this.secondItem);
        setContainedBinding(this.thirdItem);
        setContainedBinding(this.fourthItem);
        setRootTag(root);

        // Marks everything dirty so the first executeBindings binds every contained item.
        this.invalidateAll();
    }
    static {
        // Four included info item layouts placed inside the view at index 1
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[]{"layout_order_detail_info_item3", "layout_order_detail_info_item3", "layout_order_detail_info_item3", "layout_order_detail_info_item3"}, new int[]{2, 3, 4, 5}, new int[]{R.layout.layout_order_detail_info_item3, R.layout.layout_order_detail_info_item3, R.layout.layout_order_detail_info_item3, R.layout.layout_order_detail_info_item3});
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to slots in the bindings array.
        sViewsWithIds.put(R.id.order_caption, 6);
        sViewsWithIds.put(R.id.first_divider, 7);
        sViewsWithIds.put(R.id.card_content, 8);
        sViewsWithIds.put(R.id.second_divider, 9);
        sViewsWithIds.put(R.id.third_divider, 10);
    }
}
