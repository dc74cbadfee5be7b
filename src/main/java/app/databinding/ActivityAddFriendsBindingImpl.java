/*
 * Binds the add-friends layout: a root LinearLayout, one included toolbar layout and nine views
 * found by id, all located in one pass over the view tree and handed to the base class. It has no
 * binding expressions of its own, so invalidateAll, hasPendingBindings and executeBindings only
 * track one dirty-flag word and pass each call on to the included toolbar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ActivityAddFriendsBindingImpl extends ActivityAddFriendsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout mainLayout;

    public ActivityAddFriendsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and fills an 11-slot array using the include and id
        // tables set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    static {
        // Eleven slots: 0 for the root, 1 for the included toolbar binding, 2 to 10 for the views
        // listed in sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0
                , new String[] {"layout_stoolbar"}
                , new int[] {1}
                , new int[] {R.layout.layout_stoolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297056, 2);
        sViewsWithIds.put(2131296731, 3);
        sViewsWithIds.put(2131296995, 4);
        sViewsWithIds.put(2131296577, 5);
        sViewsWithIds.put(2131297917, 6);
        // Slot numbers here must agree with the indices read in the three-argument constructor;
        // R.id.contact_list lands in slot 7, which is cast to RecyclerView, and
        // R.id.selected_count_text in slot 10, which is cast to TextView.
        sViewsWithIds.put(R.id.contact_list, 7);
        sViewsWithIds.put(2131298159, 8);
        sViewsWithIds.put(2131297480, 9);
        sViewsWithIds.put(R.id.selected_count_text, 10);
    }
    public ActivityAddFriendsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[5]
                , (EditText) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[2]
                , (RecyclerView) bindings[9]
                , (RecyclerView) bindings[7]
                , (LayoutStoolbarBinding) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[10]
                , (View) bindings[8]
        );
        this.mainLayout = (LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find the root view.
        this.mainLayout.setTag(null);
        setContainedBinding(this.includedLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks this binding as pending; the toolbar is invalidated as well
            // so its own bindings run again.
            mDirtyFlags = 0x02L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.includedLayout);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
