/*
 * Binds a form with user, password and order fields plus two included copies of the same rate-info
 * layout, and coordinates their child bindings with its own. invalidateAll, hasPendingBindings and
 * executeBindings all cascade to both children, so a full refresh of this binding refreshes them
 * too. Its own pass only toggles the visibility of the phoneLayout include from a boolean, then
 * runs each child's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaro.stayfun_dev.R;

public class RateFormBinding extends DualEditBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    static {
        // Size 14 matches the slot count passed to mapBindings. The include entry says the view at
        // slot 1 contains two includes of layout_fubang_rate_info, placed at slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, new String[]{"layout_fubang_rate_info", "layout_fubang_rate_info"}, new int[]{2, 3}, new int[]{R.layout.layout_fubang_rate_info, R.layout.layout_fubang_rate_info});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_md_sep, 4);
        sViewsWithIds.put(R.id.text_vmuser, 5);
        sViewsWithIds.put(R.id.btn_guide, 6);
        sViewsWithIds.put(R.id.text_username, 7);
        sViewsWithIds.put(R.id.edit_user, 8);
        sViewsWithIds.put(R.id.text_password, 9);
        sViewsWithIds.put(R.id.edit_pass, 10);
        sViewsWithIds.put(R.id.text_indexOid, 11);
        sViewsWithIds.put(R.id.edit_orderRef, 12);
        sViewsWithIds.put(R.id.text_replayTime, 13);
    }

    public RateFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public RateFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count given to ViewDataBinding; the casts reorder slots into the
        // parent's parameter order, with the two includes last.
        super(bindingComponent, root, 2
                , (AppCompatEditText) bindings[12]
                , (AppCompatEditText) bindings[8]
                , (AppCompatImageView) bindings[10]
                , (AppCompatImageView) bindings[6]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[13]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[4]
                , (IncludedLayoutBinding) bindings[3]
                , (IncludedLayoutBinding) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.container.setTag((Object) null);
        // Registering the included bindings as contained routes their rebind requests through this
        // binding, so they are bound as part of its pass.
        this.setContainedBinding(this.phoneLayout);
        this.setContainedBinding(this.cpLayout);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the full-rebind bit; mask 12 in executeBindings includes it, so the first
            // pass applies the include's visibility.
            this.mDirtyFlags = 8L;
        }

        // Children are invalidated before requestRebind, so one scheduled pass carries their work
        // through executeBindingsOn.
        this.cpLayout.invalidateAll();
        this.phoneLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in either include counts, even when this binding's own bits are clear.
        if (this.cpLayout.hasPendingBindings()) {
            return true;
        }
        if (this.phoneLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean visible = this.visible;
        // Example: after invalidateAll, dirtyFlags is 8 and 8 & 12 is nonzero; with visible false
        // the phone include's root becomes GONE, and with true it gets 0, which is VISIBLE.
        long flag = dirtyFlags & 12L;
        int visibility = 0;
        if (flag != 0L) {
            if ((dirtyFlags & 12L) != 0L) {
                if (visible) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            if (!visible) {
                visibility = View.GONE;
            }
        }

        if ((dirtyFlags & 12L) != 0L) {
            this.phoneLayout.getRoot().setVisibility(visibility);
        }

        // Children run after this binding's own updates and on every pass, even when no bit of its
        // own was set.
        ViewDataBinding.executeBindingsOn(this.cpLayout);
        ViewDataBinding.executeBindingsOn(this.phoneLayout);
    }
}
