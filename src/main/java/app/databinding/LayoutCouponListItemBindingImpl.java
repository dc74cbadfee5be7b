/*
 * Sets up the binding for a coupon list item card whose layout has no bound values; it locates two
 * images and four text views by id and only tracks whether a binding pass is owed. Construction
 * maps seven views, clears the root card's tag and calls invalidateAll, and executeBindings only
 * clears the pending bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutCouponListItemBindingImpl extends LayoutCouponListItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps the ids of the six child views to slots 1 to 6; only the root card at slot 0 is found
     * by tag.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    // views
    @NonNull
    public final CardView rootCard;

    static {
        // view id -> index in the bindings array
        viewIdMap.put(2131297070, 1);
        viewIdMap.put(2131298111, 2);
        viewIdMap.put(2131298110, 3);
        viewIdMap.put(2131298086, 4);
        viewIdMap.put(2131298053, 5);
        viewIdMap.put(2131297014, 6);
    }

    /**
     * Any nonzero value means a pass is pending: -1 at construction, 0x1 after invalidateAll, 0
     * after executeBindings.
     */
    public long dirtyFlags = -1L;

    public LayoutCouponListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, a pass only clears the flag.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public LayoutCouponListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Hands slots 1 to 6 to the base class in its own parameter order, which differs from slot
        // order, so each cast must match the view type at that slot.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[6]
                , (AppCompatImageView) bindings[1]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[2]
        );
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
