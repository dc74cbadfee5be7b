/*
 * Wraps an inflated layout. The two-argument constructor runs mapBindings over four slots. The
 * second constructor casts slot 0 to the root ConstraintLayout and slots 1 to 3 to a card, an
 * image and a text view for the base class. The dirty flag starts as all ones. invalidateAll sets
 * it to 1 and requests a rebind, and hasPendingBindings reports true until executeBindings sets it
 * to zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/**
 * Has no bound variables: executeBindings only clears the dirty flags, so a rebind changes no
 * view.
 */
public class LayoutMallThemeEndItemBindingImpl extends LayoutMallThemeEndItemBinding {

    public static final IncludedLayouts includes = null;
    /**
     * Each entry maps a view id to its slot in the bindings array. With the root at slot 0, the
     * three entries fill slots 1 to 3, which is why mapBindings is given 4.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131296515, 1);
        viewIdMap.put(2131297032, 2);
        viewIdMap.put(2131298028, 3);
    }

    public final ConstraintLayout rootLayout;

    public LayoutMallThemeEndItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }

    public LayoutMallThemeEndItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing is observed. Each cast must match the view type in
        // its slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (CardView) bindings[1]
                , (AppCompatImageView) bindings[2]
                , (AppCompatTextView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Lowers the all-ones starting flag to 1 and schedules the first pass, which only clears
        // it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value keeps hasPendingBindings true until the next executeBindings
            // clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

}
