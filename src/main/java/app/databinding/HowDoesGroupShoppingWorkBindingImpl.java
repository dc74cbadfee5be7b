/*
 * Maps thirteen views and a LinearLayout root onto HowDoesGroupShoppingWorkBinding and binds no
 * variables. The constructor maps the tree into 14 slots through the id table, passes every slot
 * to the superclass, clears one view's tag, registers the root and invalidates. The dirty flag is
 * the only state: invalidateAll sets it, executeBindings clears it and hasPendingBindings reports
 * whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class HowDoesGroupShoppingWorkBindingImpl extends HowDoesGroupShoppingWorkBinding {

    public static final IncludedLayouts INCLUDES = null;
    public static final SparseIntArray viewsWithIds;
    static {
        // Ids map to slots 1 to 13; slot 0 is the root, cast to LinearLayout in the constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.name_edit_container, 1);
        viewsWithIds.put(2131296929, 2);
        viewsWithIds.put(2131296866, 3);
        viewsWithIds.put(R.id.name_label, 4);
        viewsWithIds.put(2131297760, 5);
        viewsWithIds.put(R.id.bio_action_text, 6);
        viewsWithIds.put(R.id.email_label, 7);
        viewsWithIds.put(R.id.email_edit_button, 8);
        viewsWithIds.put(R.id.bio_edit_text, 9);
        viewsWithIds.put(R.id.name_edit_text, 10);
        viewsWithIds.put(R.id.email_save_button, 11);
        viewsWithIds.put(R.id.bio_label, 12);
        viewsWithIds.put(R.id.bio_text, 13);
    }

    public HowDoesGroupShoppingWorkBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, INCLUDES, viewsWithIds));
    }
    public HowDoesGroupShoppingWorkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameters, not slot order, and each cast must match
        // the inflated widget type.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            );
        this.infoLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
