/*
 * Binds a list item under a CardView root, holding four image views and four text views, among
 * them a date range and a value text. Construction maps nine slots with no includes, passes the
 * cast views to the superclass and invalidates once. Nothing is bound, so each pass only resets
 * the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutFunActivityListItemBindingImpl extends LayoutFunActivityListItemBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The slots 1 to 8 set here decide where mapBindings stores each view, and the constructor
        // reads them back by the same numbers, so a layout change must update both.
        viewsWithIds.put(R.id.icon_left_guideline, 1);
        viewsWithIds.put(R.id.icon_right_guideline, 2);
        viewsWithIds.put(2131298040, 3);
        viewsWithIds.put(R.id.date_range_text, 4);
        viewsWithIds.put(R.id.subtitle_icon, 5);
        viewsWithIds.put(R.id.value_text, 6);
        viewsWithIds.put(R.id.info_icon, 7);
        viewsWithIds.put(2131298107, 8);
    }

    public final CardView rootCard;
    /**
     * Kept nonzero until executeBindings runs; starting at -1 keeps it pending even before
     * invalidateAll.
     */
    public long dirtyFlags = -1L;

    public LayoutFunActivityListItemBindingImpl(DataBindingComponent component, View view) {
        // Nine slots are the root plus the eight mapped views.
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, includes, viewsWithIds));
    }


    public @Override void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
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
            // 0x1 is the only bit this binding sets; any nonzero value keeps hasPendingBindings
            // true until executeBindings clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public LayoutFunActivityListItemBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // Image views come from slots 1, 2, 5 and 7, and text views from 4, 6, 3 and 8, in the
        // order the superclass constructor expects.
        super(bindingComponent, root_, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[7]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[8]
            );
        this.rootCard = (CardView) bindings[0];
        // Clearing the tag removes the inflation marker from the root card.
        this.rootCard.setTag(null);
        setRootTag(root_);

        invalidateAll();
    }
}
