/*
 * Binds a rating card whose CardView root holds a title text, a RatingBar and two
 * AppCompatButtons, and hands them to RatingBinding. No values are bound, so the methods only set,
 * test and clear dirty bit 0x1, and the constructor ends by queueing a first rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class RatingCardBinding extends RatingBinding {

    public static final IncludedLayouts INCLUDES = null;
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131298120, 1);
        viewsWithIds.put(R.id.rating_bar, 2);
        viewsWithIds.put(2131296483, 3);
        viewsWithIds.put(2131296480, 4);
    }
    // views
    public final androidx.cardview.widget.CardView cardView;

    public RatingCardBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots are the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, viewsWithIds));
    }
    public RatingCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments run in reverse slot order, from slot 4 down to slot 1, to match the
        // parent's parameter order. A wrong index or type fails the cast at construction.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.RatingBar) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
