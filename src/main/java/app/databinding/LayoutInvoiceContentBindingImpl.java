/*
 * Binds the invoice-type card, where two booleans drive visibility: primaryEnabled controls the
 * image in slot 2 and primaryText, and secondaryEnabled controls secondaryText. Each setter stores
 * its value, sets its own dirty bit (0x1 or 0x2) and requests a rebind. invalidateAll() sets 0x4,
 * which both masks 0x5 and 0x6 include, so it refreshes both groups. executeBindings() takes and
 * clears the flags under the lock and touches only the views whose group is dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutInvoiceContentBindingImpl extends LayoutInvoiceContentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout mainLayout;
    public final AppCompatImageView imageView;

    static {
        // Slots 4 to 12 come from this table. Slots 0 to 3 are the root and the three views with
        // bound visibility, which mapBindings finds from their binding tags.
        sViewsWithIds.put(2131298116, 4);
        sViewsWithIds.put(2131298113, 5);
        sViewsWithIds.put(2131297071, 6);
        sViewsWithIds.put(2131297156, 7);
        sViewsWithIds.put(2131298170, 8);
        sViewsWithIds.put(2131296257, 9);
        sViewsWithIds.put(2131297935, 10);
        sViewsWithIds.put(2131296355, 11);
        sViewsWithIds.put(2131296356, 12);
    }

    public LayoutInvoiceContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: the root plus twelve child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public LayoutInvoiceContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the inflated view's class or construction throws. typeSelector
        // comes from slot 9, container from 12, typeLabel from 10, primaryText from 1, hintView
        // from 5 and secondaryText from 3.
        super(bindingComponent, root, 0
                , (CardView) bindings[9]
                , (View) bindings[11]
                , (LinearLayout) bindings[12]
                , (AppCompatImageView) bindings[6]
                , (View) bindings[7]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[4]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[3]
        );
        this.mainLayout = (LinearLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.imageView = (AppCompatImageView) bindings[2];
        this.imageView.setTag(null);
        // These two views carry bound visibility, so their binding tags are cleared like those of
        // the root and the image.
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Primary setting enabled setter 
    @Override
    public void setPrimaryEnabled(boolean value) {
        this.primaryEnabled = value;
        synchronized (this) {
            // The OR keeps a pending secondary or invalidate bit, so one pass can apply several
            // changes.
            mDirtyFlags |= 0x01L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    // Secondary setting enabled setter 
    @Override
    public void setSecondaryEnabled(boolean value) {
        this.secondaryEnabled = value;
        synchronized (this) {
            mDirtyFlags |= 0x02L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and zero under the lock. A setter that runs mid-pass sets its bit on the fresh
            // field and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean primaryEnabled = this.primaryEnabled;
        boolean secondaryEnabled = this.secondaryEnabled;
        int PrimaryViewGone = 0;
        int SecondaryViewGone = 0;

        // 0x5 is the primary bit plus the invalidate bit. The 0x6 mask below is the secondary bit
        // plus the invalidate bit.
        if ((dirtyFlags & 0x05L) != 0) {


                if (primaryEnabled) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x08L;
                }
        }
        if ((dirtyFlags & 0x06L) != 0) {


                if (secondaryEnabled) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
        }

        if ((dirtyFlags & 0x05L) != 0) {

            PrimaryViewGone = primaryEnabled ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x06L) != 0) {

            SecondaryViewGone = secondaryEnabled ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x05L) != 0) {

            // Example: setPrimaryEnabled(false) alone leaves flags 0x1. Since 0x1 & 0x5 is 1, the
            // image and primaryText go GONE. Since 0x1 & 0x6 is 0, secondaryText keeps its current
            // visibility.
            this.imageView.setVisibility(PrimaryViewGone);
            this.primaryText.setVisibility(PrimaryViewGone);
        }
        if ((dirtyFlags & 0x06L) != 0) {

            this.secondaryText.setVisibility(SecondaryViewGone);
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
            // Assigned rather than ORed, since 0x4 already falls inside both masks and so covers
            // both groups.
            mDirtyFlags = 0x04L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
