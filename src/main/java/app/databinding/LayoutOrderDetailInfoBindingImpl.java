/*
 * Binds a card section whose root CardView holds an inner card, header images and texts, and a
 * LinearLayout in slot 2 that hosts three included item layouts. Those includes become child
 * bindings for action, footer and header rows. The only bound value, expanded, decides whether the
 * inner card is shown. invalidateAll, hasPendingBindings and executeBindings each forward to the
 * three children, so the section and its rows rebind and report pending work together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutOrderDetailInfoBindingImpl extends CardSectionBinding {

    public static final IncludedLayouts INCLUDES = new IncludedLayouts(13);
    public static final SparseIntArray viewsWithIds;
    static {
        // The layout at slot 2 contains three includes of layout_order_detail_info_item, which get
        // slots 3, 4 and 5 and are cast below to LayoutOrderDetailInfoItemBinding rather than to
        // views.
        INCLUDES.setIncludes(2,
            new String[] {"layout_order_detail_info_item", "layout_order_detail_info_item", "layout_order_detail_info_item"},
            new int[] {3, 4, 5},
            new int[] {R.layout.layout_order_detail_info_item, R.layout.layout_order_detail_info_item, R.layout.layout_order_detail_info_item});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131297141, 6);
        viewsWithIds.put(2131297040, 7);
        viewsWithIds.put(2131298047, 8);
        viewsWithIds.put(2131298051, 9);
        viewsWithIds.put(2131296983, 10);
        viewsWithIds.put(2131297981, 11);
        viewsWithIds.put(2131298173, 12);
    }
    // views
    public final androidx.cardview.widget.CardView cardView2;

    public LayoutOrderDetailInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 slots cover the root, the slot 2 container, the three include slots 3 to 5 and seven
        // id-matched views in slots 6 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDES, viewsWithIds));
    }
    public LayoutOrderDetailInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (LayoutOrderDetailInfoItemBinding) bindings[5]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (LayoutOrderDetailInfoItemBinding) bindings[4]
            , (LayoutOrderDetailInfoItemBinding) bindings[3]
            );
        this.cardView.setTag(null);
        this.cardView2 = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView2.setTag(null);
        // setContainedBinding links each child to this binding, so the children rebind as part of
        // this one's passes.
        setContainedBinding(this.headerInfo);

        this.contentLayout.setTag(null);
        setContainedBinding(this.footerInfo);
        setContainedBinding(this.actionInfo);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit. It falls inside mask 0x18, so the first pass
                // always applies the expanded state.
                mDirtyFlags = 0x10L;
        }
        this.actionInfo.invalidateAll();
        this.footerInfo.invalidateAll();
        this.headerInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts as pending for the whole section, checked after this
        // binding's own flags.
        if (actionInfo.hasPendingBindings()) {
            return true;
        }
        if (footerInfo.hasPendingBindings()) {
            return true;
        }
        if (headerInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change marked during the pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean expanded = this.expanded;
        int expandedViewVISIBLEViewGONE = 0;
        // Either bit 0x8 or bit 0x10 triggers the visibility update. For example, after
        // invalidateAll the flags are 0x10, and with expanded false cardView becomes GONE.
        if ((dirtyFlags & 0x18L) != 0) {

            if((dirtyFlags & 0x18L) != 0L) {
                if(expanded) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                expandedViewVISIBLEViewGONE = expanded ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.cardView.setVisibility(expandedViewVISIBLEViewGONE);
        }
        // Children run after the inner card's visibility is set, in the order action, footer,
        // header.
        executeBindingsOn(actionInfo);
        executeBindingsOn(footerInfo);
        executeBindingsOn(headerInfo);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
