/*
 * Binds a search list item with two text views found by id, passing them to the
 * LayoutStoreSearchListItemBinding fields and keeping the root ConstraintLayout here. No values
 * are bound, so invalidateAll only sets a flag and schedules a rebind, and executeBindings just
 * clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class LayoutStoreSearchListItemBindingImpl extends LayoutStoreSearchListItemBinding {

    public static final IncludedLayouts includes = null;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131298089, 1);
        viewIdMap.put(2131298087, 2);
    }

    /**
     * The root is kept here because the base binding receives only the two text views.
     */
    public final ConstraintLayout rootLayout;

    public LayoutStoreSearchListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0 and the id-mapped texts at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }

    public LayoutStoreSearchListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        // Slot 0 holds the root; its tag is cleared once it has been mapped.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used; hasPendingBindings reports true from this point until
            // executeBindings sets the flags back to 0.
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
