/*
 * Binds a card layout with a circular avatar, two image views and three text views, and binds no
 * variables. mapBindings fills seven slots: slot 0 is the CardView root, kept here as cardRoot,
 * and the static table assigns slots 1 to 6 by view id. executeBindings only clears the dirty
 * flag, so a rebind changes no view after construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class CircleAvatarCardBinding extends AvatarBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * View id to slot index table, read by mapBindings and filled once in the static block.
     */
    public static final SparseIntArray SPARSE_INT_ARRAY;
    public final CardView cardRoot;

    public long dirtyBits;

    public CircleAvatarCardBinding(final DataBindingComponent component, final View root) {
        this(component, root, mapBindings(component, root, 7, INCLUDES, SPARSE_INT_ARRAY));
    }

    public CircleAvatarCardBinding(final DataBindingComponent component, final View root, final Object[] outBuffers) {
        super(component, root, 0, (AppCompatImageView) outBuffers[5], (CircleImageView) outBuffers[4], (AppCompatImageView) outBuffers[1], (AppCompatTextView) outBuffers[6], (AppCompatTextView) outBuffers[3], (AppCompatTextView) outBuffers[2]);
        // -1 counts as pending; invalidateAll narrows it to 1, which stays pending until
        // executeBindings runs.
        this.dirtyBits = -1;
        cardRoot = (CardView) outBuffers[0];
        cardRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // With no bound variables, a pass only marks the binding clean under the lock.
        synchronized (this) {
            this.dirtyBits = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyBits != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyBits = 1;
        }
        // Schedules the pass that clears the flag set just above.
        requestRebind();
    }

    static {
        (SPARSE_INT_ARRAY = new SparseIntArray()).put(2131297070, 1);
        CircleAvatarCardBinding.SPARSE_INT_ARRAY.put(2131298111, 2);
        CircleAvatarCardBinding.SPARSE_INT_ARRAY.put(2131298110, 3);
        CircleAvatarCardBinding.SPARSE_INT_ARRAY.put(R.id.avatar_view, 4);
        CircleAvatarCardBinding.SPARSE_INT_ARRAY.put(2131297014, 5);
        CircleAvatarCardBinding.SPARSE_INT_ARRAY.put(2131297984, 6);
    }
}
