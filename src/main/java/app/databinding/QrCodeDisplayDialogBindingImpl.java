/*
 * Binds a dialog layout that shows an image, two text views, a submit button and one more text
 * view, all found by id and passed to the QrCodeDisplayDialogBinding fields, while the root is
 * kept here. No values are bound, so the flag methods only track whether a pass is due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class QrCodeDisplayDialogBindingImpl extends QrCodeDisplayDialogBinding {

    public static final IncludedLayouts includes = null;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 1 to 5 are id-mapped; R.id.bt_submit goes to slot 4, which holds the
        // AppCompatButton passed first to the base.
        viewIdMap.put(2131297456, 1);
        viewIdMap.put(2131297297, 2);
        viewIdMap.put(2131297323, 3);
        viewIdMap.put(R.id.bt_submit, 4);
        viewIdMap.put(2131297823, 5);
    }

    public final ConstraintLayout rootLayout;

    public QrCodeDisplayDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 plus the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }

    public QrCodeDisplayDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order, so each
        // cast names its own slot.
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[4]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (AppCompatImageView) bindings[1]
                , (TextView) bindings[5]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A nonzero flag keeps hasPendingBindings true until the next executeBindings.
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
            // Clearing is the whole pass, since this layout has no bound expressions.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

}
