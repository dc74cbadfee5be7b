/*
 * Binds the selected-friend detail card without bound variables. mapBindings fills a 4-slot array
 * using viewIdMap, with slot 0 as the root. The three-argument constructor casts the slots to the
 * superclass's card layout, two images and a text view. dirtyFlags holds a single pending-refresh
 * bit between invalidateAll and executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutFriendSelectedDetailBindingImpl extends LayoutFriendSelectedDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // view id -> index in the bindings array
        viewIdMap.put(R.id.avatar_image, 1);
        viewIdMap.put(R.id.cover_image, 2);
        viewIdMap.put(2131297913, 3);
    }

    /**
     * Starts with all bits set; the constructor's final invalidateAll narrows it to 1.
     */
    public long dirtyFlags = -1L;

    public LayoutFriendSelectedDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    @Override
    public void executeBindings() {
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

    public LayoutFriendSelectedDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The root in slot 0 also serves as the card layout, and slot 2 (cover_image) is passed
        // before slot 1 (avatar_image).
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
        );
        // cardLayout is the field the superclass stored from slot 0, so this clears the root's tag
        // before setRootTag attaches the binding.
        this.cardLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
