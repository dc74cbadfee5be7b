/*
 * Binds the coupon screen: a CoordinatorLayout root with a swipe-refresh list, an empty-state
 * container, a toolbar and an included sort-category layout. The constructor maps the inflated
 * views into an eight-slot array using the static tables, hands the typed views to the superclass,
 * links the included binding, then calls invalidateAll so the first pass runs. No variables are
 * bound here, so executeBindings only clears the flags and forwards to the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ActivityCouponBindingImpl extends ActivityCouponBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    static {
        // The eight slots are the root in slot 0, the included sort-category binding in slot 1,
        // and the six id-mapped views below in slots 2 to 7.
        includes = new ViewDataBinding.IncludedLayouts(8);
        includes.setIncludes(0, new String[] {"layout_sort_category_btn"}, new int[] {1}, new int[] {R.layout.layout_sort_category_btn});
        // Each entry tells mapBindings which slot gets the view with that id; the constructor
        // casts by these same indices.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.refresh_view, 2);
        viewsWithIds.put(2131297508, 3);
        viewsWithIds.put(R.id.empty_container, 4);
        viewsWithIds.put(2131297037, 5);
        viewsWithIds.put(R.id.toolbar, 6);
        viewsWithIds.put(2131297873, 7);
    }

    public final CoordinatorLayout rootLayout;
    /**
     * All bits set marks the binding as pending before the first pass; invalidateAll then narrows
     * it to 0x2.
     */
    public long dirtyFlags = -1L;

    public ActivityCouponBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, includes, viewsWithIds));
    }


    public @Override void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // The included binding must be executed from here, because this class has no bound data of
        // its own.
        executeBindingsOn(this.sortCategory);

    }

    public @Override boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending for this binding too.
        if (this.sortCategory.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public @Override void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        this.sortCategory.invalidateAll();
        requestRebind();
    }

    public ActivityCouponBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // The 1 is the count of observable fields passed to ViewDataBinding.
        super(bindingComponent, root_, 1
            , (TitleBinding) bindings[1]
            , (AppCompatImageView) bindings[5]
            , (ConstraintLayout) bindings[4]
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[2]
            , (Toolbar) bindings[6]
            , (AppCompatTextView) bindings[7]
            );
        // Registering the included binding lets it follow this binding's lifecycle and rebinds.
        setContainedBinding(this.sortCategory);

        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clearing the tag removes the marker that data binding placed on the root during
        // inflation.
        this.rootLayout.setTag(null);
        setRootTag(root_);

        invalidateAll();
    }
}
