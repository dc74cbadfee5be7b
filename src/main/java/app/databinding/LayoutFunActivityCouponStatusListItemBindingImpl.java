/*
 * Binds the coupon-status row, whose only variable is expanded. mapBindings fills eight slots: the
 * ConstraintLayout root at 0, the divider at 1 and the six ids in the table at 2 to 7. The
 * constructor passes six of those views to the base. setExpanded() sets dirty bit 0x1 and
 * invalidateAll() sets 0x2, and either one requests a rebind. executeBindings() then hides the
 * divider when expanded is true and shows it otherwise.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.syvaro.stayfun_dev.R;

public class LayoutFunActivityCouponStatusListItemBindingImpl extends LayoutFunActivityCouponStatusListItemBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 and 1 are not listed here; mapBindings fills them from the views' binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.text_panel, 2);
        sViewsWithIds.put(R.id.left_text, 3);
        sViewsWithIds.put(R.id.top_text, 4);
        sViewsWithIds.put(R.id.bottom_text, 5);
        sViewsWithIds.put(R.id.text2_left, 6);
        sViewsWithIds.put(R.id.text2_right, 7);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.view.View dividerView;

    public LayoutFunActivityCouponStatusListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public LayoutFunActivityCouponStatusListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read. setRootTag() below then attaches this binding to
        // the root, so the binding can be looked up from the view.
        this.rootLayout.setTag(null);
        this.dividerView = (android.view.View) bindings[1];
        this.dividerView.setTag(null);
        setRootTag(root);
        // marks every binding dirty so the first executeBindings() applies them
        invalidateAll();
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll() runs after this initializer and
     * narrows the value to 0x2.
     */
    public long dirtyFlags = -1;

    @Override
    public void setExpanded(boolean Expanded) {
        this.expanded = Expanded;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during the pass keeps
            // its bit in the field and requests another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean expanded = this.expanded;
        int ExpandedBooleanTrueInvisibleViewGONE = 0;

        if (((dirtyFlags & 0x3L) != 0)) {
                if ((dirtyFlags & 0x3L) != 0) {

                    dirtyFlags |= ((expanded) ? (0x8L) : (0x4L));
                }
                if(expanded) {
                        ExpandedBooleanTrueInvisibleViewGONE = android.view.View.GONE;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: setExpanded(true) leaves flags 0x1, and 0x1 & 0x3 is nonzero, so the
            // divider gets View.GONE. With false it gets 0, which is View.VISIBLE.
            this.dividerView.setVisibility(ExpandedBooleanTrueInvisibleViewGONE);
        }
    }
    /*flag mapping
        flag 0 (0x1L): expanded
        flag 1 (0x2L): null
    flag mapping end*/
}
