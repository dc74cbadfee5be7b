/*
 * Binds an order detail card that contains three copies of layout_order_detail_info_item, each
 * with its own child binding, next to image, text and divider views. mapBindings fills ten slots:
 * slot 0 is the CardView root, slot 1 the LinearLayout holding the includes, slots 2 to 4 the
 * child bindings and slots 5 to 9 views found by id. executeBindings, hasPendingBindings and
 * invalidateAll each deal with this binding's flag first and then with all three children, so one
 * invalidateAll queues work for the whole card.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutOrderDetailInfoFunActivityBindingImpl extends LayoutOrderDetailInfoFunActivityBinding {

    /**
     * Declares three includes inside slot 1 that fill slots 2, 3 and 4; the same layout resource
     * is used for each.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray SPARSE_INT_ARRAY;
    public final CardView cardRoot;

    /**
     * Pending flag for this binding alone; each child binding tracks its own.
     */
    public long dirtyBits;

    public LayoutOrderDetailInfoFunActivityBindingImpl(final DataBindingComponent component, final View root) {
        this(component, root, mapBindings(component, root, 10, INCLUDES, SPARSE_INT_ARRAY));
    }

    public LayoutOrderDetailInfoFunActivityBindingImpl(final DataBindingComponent component, final View root, final Object[] outBuffers) {
        // Casts follow the superclass parameter order, so the three child bindings are passed from
        // slots 4, 3 and 2 at separate positions.
        super(component, root, 3, (AppCompatImageView) outBuffers[7], (ConstraintLayout) outBuffers[5], (AppCompatTextView) outBuffers[8], (AppCompatTextView) outBuffers[6], (LayoutOrderDetailInfoItemBinding) outBuffers[4], (View) outBuffers[9], (LinearLayout) outBuffers[1], (LayoutOrderDetailInfoItemBinding) outBuffers[3], (LayoutOrderDetailInfoItemBinding) outBuffers[2]);
        this.dirtyBits = -1;
        cardRoot = (CardView) outBuffers[0];
        cardRoot.setTag(null);
        // Each included binding is registered as a child, so its rebind requests go through this
        // binding.
        setContainedBinding(firstInfo);
        divider.setTag(null);
        setContainedBinding(secondInfo);
        setContainedBinding(thirdInfo);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyBits = 0;
        }
        // All three children run on every pass, whether or not this binding's own flag was set.
        executeBindingsOn(this.thirdInfo);
        executeBindingsOn(this.secondInfo);
        executeBindingsOn(this.firstInfo);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyBits != 0) {
                return true;
            }
        }
        // Children are checked outside the lock in the order third, second, first; the first one
        // with pending work ends the search.
        if (thirdInfo.hasPendingBindings()) {
            return true;
        }
        if (secondInfo.hasPendingBindings()) {
            return true;
        }
        if (firstInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is bit 3, above the three low bits; this class only tests whether the value is
            // nonzero.
            dirtyBits = 8;
        }
        thirdInfo.invalidateAll();
        secondInfo.invalidateAll();
        firstInfo.invalidateAll();
        // One rebind request covers the parent and the three children invalidated just above.
        requestRebind();
    }

    static {
        (INCLUDES = new ViewDataBinding.IncludedLayouts(10)).setIncludes(1, new String[]{"layout_order_detail_info_item", "layout_order_detail_info_item", "layout_order_detail_info_item"}, new int[]{2, 3, 4}, new int[]{R.layout.layout_order_detail_info_item, R.layout.layout_order_detail_info_item, R.layout.layout_order_detail_info_item});
        (SPARSE_INT_ARRAY = new SparseIntArray()).put(2131297141, 5);
        LayoutOrderDetailInfoFunActivityBindingImpl.SPARSE_INT_ARRAY.put(2131298047, 6);
        LayoutOrderDetailInfoFunActivityBindingImpl.SPARSE_INT_ARRAY.put(2131296983, 7);
        LayoutOrderDetailInfoFunActivityBindingImpl.SPARSE_INT_ARRAY.put(2131297981, 8);
        LayoutOrderDetailInfoFunActivityBindingImpl.SPARSE_INT_ARRAY.put(2131298173, 9);
    }
}
