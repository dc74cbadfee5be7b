/*
 * Binds a summary list item to the flag dirty, which picks the name text's color and the cover
 * image's drawable. mapBindings fills nine slots: the FrameLayout root at 0, slots 1 and 2 with no
 * id entry, and six id-mapped views at 3 to 8. executeBindings takes and clears the flags under
 * the lock. When bit 0x1 or 0x2 is set, it resolves both values and writes them.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvaro.stayfun_dev.R;

import adapters.ViewDrawables;
import resources.ContextDrawables;

public class LayoutJiuSummaryListItemBindingImpl extends LayoutJiuSummaryListItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.card_back_view, 3);
        sViewsWithIds.put(R.id.collapsed_card_back_view, 4);
        sViewsWithIds.put(R.id.press, 5);
        sViewsWithIds.put(R.id.reservation_input, 6);
        sViewsWithIds.put(R.id.switchWidget, 7);
        sViewsWithIds.put(R.id.list, 8);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public LayoutJiuSummaryListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public LayoutJiuSummaryListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (card_back_view) is cast to CardView, slot 7 (switchWidget) to plain View and
        // slot 8 (list) to RecyclerView; a view of another type in those slots makes the casts
        // throw.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.view.View) bindings[7]
            );
        // The cover image and the name text, whose tags are cleared here along with the root's,
        // are the views executeBindings writes to.
        this.coverImage.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so the first executeBindings resolves and applies
                // both values.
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
        // Snapshot and reset under the lock so bits set during this pass are kept for the next
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dirtyDrawable = false;
        Drawable drawableBackgroundAndroidColorAndroidDrawableDrawableAndroidColorAndroidColorDrawable = null;
        int androidColorBlackAndroidColorBlack = 0;

        // Read once so the color and the drawable agree even if dirty changes during the pass.
        dirtyDrawable = dirty;
        if ((dirtyFlags & 0x3L) != 0) {
                if ((dirtyFlags & 0x3L) != 0) {
                    // Sets 0x8 and 0x20 when dirty is true, and 0x4 and 0x10 when it is false.
                    if (dirtyDrawable) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                    }
                }


                // text color and image depend on the flag
                androidColorBlackAndroidColorBlack = getColorFromResource(nameText, dirtyDrawable ? R.color.highlight_orange : R.color.label_text_grey);
                // For example, dirty false gives ic_unpaid and label_text_grey, while true gives
                // ic_paid and highlight_orange.
                drawableBackgroundAndroidColorAndroidDrawableDrawableAndroidColorAndroidColorDrawable = dirtyDrawable ? ContextDrawables.getDrawable(coverImage.getContext(), R.drawable.ic_paid) : ContextDrawables.getDrawable(coverImage.getContext(), R.drawable.ic_unpaid);
        }
        // The views are written only when the values were resolved above, never with the null and
        // zero defaults.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewDrawables.setDrawable(this.coverImage, drawableBackgroundAndroidColorAndroidDrawableDrawableAndroidColorAndroidColorDrawable);
            this.nameText.setTextColor(androidColorBlackAndroidColorBlack);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
