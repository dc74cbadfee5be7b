/*
 * Binds the checkout header layout: a LinearLayout root with twenty child views that mapBindings
 * finds through the id table and places in a twenty-one-slot array. The three-argument constructor
 * casts each slot into the parameter position the base class expects, clears the root's tag,
 * registers the root and marks the binding dirty. There are no variables, so executeBindings only
 * resets the flag that invalidateAll sets and hasPendingBindings checks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import zendesk.chat.R;

public class LayoutNewCheckoutJiuMallHeaderBindingImpl extends LayoutNewCheckoutJiuMallHeaderBinding  {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each of the twenty ids maps to a distinct slot from 1 to 20. Slot 0 is kept for the
        // root, which is why mapBindings is asked for 21 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296956, 1);
        sViewsWithIds.put(2131296994, 2);
        sViewsWithIds.put(2131297959, 3);
        sViewsWithIds.put(2131297877, 4);
        sViewsWithIds.put(2131297751, 5);
        sViewsWithIds.put(2131297156, 6);
        sViewsWithIds.put(2131296549, 7);
        sViewsWithIds.put(2131296548, 8);
        sViewsWithIds.put(2131297750, 9);
        sViewsWithIds.put(2131296358, 10);
        sViewsWithIds.put(2131297768, 11);
        sViewsWithIds.put(2131297958, 12);
        sViewsWithIds.put(2131297292, 13);
        sViewsWithIds.put(2131297158, 14);
        sViewsWithIds.put(2131296550, 15);
        sViewsWithIds.put(2131297752, 16);
        sViewsWithIds.put(2131297094, 17);
        sViewsWithIds.put(2131297767, 18);
        sViewsWithIds.put(2131298018, 19);
        sViewsWithIds.put(R.id.line3, 20);
    }
    // views
    public final LinearLayout root;
    /**
     * All bits are set at first; the constructor's call to invalidateAll replaces this with 1.
     */
    public long mDirtyFlags = -1L;

    public LayoutNewCheckoutJiuMallHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public LayoutNewCheckoutJiuMallHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of id order; for example, slot 10 goes first and slot 1 fifth. The
        // cast on each slot must match the type of the view at that id, or construction fails with
        // a ClassCastException.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[10]
            , (ConstraintLayout) bindings[8]
            , (LinearLayout) bindings[7]
            , (ConstraintLayout) bindings[15]
            , (ImageView) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (ConstraintLayout) bindings[17]
            , (View) bindings[6]
            , (View) bindings[14]
            , (View) bindings[20]
            , (TextView) bindings[13]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[16]
            , (TextView) bindings[18]
            , (TextView) bindings[11]
            , (TextView) bindings[4]
            , (TextView) bindings[12]
            , (AppCompatTextView) bindings[3]
            , (TextView) bindings[19]
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Executes the pending bindings.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    /**
     * Indicates if the layout or one of its included layouts has pending
     * data binding updates.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks all bindings as dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 1 is the only dirty bit used here, and any nonzero value makes hasPendingBindings
            // return true.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
