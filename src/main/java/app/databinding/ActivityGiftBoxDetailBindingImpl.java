/*
 * Binds a layout whose root ConstraintLayout holds one included toolbar layout and six id-tagged
 * views, and it has no variables of its own. The static tables tell mapBindings where each view
 * lands in an eight-slot array. The constructor casts those slots into the superclass fields,
 * registers the toolbar binding and marks everything dirty. invalidateAll, hasPendingBindings and
 * executeBindings each handle this binding's own dirty flag first and then pass on to the toolbar
 * binding, so the include rebinds along with its parent.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaro.stayfun_dev.R;

public class ActivityGiftBoxDetailBindingImpl extends GiftBoxDetailActivityBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static
    {
        // Slot 0 is the root, slot 1 the include and slots 2 to 7 the views listed below; the size
        // 8 matches the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Index 0 means the include sits directly under the root view, and the array of slots puts
        // it in slot 1.
        sIncludes.setIncludes(0
            , new String[] {"layout_stoolbar"}
            , new int[] {1}
            , new int[] {R.layout.layout_stoolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeBtn, 2);
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.nextBtn, 4);
        sViewsWithIds.put(R.id.webPreviewText, 5);
        sViewsWithIds.put(R.id.nextText, 6);
        sViewsWithIds.put(R.id.webView, 7);
    }
    // views
    public final ConstraintLayout root;

    /**
     * -1 sets every bit, so any check made before the first invalidateAll sees pending work.
     */
    public long dirtyFlags = -1L;

    public ActivityGiftBoxDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityGiftBoxDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count. The casts follow the order of the superclass
        // constructor's parameters, not the slot numbers.
        super(bindingComponent, root, 1
            , (TextView) bindings[6]
            , (AppCompatButton) bindings[2]
            , (AppCompatTextView) bindings[4]
            , (LayoutStoolbarBinding) bindings[1]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (WebView) bindings[7]
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Registers the toolbar binding as a child of this binding before the first rebind is
        // requested.
        setContainedBinding(toolbarInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, then calls invalidateAll() on the include, so both are marked together.
                dirtyFlags = 0x2L;
        }
        toolbarInclude.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flag first and then the include, and returns true if either one has work.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no variables to bind, clearing the flag is all of this binding's own work.
            this.dirtyFlags = 0;
        }
        // run the pending bindings of the included toolbar
        ViewDataBinding.executeBindingsOn(toolbarInclude);
    }
}
