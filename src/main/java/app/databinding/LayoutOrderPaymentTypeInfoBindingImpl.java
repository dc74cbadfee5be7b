/*
 * Binds a layout whose root is a LinearLayoutCompat and which has no bound variables. The short
 * constructor has mapBindings fill eight slots: the tagged root goes in slot 0 and the id-mapped
 * views in slots 1 to 7. It then hands them to the long constructor, which passes seven views to
 * the base class and keeps the root itself. Binding state is the single dirtyFlags word:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and executeBindings
 * only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import zendesk.chat.R;

public class LayoutOrderPaymentTypeInfoBindingImpl extends LayoutOrderPaymentTypeInfoBinding {

    public static final IncludedLayouts includes = null;
    /**
     * Each entry maps a view id to its slot in the bindings array, and slot 0 is left for the
     * root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131298115, 1);
        viewIdMap.put(2131298014, 2);
        viewIdMap.put(2131296947, 3);
        viewIdMap.put(2131297158, 4);
        viewIdMap.put(2131296547, 5);
        viewIdMap.put(R.id.line3, 6);
        viewIdMap.put(2131296551, 7);
    }

    public final LinearLayoutCompat rootMenu;

    public LayoutOrderPaymentTypeInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The slot count of 8 must be one more than the highest slot in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }

    public LayoutOrderPaymentTypeInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base parameters take slots 5, 7, 3, 4, 6, 2, 1 in that order. Two LinearLayouts, two
        // Views and two text views let a misordering compile silently.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[7]
                , (ImageView) bindings[3]
                , (View) bindings[4]
                , (View) bindings[6]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        this.rootMenu = (LinearLayoutCompat) bindings[0];
        this.rootMenu.setTag(null);
        setRootTag(root);
        // The binding starts with one pending bind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
