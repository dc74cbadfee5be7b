/*
 * Binds one boolean, checked, to the visibility of a divider view in a signing form, and also
 * drives an included toolbar layout bound as panel. The view-based constructor maps sixteen views,
 * registers panel as a contained binding and invalidates both bindings. setChecked marks bit 0x2
 * and requests a rebind. executeBindings updates the divider when its mask matches and then runs
 * panel's pending bindings, and hasPendingBindings and invalidateAll likewise check or reset both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FormBindingImpl extends ActivityWelfareSigningBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(16);
    @Nullable
    public static final SparseIntArray viewIdMap;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        // Declares one include: the root at slot 0 contains layout_stoolbar, whose binding lands
        // in slot 2 of the 16-slot array.
        includedLayouts.setIncludes(0, new String[] {"layout_stoolbar"},
                new int[] {2},
                new int[] {R.layout.layout_stoolbar});
        // view id -> index in the bindings array
        viewIdMap = new SparseIntArray();
        // Views located by id fill slots 3 to 15; the divider at slot 1 and the root at slot 0 are
        // found by their binding tags.
        viewIdMap.put(2131296904, 3);
        viewIdMap.put(2131296899, 4);
        viewIdMap.put(2131298115, 5);
        viewIdMap.put(2131298231, 6);
        viewIdMap.put(2131298104, 7);
        viewIdMap.put(2131297461, 8);
        viewIdMap.put(2131297460, 9);
        viewIdMap.put(2131297469, 10);
        viewIdMap.put(2131297470, 11);
        viewIdMap.put(2131298246, 12);
        viewIdMap.put(2131297981, 13);
        viewIdMap.put(2131296693, 14);
        viewIdMap.put(2131296461, 15);
    }

    /**
     * Bit 0x2 records a setChecked call and 0x4 a full invalidation; -1 keeps everything pending
     * until the constructor's invalidateAll runs.
     */
    public long dirtyFlags = -1L;

    public FormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includedLayouts, viewIdMap));
    }

    @Override
    public void setChecked(boolean Checked) {
        this.checked = Checked;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean checked = this.checked;

        int RncheckedViewVISIBILITY = 0;
        // Mask 0x6 is setChecked or full invalidation. For example, setChecked(true) gives bits
        // 0x2, so the divider becomes VISIBLE, and false makes it GONE, removing it from layout.
        if ((dirtyFlags & 0x6L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {
                if (checked) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            RncheckedViewVISIBILITY = (checked) ? View.VISIBLE : View.GONE;
        }
        // The divider is updated before the included toolbar binding is executed, and the toolbar
        // pass runs even when no bit here is set.
        if ((dirtyFlags & 0x6L) != 0) {
            this.divider.setVisibility(RncheckedViewVISIBILITY);
        }
        // batch finished
        executeBindingsOn(panel);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // An included binding with its own pending work also counts, so the framework does not
        // skip this binding while panel still has work to apply.
        if (panel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Invalidates panel as well, since its pass runs from within this binding's
            // executeBindings.
            dirtyFlags = 0x4L;
        }
        panel.invalidateAll();
        requestRebind();
    }

    public FormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 1 passed to the base class is its count of observed local fields; the bindings array
        // is unpacked by slot, with slot 2 being the included toolbar binding.
        super(bindingComponent, root, 1
                , (AppCompatButton) bindings[15]
                , (AppCompatEditText) bindings[14]
                , (Guideline) bindings[4]
                , (Guideline) bindings[3]
                , (RadioButton) bindings[9]
                , (RadioGroup) bindings[8]
                , (RadioButton) bindings[10]
                , (RadioButton) bindings[11]
                , (LayoutStoolbarBinding) bindings[2]
                , (AppCompatTextView) bindings[13]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[5]
                , (View) bindings[1]
                , (ConstraintLayout) bindings[6]
                , (ConstraintLayout) bindings[12]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes this binding the container of panel, so panel hands its rebind scheduling to this
        // binding.
        setContainedBinding(this.panel);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
