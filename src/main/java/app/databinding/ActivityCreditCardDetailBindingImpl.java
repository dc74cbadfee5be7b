/*
 * Binds a layout with no variables: the root ConstraintLayout fills slot 0, and twelve views found
 * by id fill slots 1 to 12. The views are passed by position to the base constructor. The
 * constructor ends with invalidateAll, which marks the binding dirty and requests a rebind.
 * executeBindings then only clears the flags and sets no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout activity_credit_card_detail: the card detail views of ActivityCreditCardDetailBinding.
 */
public class ActivityCreditCardDetailBindingImpl extends ActivityCreditCardDetailBinding {

    /**
     * With no includes, every slot except the root comes from sViewsWithIds.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each slot number here must equal the index the constructor casts. For example,
        // R.id.toolbar maps to 7, and bindings[7] becomes the Toolbar argument.
        sViewsWithIds.put(R.id.action_button, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.check_box, 3);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.message_layout, 5);
        sViewsWithIds.put(R.id.panel, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.subtitle_text, 8);
        sViewsWithIds.put(R.id.detail_text, 9);
        sViewsWithIds.put(R.id.date_text, 10);
        sViewsWithIds.put(R.id.content, 11);
        sViewsWithIds.put(R.id.divider, 12);
    }

    public final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 1.
     */
    public long mDirtyFlags = -1L;

    public ActivityCreditCardDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is the root slot plus the twelve id slots, 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public ActivityCreditCardDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observed-field bits exist, so only the bit from
        // invalidateAll is ever used.
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (AppCompatCheckBox) bindings[3]
                , (AppCompatImageView) bindings[4]
                , (ConstraintLayout) bindings[5]
                , (CardView) bindings[6]
                , (Toolbar) bindings[7]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[11]
                , (View) bindings[12]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock makes hasPendingBindings report false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding pending, and 1 is the only bit this class sets.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
