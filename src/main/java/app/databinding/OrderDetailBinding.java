/*
 * Binds a layout whose root includes a toolbar layout and whose inner container includes five more
 * layouts, and whose only bound value is a loading flag that shows or hides the toolbar include.
 * The constructor maps all 15 slots and registers the included bindings as children. setRefreshing
 * and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings then reads and
 * clears the bits, applies the visibility, and runs the child bindings. hasPendingBindings and
 * invalidateAll pass through to the same child bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class OrderDetailBinding extends ActivityJiuMyGroupOrderDetailBinding {

    /**
     * The count of 15 must match the slot count given to mapBindings.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(15);
    public static final SparseIntArray sViewsWithIds;
    static {
        // The root view at slot 0 includes the toolbar layout, whose binding lands in slot 2.
        sIncludes.setIncludes(0,
            new String[] {"layout_stoolbar"},
            new int[] {2},
            new int[] {R.layout.layout_stoolbar});
        // The container at slot 1 includes five layouts; their bindings land in slots 3 to 7 in
        // the order listed.
        sIncludes.setIncludes(1,
            new String[] {"activity_jiu_my_group_order_detail_mygroup", "activity_jiu_my_group_order_detail_item_info", "activity_jiu_my_group_order_detail_record", "activity_jiu_my_group_order_detail_address", "activity_jiu_my_group_order_detail_remark_image"},
            new int[] {3, 4, 5, 6, 7},
            new int[] {R.layout.activity_jiu_my_group_order_detail_mygroup, R.layout.activity_jiu_my_group_order_detail_item_info,
                       R.layout.activity_jiu_my_group_order_detail_record, R.layout.activity_jiu_my_group_order_detail_address,
                       R.layout.activity_jiu_my_group_order_detail_remark_image});
        // Plain views found by id fill slots 8 to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297712, 8);
        sViewsWithIds.put(2131297590, 9);
        sViewsWithIds.put(2131298167, 10);
        sViewsWithIds.put(2131296600, 11);
        sViewsWithIds.put(2131296475, 12);
        sViewsWithIds.put(2131296460, 13);
        sViewsWithIds.put(R.id.count_view, 14);
    }
    // views
    public final LinearLayout container;
    // data
    public long mDirtyFlags = -1L;

    public OrderDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public OrderDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The six is the local field count given to the superclass; the casts must match what each
        // slot was filled with.
        super(bindingComponent, root, 6
            , (ActivityJiuMyGroupOrderDetailAddressBindingImpl) bindings[6]
            , (AppCompatTextView) bindings[13]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[14]
            , (LinearLayout) bindings[11]
            , (ActivityJiuMyGroupOrderDetailMygroupBinding) bindings[3]
            , (ActivityJiuMyGroupOrderDetailItemInfoBinding) bindings[4]
            , (ActivityJiuMyGroupOrderDetailRecordBinding) bindings[5]
            , (ActivityJiuMyGroupOrderDetailRemarkImageBinding) bindings[7]
            , (NestedScrollView) bindings[9]
            , (LayoutStoolbarBinding) bindings[2]
            , (SwipeRefreshLayout) bindings[8]
            , (LinearLayout) bindings[10]
            , (ConstraintLayout) bindings[0]);
        // Registering each included binding as a child links its rebinds to this binding.
        setContainedBinding(header);
        setContainedBinding(toolbarInclude);
        setContainedBinding(emptyInclude);
        // The container is kept here as a field, and its tag is cleared after mapping.
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        setContainedBinding(errorInclude);
        setContainedBinding(footerInclude);
        setContainedBinding(progressInclude);
        this.rootConstraint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Sets bit 0x40 to mark the loading value as changed; notifyPropertyChanged also informs any
     * property listeners.
     */
    @Override
    public void setRefreshing(boolean loading) {
        this.loading = loading;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    /**
     * Executes the pending bindings.
     */
    @Override
    public void executeBindings() {
        // Reading and clearing the flags under the lock means changes that arrive during binding
        // set fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loading = this.loading;
        int toolbarIncludeVisibility = 0;

        // Mask 0xc0 covers both 0x40 from setRefreshing and 0x80 from invalidateAll. For example,
        // after invalidateAll the flags are 0x80, and 0x80 & 0xc0 is non-zero, so visibility is
        // applied on the first bind.
        if ((dirtyFlags & 0xc0L) != 0) {



                if ((dirtyFlags & 0xc0L) != 0) {
                    if(loading) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // read !loading ? View.GONE : View.VISIBLE
                toolbarIncludeVisibility = ((!loading) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.toolbarInclude.getRoot().setVisibility(toolbarIncludeVisibility);
        }
        // Child bindings run after this binding's own changes and every time, whether or not this
        // binding's bits were set.
        executeBindingsOn(progressInclude);
        executeBindingsOn(toolbarInclude);
        executeBindingsOn(emptyInclude);
        executeBindingsOn(errorInclude);
        executeBindingsOn(header);
        executeBindingsOn(footerInclude);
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
        // Any child with pending work counts as pending here too.
        if (progressInclude.hasPendingBindings()) {
            return true;
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        if (emptyInclude.hasPendingBindings()) {
            return true;
        }
        if (errorInclude.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (footerInclude.hasPendingBindings()) {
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
            // Assigning 128 (0x80) replaces any pending 0x40 bit, but 0x80 also passes the 0xc0
            // check, so the visibility is still refreshed.
            mDirtyFlags = 128;
        }
        progressInclude.invalidateAll();
        toolbarInclude.invalidateAll();
        emptyInclude.invalidateAll();
        errorInclude.invalidateAll();
        header.invalidateAll();
        footerInclude.invalidateAll();
        requestRebind();
    }
}
