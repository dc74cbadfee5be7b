/*
 * Binds a layout with a ConstraintLayout root, eight id-tagged views, and no includes or
 * variables. mapBindings fills a nine-slot array from the id table, and the constructor casts
 * slots 1 to 8 into the superclass fields and clears the root's tag. Because there are no values
 * to push into views, the bind cycle only sets and clears one dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityJiuMallAddressBindingImpl extends ActivityJiuMallAddressBinding {

    /**
     * Null because this layout has no included layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to the slot its view takes in the array, and slot 0 is left for the root.
        sViewsWithIds.put(2131296603, 1);
        sViewsWithIds.put(2131296404, 2);
        sViewsWithIds.put(2131297937, 3);
        sViewsWithIds.put(2131297160, 4);
        sViewsWithIds.put(2131296368, 5);
        sViewsWithIds.put(2131296369, 6);
        sViewsWithIds.put(2131296602, 7);
        sViewsWithIds.put(2131296596, 8);
    }

    public final ConstraintLayout rootLayout;
    /**
     * -1 marks everything pending until invalidateAll sets bit 4.
     */
    public long mDirtyFlags = -1L;

    public ActivityJiuMallAddressBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ActivityJiuMallAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count. The casts follow the superclass parameter order, so the
        // slot numbers appear out of order.
        super(bindingComponent, root, 0, (LinearLayout) bindings[5], (ConstraintLayout) bindings[6], (ImageView) bindings[2], (AppCompatButton) bindings[8], (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[1], (View) bindings[4], (AppCompatTextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // With no includes, the own flag is the whole answer.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the only bit this binding sets, and any nonzero value reports pending work.
            mDirtyFlags = 4L;
        }

        this.requestRebind();
    }
}
