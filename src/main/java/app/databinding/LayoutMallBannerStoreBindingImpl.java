/*
 * Binds a banner layout containing a pager, an image on the right and a divider whose visibility
 * follows a flag. The static table locates the id-only views, the constructor places them into the
 * RollBannerBinding fields, and executeBindings reads hasPendingChanges and shows or hides both
 * views together whenever the invalidate bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.jude.rollviewpager.RollPagerView;

public class LayoutMallBannerStoreBindingImpl extends RollBannerBinding {

    public static final IncludedLayouts includes = null;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 3 to 6 hold views found by id; slots 1 and 2 are filled from the layout's binding
        // tags, and slot 0 is the root.
        viewIdMap.put(2131298190, 3);
        viewIdMap.put(2131297565, 4);
        viewIdMap.put(2131297002, 5);
        viewIdMap.put(2131298164, 6);
    }

    public final ConstraintLayout rootLayout;

    public LayoutMallBannerStoreBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }

    public LayoutMallBannerStoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[5]
                , (AppCompatImageView) bindings[2]
                , (RollPagerView) bindings[4]
                , (View) bindings[6]
                , (ConstraintLayout) bindings[3]
                , (View) bindings[1]
        );
        // imageRight and divider carry binding tags because their visibility is bound; the tags
        // are cleared once mapped.
        this.imageRight.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the single invalidate bit; executeBindings tests it with the mask 0x3.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing under the lock means a change that arrives during binding sets the
        // flags again for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: after invalidateAll the copy is 0x2, 0x2 & 0x3 is nonzero, and a false
        // hasPendingChanges yields View.GONE for both views.
        boolean ShowFlag = this.hasPendingChanges;
            int ShowFlagViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                if (ShowFlag) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }


                // read ShowFlag ? View.VISIBLE : View.GONE
                ShowFlagViewVISIBLEViewGONE = (ShowFlag) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views always receive the same value, so the image and the divider appear or
            // disappear together.
            this.imageRight.setVisibility(ShowFlagViewVISIBLEViewGONE);
            this.divider.setVisibility(ShowFlagViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

}
