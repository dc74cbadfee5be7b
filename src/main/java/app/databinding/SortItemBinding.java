/*
 * Binds a sort option row and drives one view from the Selected variable. setSelected stores the
 * value, sets dirty bit 0x1, sends a property-change notice and schedules a rebind.
 * executeBindings takes and clears the flags under the lock, and when bit 0x1 or 0x2 is set it
 * shows subtitleText if selected and hides it with GONE otherwise. invalidateAll sets 0x2, so the
 * constructor's call forces the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SortItemBinding extends LayoutAnnouncementListItemBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.sort_title_text, 2);
        viewsWithIds.put(R.id.selected_icon, 3);
        viewsWithIds.put(2131298120, 4);
        viewsWithIds.put(R.id.sort_item_container, 5);
    }

    public final ConstraintLayout rootLayout;
    // bit 0x1: selected changed, bit 0x2: full rebind requested
    public long dirtyFlags = -1L;

    public SortItemBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, includes, viewsWithIds));
    }


    public @Override void setSelected(boolean selected) {
        this.Selected = selected;

        synchronized (this) {
            // OR keeps any bits already pending, such as 0x2 from invalidateAll, instead of
            // overwriting them.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }


    public @Override void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking the value and clearing it in one locked step means a setSelected that runs
            // during this pass sets a fresh bit that survives for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean select = this.Selected;

        int selectedFlag = 0b0;
        // The mask 0b11 covers both the selection bit and the full-rebind bit, so either one
        // recomputes the visibility.
        if ((dirtyFlags & 0b11L) != 0) {

            if ((dirtyFlags & 0b11L) != 0) {

                dirtyFlags |= (select ? 0b1000L : 0b0100L);
            }


            // Worked case: after construction the flags are 0x2 and Selected is false, so
            // selectedFlag becomes GONE; after setSelected(true) the flags are 0x1 and it becomes
            // VISIBLE.
            selectedFlag = (select ? View.VISIBLE : View.GONE);
        }


        // The view is touched only when a relevant bit was set, so a pass with nothing dirty
        // leaves the visibility as it was.
        if ((dirtyFlags & 0b11L) != 0) {

            this.subtitleText.setVisibility(selectedFlag);
        }
    }

    public @Override boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public @Override void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x2, which the 0b11 mask in executeBindings still treats as
            // dirty.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public SortItemBinding(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        super(bindingComponent, root_, 0
            , (AppCompatImageView) bindings[3]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (ConstraintLayout) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // subtitleText is cleared like the root because executeBindings writes to it, and it
        // carried a binding marker from inflation.
        this.subtitleText.setTag(null);
        setRootTag(root_);

        invalidateAll();
    }
}
