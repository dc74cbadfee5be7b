/*
 * Finds the coupon views in an inflated card and brings two nested bindings, both inflated from
 * the same included row layout, into this binding's rebinding cycle. The constructor maps views by
 * index, registers the nested bindings and then invalidates everything. invalidateAll,
 * hasPendingBindings and executeBindings each forward to the two nested bindings, while this
 * layout sets no view values of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutOrderDetailInfoCouponBindingImpl extends LayoutOrderDetailInfoCouponBinding {
    
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewsWithIds;
    static {
        // Twelve slots: index 0 is the root card, index 1 is the placeholder that hosts the two
        // includes at indices 2 and 3, and indices 4 to 11 are found through the id table below.
        includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        includedLayouts.setIncludes(1
            , new String[] {"layout_order_detail_info_item2", "layout_order_detail_info_item2"}
            , new int[] {2, 3}
            , new int[] {R.layout.layout_order_detail_info_item2,
            R.layout.layout_order_detail_info_item2});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131297141, 4);
        viewsWithIds.put(2131296519, 5);
        viewsWithIds.put(2131297040, 6);
        viewsWithIds.put(2131298047, 7);
        viewsWithIds.put(2131298051, 8);
        viewsWithIds.put(2131296983, 9);
        viewsWithIds.put(2131297981, 10);
        viewsWithIds.put(2131298173, 11);
    };
    
    /**
     * The -1 counts as pending until the constructor's invalidateAll replaces it with 4.
     */
    public long dirtyFlags = -1;
    
    public final CardView rootCard;
    
    public LayoutOrderDetailInfoCouponBindingImpl(
            DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 12,
                includedLayouts, viewsWithIds));
        
    }

    public LayoutOrderDetailInfoCouponBindingImpl(DataBindingComponent bindingComponent,
        View root,
        Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (BaseThreeLabelBinding) bindings[2]
            , (android.view.View) bindings[11]
            , (BaseThreeLabelBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        // Registering each nested binding as a child lets this binding drive its rebinds.
        // invalidateAll below calls into both, so they must already be set by the super
        // constructor.
        setContainedBinding(this.ticketCard);
        setContainedBinding(this.paymentCard);
        this.placeholder.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        // The nested rows are invalidated too, so a full rebind of this card also refreshes both
        // of them.
        ticketCard.invalidateAll();
        paymentCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this layout or either nested row still has work. The binding's own flags
            // are read under the lock, and the children are asked afterwards.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (ticketCard.hasPendingBindings()) {
            return true;
        }
        if (paymentCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view here depends on a variable, so clearing the flags and running the two nested
            // rows' pending bindings is all the work there is.
            dirtyFlags = 0;
        }
        executeBindingsOn(ticketCard);
        executeBindingsOn(paymentCard);
    }
}
