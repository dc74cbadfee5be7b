/*
 * Applies four section flags of an order list row to its views. Each setter stores its flag, sets
 * its own dirty bit, notifies its property id and requests a rebind. executeBindings then takes
 * the bits under the lock, computes a color, a drawable and three visibilities, and writes only
 * the views whose bit, or the full-rebind bit from invalidateAll, is set. The header drives the
 * icon background and the location text color; the footer, tags and details flags drive
 * visibilities.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import resources.ContextDrawables;
import adapters.ViewBindingAdapter;

public class LayoutOrderListAllTypeBindingImpl extends LayoutOrderListAllTypeBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids map indices 7 to 16. Indices 0 to 6, the root and the six views this binding
        // updates, are not in the table.
        sViewsWithIds.put(R.id.card_view, 7);
        sViewsWithIds.put(R.id.action_icon, 8);
        sViewsWithIds.put(2131298046, 9);
        sViewsWithIds.put(R.id.price_view, 10);
        sViewsWithIds.put(2131298047, 11);
        sViewsWithIds.put(2131297156, 12);
        sViewsWithIds.put(R.id.date_view, 13);
        sViewsWithIds.put(2131297954, 14);
        sViewsWithIds.put(R.id.rating_view, 15);
        sViewsWithIds.put(2131298230, 16);
    }

    /**
     * The root row at index 0, which is separate from the base rootLayout taken from index 16.
     */
    public final ConstraintLayout rootLayout2;
    /**
     * Index 2, shown or hidden by the footer flag. It is not the base detailsLayout at index 1,
     * which follows the details flag.
     */
    public final LinearLayout detailLayout;
    public long mDirtyFlags = -1L;

    public LayoutOrderListAllTypeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    @Override
    public void setHeaderVisible(boolean value) {
        this.headerVisible = value;

        synchronized(this) {
            // Bits per flag: details 1, header 2, tags 4, footer 8. invalidateAll sets 16.
            mDirtyFlags |= 2L;
        }

        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setFooterVisible(boolean value) {
        this.footerVisible = value;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }

        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setTagsVisible(boolean value) {
        this.tagsVisible = value;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }

        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public  void  setDetailsVisible(boolean value) {
        this.detailsVisible = value;
        synchronized (this) {
            mDirtyFlags |= 1L;

        }

        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public LayoutOrderListAllTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[7], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[8], (View) bindings[12], (RecyclerView) bindings[6], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[3], (View) bindings[5], (ConstraintLayout) bindings[16], (LinearLayout) bindings[1]);
        // Indices 0 to 6 have their tags cleared; these are exactly the root and the six views
        // executeBindings writes.
        this.iconView.setTag(null);
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.detailLayout = (LinearLayout) bindings[2];
        this.detailLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.locationView.setTag(null);
        this.divider.setTag(null);
        this.detailsLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        boolean dynamicDetailsVisible = this.detailsVisible;
        boolean dynamicHeaderVisible = this.headerVisible;
        boolean dynamicTagsVisible = this.tagsVisible;
        boolean dynamicFooterVisible = this.footerVisible;

        // Each mask includes bit 16, which invalidateAll() sets to force a full rebind
        long detailsFlags = dirtyFlags & 0x11L;
        // Throughout, 0 is View.VISIBLE and 8 is View.GONE. A default of 0 is used only when the
        // matching view is not written.
        int isFooterVisible = 0;
        int isDetailsVisible;

        if (detailsFlags != 0L) {
            if (detailsFlags != 0L) {
                dirtyFlags |= dynamicDetailsVisible ? 1024L : 512L;
            }
            if (!dynamicDetailsVisible) {
                isDetailsVisible = 8;
            } else {
                isDetailsVisible = 0;
            }
        } else {
            isDetailsVisible = 0;
        }

        long headerFlags = dirtyFlags & 0x12L;
        int dynamicHeaderTextTint;
        Drawable dynamicHeaderIcon;
        if (headerFlags != 0L) {
            if (headerFlags != 0L) {
                long tintFlags;
                long iconFlags;
                if (dynamicHeaderVisible) {
                    tintFlags = dirtyFlags | 0x40L;
                    iconFlags = 256L;
                } else {
                    tintFlags = dirtyFlags | 0x20L;
                    iconFlags = 128L;
                }
                dirtyFlags = tintFlags | iconFlags;
            }

            // Example: headerVisible true gives highlight_orange text and the yellow arrow, while
            // false gives inactive_grey and the grey arrow. Both are resolved on every header
            // rebind, including the first one after invalidateAll, when the flag is still false.
            dynamicHeaderTextTint = getColorFromResource(this.locationView, dynamicHeaderVisible ? R.color.highlight_orange : R.color.inactive_grey);
            Context iconContext;
            int iconResource;
            if (dynamicHeaderVisible) {
                iconContext = this.iconView.getContext();
                iconResource = R.drawable.ic_arrow_down_yellow;
            } else {
                iconContext = this.iconView.getContext();
                iconResource = R.drawable.ic_arrow_down_grey;
            }
            // Loaded through ContextDrawables with the icon view's own context. The result is
            // applied as a background, not as an image source.
            dynamicHeaderIcon = ContextDrawables.getDrawable(iconContext, iconResource);

        } else {
            // The null and 0 here are never applied, because the write below checks the same bits.
            dynamicHeaderIcon = null;
            dynamicHeaderTextTint = 0;
        }

        long tagsFlags = dirtyFlags & 0x14L;
        int isTagsVisible;
        if (tagsFlags != 0L) {
            if (tagsFlags != 0L) {
                dirtyFlags |= dynamicTagsVisible ? 16384L : 8192L;
            }

            if (!dynamicTagsVisible) {
                isTagsVisible = 8;
            } else {
                isTagsVisible = 0;
            }
        } else {
            isTagsVisible = 0;
        }

        long footerFlags = dirtyFlags & 0x18L;
        if (footerFlags != 0L) {
            if (footerFlags != 0L) {
                dirtyFlags |= dynamicFooterVisible ? 4096L : 2048L;
            }

            // Example: after only setFooterVisible(false), the flags are 8, so only this branch
            // matches and detailLayout is set to 8 (View.GONE). The other views keep their current
            // state.
            isFooterVisible = dynamicFooterVisible ? 0 : 8;
        }

        // Each write repeats the mask of its branch above, so a view is touched only when its own
        // flag or the full-rebind bit changed.
        if ((0x12L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setBackground(this.iconView, dynamicHeaderIcon);
            this.locationView.setTextColor(dynamicHeaderTextTint);
        }

        if ((dirtyFlags & 0x18L) != 0L) {
            this.detailLayout.setVisibility(isFooterVisible);
        }

        // The recycler view and the divider always share one visibility.
        if ((dirtyFlags & 0x14L) != 0L) {
            this.recyclerView.setVisibility(isTagsVisible);
            this.divider.setVisibility(isTagsVisible);
        }

        if ((dirtyFlags & 0x11L) != 0L) {
            this.detailsLayout.setVisibility(isDetailsVisible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces any pending setter bits instead of adding to them. Nothing is lost,
            // because the full-rebind bit makes every branch run from the current flag values.
            mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

}
