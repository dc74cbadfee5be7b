/*
 * Concrete binding for the address block. The constructor maps the root and four id-keyed text
 * views into slots 0 to 4, then invalidateAll marks every bit dirty. Each setter stores its value,
 * sets its own bit under the lock and requests a rebind. executeBindings snapshots and clears the
 * flags, then applies visibility when bit 1 or bit 2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout activity_jiu_my_group_order_detail_address, the address block included in the order detail.
 */
public class ActivityJiuMyGroupOrderDetailAddressBindingImpl extends ActivityJiuMyGroupOrderDetailAddressBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.syvaro.stayfun.R.id.delivery_method_text, 1);
        sViewsWithIds.put(com.syvaro.stayfun.R.id.recipient_text, 2);
        sViewsWithIds.put(com.syvaro.stayfun.R.id.phone_text, 3);
        sViewsWithIds.put(com.syvaro.stayfun.R.id.address_text, 4);
    }

    public final ConstraintLayout rootLayout;

    public long mDirtyFlags = -1L;
    public boolean mIsDelivery;
    public boolean mIsMyGroup;

    public ActivityJiuMyGroupOrderDetailAddressBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are five slots: the root at 0 and the four ids at 1 to 4. The count passed to
        // mapBindings must be the highest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ActivityJiuMyGroupOrderDetailAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** Picking the order up shows no recipient, phone or address. */
    @Override
    public void setIsDelivery(boolean isDelivery) {
        // The field is written before bit 2 is set, so a pass that sees the bit also reads the new
        // value.
        this.mIsDelivery = isDelivery;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    public void setIsMyGroup(boolean isMyGroup) {
        this.mIsMyGroup = isMyGroup;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 3 covers bits 1 and 2. For example, setIsDelivery(false) leaves flags 2, and 2 & 3
        // = 2, so all three text views become GONE.
        if ((dirtyFlags & 3L) != 0) {
            int visibility = mIsDelivery ? View.VISIBLE : View.GONE;
            recipientText.setVisibility(visibility);
            phoneText.setVisibility(visibility);
            addressText.setVisibility(visibility);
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
            // Value 7 sets bits 1, 2 and 4. The first pass after construction therefore applies
            // the default false, hiding recipient, phone and address until setIsDelivery(true) is
            // called.
            mDirtyFlags = 7L;
        }
        requestRebind();
    }
}
