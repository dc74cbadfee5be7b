/*
 * Binds an order header layout built from cards, text, images and a list. The constructor maps ten
 * views by the id table, passes them to the superclass, clears the tags of the top card and bottom
 * layout, tags the root and calls invalidateAll(). setLoading() and invalidateAll() mark
 * dirtyFlags under the object's lock and request a rebind. executeBindings() takes and clears
 * those bits under the same lock, then applies the visibility.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun_dev.R;

/**
 * Shows the bottom layout only while loading. No other view is updated in executeBindings().
 */
public class LayoutOrderHeaderWithHistoryBindingImpl extends LayoutOrderHeaderWithHistoryBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardBottom, 2);
        sViewsWithIds.put(R.id.profileText, 3);
        sViewsWithIds.put(R.id.starIcon, 4);
        sViewsWithIds.put(R.id.read, 5);
        sViewsWithIds.put(R.id.cover, 6);
        sViewsWithIds.put(R.id.cardTitleText, 7);
        sViewsWithIds.put(R.id.abstractText, 8);
        // Values are slots 2 to 9 of the mapped array; slot 0 is the top card and slot 1 the
        // bottom layout.
        sViewsWithIds.put(R.id.list, 9);
    }

    /**
     * -1 has every bit set, so work is pending even before the constructor's invalidateAll() runs.
     */
    public long dirtyFlags = -1L;

    public LayoutOrderHeaderWithHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public LayoutOrderHeaderWithHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (CardView) bindings[2]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[4]
            , (RecyclerView) bindings[9]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[5]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[1]
            );
        this.cardTop.setTag(null);
        this.layoutBottom.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLoading(boolean loading) {
        // Written outside the lock; executeBindings() reads the field again, so the pass uses
        // whichever value is current then.
        this.loading = loading;
        synchronized(this) {
            // Bit 0x1 marks loading as changed. invalidateAll() uses 0x2 for a full rebind.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops a pending 0x1 bit, which changes nothing because 0x2 also
                // passes the 0x3 mask.
                dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing while copying means a setLoading() that lands mid-pass leaves a new bit and
            // triggers another pass.
            this.dirtyFlags = 0;
        }
        int viewVisible = 0;
        boolean loading = this.loading;
        // Example: setLoading(true) leaves 0x1, 0x1 & 0x3 is 1, so the bottom layout becomes
        // View.VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

            if ((dirtyFlags & 0x3L) != 0) {
                    if (loading) {
                        dirtyFlags |= 0x8L;
                    } else {
                        dirtyFlags |= 0x4L;
                    }
            }

                // read loading ? View.VISIBLE : View.GONE
                viewVisible = loading ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // When neither bit is set, the bottom layout is left as it is.
            this.layoutBottom.setVisibility(viewVisible);
        }
    }
}
