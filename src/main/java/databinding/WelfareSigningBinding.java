/*
 * Binds the signing form layout. It maps the inflated views into fifteen slots and hands them to
 * the ActivityWelfareSigningBinding constructor, which holds the view fields. Rebinding here
 * involves only the dirty mask and the contained binding panel. setChecked and invalidateAll mark
 * the mask and request a rebind, executeBindings clears the mask and runs panel's pending
 * bindings, and hasPendingBindings reports either source.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.LayoutStoolbarBinding;
import app.databinding.ActivityWelfareSigningBinding;
import com.syvaro.stayfun.R;

/**
 * Binding of layout activity_welfare_signing: the signing form of ActivityWelfareSigningBinding.
 */
public class WelfareSigningBinding extends ActivityWelfareSigningBinding {

    /**
     * Slot 0 is the root, slot 9 is the included toolbar layout, and slots 1 to 8 and 10 to 14 are
     * the views with IDs mapped below; every slot from 0 to 14 is taken.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(15);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[] {"layout_stoolbar"}, new int[] {9}, new int[] {R.layout.layout_stoolbar});
        sViewsWithIds.put(R.id.confirm_button, 1);
        sViewsWithIds.put(R.id.input_field, 2);
        sViewsWithIds.put(R.id.start_edge, 3);
        sViewsWithIds.put(R.id.end_edge, 4);
        sViewsWithIds.put(R.id.option_one, 5);
        sViewsWithIds.put(R.id.option_group, 6);
        sViewsWithIds.put(R.id.option_two, 7);
        sViewsWithIds.put(R.id.option_three, 8);
        sViewsWithIds.put(R.id.caption, 10);
        sViewsWithIds.put(R.id.label_one, 11);
        sViewsWithIds.put(R.id.label_three, 12);
        sViewsWithIds.put(R.id.divider, 13);
        sViewsWithIds.put(R.id.form, 14);
    }

    public final ConstraintLayout rootLayout;

    public long mDirtyFlags = -1L;

    public WelfareSigningBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public WelfareSigningBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parameter order of the ActivityWelfareSigningBinding
        // constructor; a slot cast to the wrong type fails with ClassCastException when the layout
        // is bound.
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[1]
                , (AppCompatEditText) bindings[2]
                , (Guideline) bindings[3]
                , (Guideline) bindings[4]
                , (RadioButton) bindings[5]
                , (RadioGroup) bindings[6]
                , (RadioButton) bindings[7]
                , (RadioButton) bindings[8]
                , (LayoutStoolbarBinding) bindings[9]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[12]
                , (View) bindings[13]
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[14]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers panel as a child, so its rebinds run from this binding's executeBindings and
        // its pending state counts in hasPendingBindings.
        setContainedBinding(this.panel);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        synchronized (this) {
            // ORs in bit 2, so hasPendingBindings reports true until the next executeBindings
            // clears the mask.
            mDirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the mask under the lock the setters use, so a change made while
            // binding sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(panel);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks its own mask first, then the contained panel; if either has work pending, the
            // whole binding counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (panel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets the mask to bit 1 rather than ORing, then requests a rebind; the initial -1
            // likewise makes the first pass count as pending.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
