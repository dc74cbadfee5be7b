/*
 * Binds a search form layout. The constructor maps the layout's views into an array, passes them
 * to the base class fields and schedules a first rebind. invalidateAll sets a dirty bit and
 * requests a rebind. executeBindings then copies and clears the bits under the object lock and,
 * when bit 0x1 or 0x2 is set, picks the search input background and title visibility from the
 * inherited dirty field.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvaro.stayfun_dev.R;

import adapters.ViewBackgrounds;
import resources.ContextDrawables;

public class SearchBarBindingImpl extends SearchFormBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id gets a fixed slot in the bindings array, and the constructor reads that slot by
        // index, so changing a slot here means changing the matching cast.
        sViewsWithIds.put(R.id.error, 3);
        sViewsWithIds.put(R.id.logo, 4);
        sViewsWithIds.put(R.id.count, 5);
        sViewsWithIds.put(R.id.go, 6);
        sViewsWithIds.put(R.id.search_input, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SearchBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, covering slots 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public SearchBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.searchInput.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);

        setRootTag(root);
        // mDirtyFlags starts as all ones from its initializer, and invalidateAll replaces that
        // with 0x2, so the first executeBindings applies both view updates.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // The flags are copied and reset in one locked step, so an invalidate that arrives during
        // the update sets a fresh bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dirtyDrawable = false;
        Drawable drawableBackground = null;
        int titleVGone = 0;

        dirtyDrawable = dirty;
        // Example: after invalidateAll the copy is 0x2, and 0x2 & 0x3 is nonzero, so the drawable
        // and visibility are computed; with no bits set, both steps are skipped and the views keep
        // their current state.
        if ((dirtyFlags & 0x3L) != 0) {
                if ((dirtyFlags & 0x3L) != 0) {
                    if (dirtyDrawable) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                    }
                }


                // input background depends on the flag
                drawableBackground = ContextDrawables.getDrawable(searchInput.getContext(), dirtyDrawable ? R.drawable.bg_editext_view_with_radius_orange : R.drawable.bg_editext_view_with_radius_gray);
                // title is shown only while the flag is set
                titleVGone = dirtyDrawable ? 0 : 8;
        }
        // Uses the same mask as the block above, so the values applied here are always the ones
        // just computed, never the defaults null and 0.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBackgrounds.setBackground(this.searchInput, drawableBackground);
            this.title.setVisibility(titleVGone);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
