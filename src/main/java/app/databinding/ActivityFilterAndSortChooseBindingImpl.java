/*
 * Concrete chooser binding that maps the root into a ten-slot array: slot 0 is the root
 * ConstraintLayout, slot 1 the LinearLayout container, slots 2 to 4 the bindings of three includes
 * of the same item layout, and slots 5 to 9 views found by id. The three included bindings become
 * the sort, category and area-or-offer sections and move in step with this binding: invalidateAll,
 * hasPendingBindings and executeBindings each handle the local dirty flag under the object lock,
 * then pass to the three sections in the same order.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class ActivityFilterAndSortChooseBindingImpl extends ActivityFilterAndSortChooseBinding {
    public static final IncludedLayouts sIncludes = new IncludedLayouts(10);
    public static final SparseIntArray sViewsWithIds;
    static {
        // All three includes hang off the container in slot 1 and reuse one layout, so only their
        // slot numbers 2, 3 and 4 tell them apart.
        sIncludes.setIncludes(1,
            new String[] {"layout_filter_and_sort_choose_item_view", "layout_filter_and_sort_choose_item_view", "layout_filter_and_sort_choose_item_view"},
            new int[] {2, 3, 4},
            new int[] {R.layout.layout_filter_and_sort_choose_item_view, R.layout.layout_filter_and_sort_choose_item_view,
                       R.layout.layout_filter_and_sort_choose_item_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297867, 5);
        sViewsWithIds.put(2131297873, 6);
        sViewsWithIds.put(R.id.menu_button, 7);
        sViewsWithIds.put(2131297872, 8);
        sViewsWithIds.put(2131296461, 9);
    }
    // views
    public final ConstraintLayout root;
    public final LinearLayout container;
    // data
    public long mDirtyFlags = -1L;

    public ActivityFilterAndSortChooseBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityFilterAndSortChooseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 3, one per included section; following the superclass order, slot 9
        // becomes the cancel button, 5 the toolbar, 7 the menu button, 8 the title and 6 the
        // subtitle.
        super(bindingComponent, root, 3
            , (AppCompatButton) bindings[9]
            , (LayoutFilterAndSortChooseItemViewBinding) bindings[2]
            , (LayoutFilterAndSortChooseItemViewBinding) bindings[3]
            , (LayoutFilterAndSortChooseItemViewBinding) bindings[4]
            , (Toolbar) bindings[5]
            , (AppCompatImageButton) bindings[7]
            , (TextView) bindings[8]
            , (AppCompatTextView) bindings[6]);
        // The sections are registered as contained bindings before invalidateAll runs, since that
        // call invalidates each of them in turn.
        setContainedBinding(sortSection);
        setContainedBinding(categorySection);
        setContainedBinding(areaOrOfferSection);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Executes the pending bindings.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(sortSection);
        executeBindingsOn(categorySection);
        executeBindingsOn(areaOrOfferSection);
    }

    /**
     * Indicates if the layout or one of its included layouts has pending
     * data binding updates.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Sections are asked only after the lock is released; the first one with pending work
        // returns true, so later sections are not asked.
        if (sortSection.hasPendingBindings()) {
            return true;
        }
        if (categorySection.hasPendingBindings()) {
            return true;
        }
        if (areaOrOfferSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Marks all bindings, including the included layouts, as dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8;
        }
        sortSection.invalidateAll();
        categorySection.invalidateAll();
        areaOrOfferSection.invalidateAll();
        requestRebind();
    }
}
