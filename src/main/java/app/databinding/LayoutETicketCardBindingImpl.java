/*
 * Binds the e-ticket card layout, whose views carry no bound variables. mapBindings walks the
 * inflated tree into a 15-slot array: slot 0 is the root LinearLayout, and slots 1 to 14 are the
 * views whose ids sViewsWithIds lists. The constructor casts each slot and passes it by position
 * to the LayoutETicketCardBinding superclass. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the instance lock, so the pending state is a single flag
 * that is set and cleared.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public class LayoutETicketCardBindingImpl extends LayoutETicketCardBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled by the static block at the end of the class, which runs at class initialization
     * before any constructor reads it.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public LayoutETicketCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public LayoutETicketCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 1 (top_layout)
        // goes first as a CardView and slot 14 (card_balance) goes second. A view whose class
        // differs from its cast throws ClassCastException here.
        super(bindingComponent, root, 0
                , (CardView) bindings[1]
                , (TextView) bindings[14]
                , (LinearLayout) bindings[13]
                , (ImageView) bindings[2]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[12]
                , (TextView) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[11]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Tags the root view with this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No variables are bound here, so executeBindings() has nothing to apply beyond clearing the flags.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        super.requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Each slot number must match the index the constructor casts; 14 is the highest, so
        // mapBindings is given an array size of 15.
        sViewsWithIds.put(R.id.top_layout, 1);
        sViewsWithIds.put(R.id.card_selectable, 2);
        sViewsWithIds.put(R.id.card_draggable, 3);
        sViewsWithIds.put(R.id.card_expand_arrow, 4);
        sViewsWithIds.put(R.id.card_delete_arrow, 5);
        sViewsWithIds.put(R.id.card_list, 6);
        sViewsWithIds.put(R.id.card_name, 7);
        sViewsWithIds.put(R.id.card_number_extended, 8);
        sViewsWithIds.put(R.id.card_expiry, 9);
        sViewsWithIds.put(R.id.card_decline_count, 10);
        sViewsWithIds.put(R.id.card_vault_id, 11);
        sViewsWithIds.put(R.id.card_expand_layout, 12);
        sViewsWithIds.put(R.id.card_type_name, 13);
        sViewsWithIds.put(R.id.card_balance, 14);
    }
}
