/*
 * Binds a summary card row and passes eleven views to CardDetailBinding2. It also keeps the root
 * and an image view as its own fields. Two booleans from the parent drive visibility: selected
 * shows or hides mboundView3 and subtitleText, and checked shows or hides rightLayout. Each update
 * has its own dirty mask, so a change to one flag leaves the other views alone, while
 * invalidateAll's bit 0x4 refreshes both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class SummaryBinding extends CardDetailBinding2 {

    public static final IncludedLayouts INCLUDES = null;
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Only slots 4 to 12 come from ids. Slots 1 to 3 have no id entry and are found by their
        // binding tags, which is why those views have their tags cleared below.
        viewsWithIds.put(2131298116, 4);
        viewsWithIds.put(2131298113, 5);
        viewsWithIds.put(2131297071, 6);
        viewsWithIds.put(2131297156, 7);
        viewsWithIds.put(2131298170, 8);
        viewsWithIds.put(2131296257, 9);
        viewsWithIds.put(2131297935, 10);
        viewsWithIds.put(2131296355, 11);
        viewsWithIds.put(2131296356, 12);
    }
    // views
    public final android.widget.LinearLayout rootLayout;
    public final androidx.appcompat.widget.AppCompatImageView mboundView3;

    public SummaryBinding(DataBindingComponent bindingComponent, View root) {
        // 13 slots are the root, three tag-found views and nine id-found views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDES, viewsWithIds));
    }
    public SummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.view.View) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // mboundView3 is slot 2 and is kept here because only this binding uses it, for the
        // selected-driven visibility.
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView3.setTag(null);
        this.subtitleText.setTag(null);
        this.rightLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = this.selected;
        boolean visible = this.checked;
        int selectedViewVISIBLEViewGONE = 0;
        int visibleViewVISIBLEViewGONE = 0;
        // Mask 0x5 covers bit 0x1 and the full-refresh bit 0x4. For example, with flags 0x4 and
        // selected true, both mboundView3 and subtitleText become VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {

            if((dirtyFlags & 0x5L) != 0L) {
                if(selected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                selectedViewVISIBLEViewGONE = selected ? View.VISIBLE : View.GONE;
        }
        // Mask 0x6 covers bit 0x2 and bit 0x4. The local named visible holds checked, so with
        // checked false rightLayout becomes GONE.
        if ((dirtyFlags & 0x6L) != 0) {

            if((dirtyFlags & 0x6L) != 0L) {
                if(visible) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                visibleViewVISIBLEViewGONE = visible ? View.VISIBLE : View.GONE;
        }
        // The views are set only under the same mask that computed their value, so an unchanged
        // flag leaves them as they are.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView3.setVisibility(selectedViewVISIBLEViewGONE);
            this.subtitleText.setVisibility(selectedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.rightLayout.setVisibility(visibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
