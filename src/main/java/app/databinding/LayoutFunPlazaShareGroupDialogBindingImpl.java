/*
 * Binds the share-group dialog layout, which has no bound variables. The static id table places
 * seven child views in slots 1 to 7, the ConstraintLayout root sits in slot 0, and the constructor
 * casts these views into the base's parameters. The single dirty bit only records that a pass is
 * pending; executeBindings() clears it without touching any view.
 */
package app.databinding;

import android.view.View;

public class LayoutFunPlazaShareGroupDialogBindingImpl extends LayoutFunPlazaShareGroupDialogBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296467, 1);
        sViewsWithIds.put(R.id.input_error, 2);
        sViewsWithIds.put(R.id.input_hint, 3);
        sViewsWithIds.put(R.id.input_title, 4);
        sViewsWithIds.put(2131298004, 5);
        sViewsWithIds.put(R.id.input_text, 6);
        sViewsWithIds.put(R.id.positive, 7);
    }

    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LayoutFunPlazaShareGroupDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus the seven ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public LayoutFunPlazaShareGroupDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // Slots go out of numeric order to follow the base's parameter order. The close button is
        // slot 1, positive is 7 and inputText is 6, and the four text views run from slot 5 down
        // to 2.
        super(bindingComponent, root_, 0, (androidx.appcompat.widget.AppCompatImageButton) bindings[1], (androidx.appcompat.widget.AppCompatButton) bindings[7], (androidx.appcompat.widget.AppCompatEditText) bindings[6], (androidx.appcompat.widget.AppCompatTextView) bindings[5], (androidx.appcompat.widget.AppCompatTextView) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[2]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings() true until the next
                // executeBindings().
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
