/*
 * Binds a small item layout, a ConstraintLayout with an image and a text view, on top of
 * LayoutJiuHashTagBinding, with no variables to bind. It has one dirty bit. The constructor maps
 * the views and invalidates. executeBindings only clears the bit, so this binding never writes to
 * its views itself.
 */
package app.databinding;

import android.view.View;

public class ImageTextItemBinding extends LayoutJiuHashTagBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 1 and slot 2 are the two views found by id; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131298009, 1);
        sViewsWithIds.put(2131297023, 2);
    }

    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ImageTextItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ImageTextItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // Slot 2, the image, goes first because the superclass parameters come in that order, not
        // in slot order.
        super(bindingComponent, root_, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[1]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole binding pass; hasPendingBindings then returns false until
        // the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
