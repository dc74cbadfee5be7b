/*
 * Binds a card list item whose flag image is shown or removed from the layout by one boolean.
 * setVisible stores the value, sets bit 1, notifies observers and requests a rebind, while
 * invalidateAll sets bit 2. executeBindings reads and clears the bits under the lock and updates
 * the flag only when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaro.stayfun_dev.R;

public class LayoutCreditCardListItemBindingImpl extends ImageTextFlagBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public final CardView cardRoot;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // The check image and the filter text are found by id at slots 2 and 3; the card root and
        // the flag image come from tagged slots 0 and 1.
        sViewsWithIds.put(R.id.check_flag, 2);
        sViewsWithIds.put(R.id.text_filter, 3);
    }

    public LayoutCreditCardListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public LayoutCreditCardListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (AppCompatImageView) bindings[1]
        );
        this.cardRoot = (CardView) bindings[0];
        this.cardRoot.setTag((Object) null);
        this.flag.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-rebind bit; together with bit 1 it forms mask 3, so the first pass
            // after construction always applies the flag's visibility.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Zeroing the copy under the lock lets a concurrent setVisible call set its bit again
            // and schedule a new pass.
            this.mDirtyFlags = 0L;
        }

        boolean visible = this.visible;
        long flag = dirtyFlags & 3L;
        // Starts as 0, which is View.VISIBLE. Example: setVisible(false) leaves dirtyFlags at 1; 1
        // & 3 is nonzero, so the flag image becomes GONE and no longer takes space.
        int visibleFlag = 0;
        if (flag != 0L) {
            if ((dirtyFlags & 3L) != 0L) {
                if (visible) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            if (!visible) {
                visibleFlag = View.GONE;
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            this.flag.setVisibility(visibleFlag);
        }

    }
}
