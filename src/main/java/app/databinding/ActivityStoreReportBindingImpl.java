/*
 * Holds typed references to the views of a store report form laid out in a ConstraintLayout, and
 * performs no data binding of its own. The constructor looks up 27 views, hands 26 of them to the
 * superclass in that constructor's fixed parameter order and keeps the root itself. The dirty-flag
 * methods only track whether the first binding pass has run. executeBindings has nothing to write,
 * so it just clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityStoreReportBindingImpl extends ActivityStoreReportBinding {
    
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view's resource id to its slot in the bindings array, and mapBindings locates
     * those views by id. The 26 entries fill slots 1 to 26; slot 0 is the root.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(2131297867, 1);
        viewsWithIds.put(2131297873, 2);
        viewsWithIds.put(2131296902, 3);
        viewsWithIds.put(2131296903, 4);
        viewsWithIds.put(2131298120, 5);
        viewsWithIds.put(2131297980, 6);
        viewsWithIds.put(2131298075, 7);
        viewsWithIds.put(R.id.type_editor, 8);
        viewsWithIds.put(2131297077, 9);
        viewsWithIds.put(2131297971, 10);
        viewsWithIds.put(R.id.start_date_editor, 11);
        viewsWithIds.put(2131297000, 12);
        viewsWithIds.put(2131298026, 13);
        viewsWithIds.put(2131298216, 14);
        viewsWithIds.put(R.id.type_group, 15);
        viewsWithIds.put(2131297468, 16);
        viewsWithIds.put(2131297467, 17);
        viewsWithIds.put(2131298012, 18);
        viewsWithIds.put(2131298205, 19);
        viewsWithIds.put(R.id.gender_group, 20);
        viewsWithIds.put(2131297465, 21);
        viewsWithIds.put(2131297464, 22);
        viewsWithIds.put(2131297981, 23);
        viewsWithIds.put(2131298176, 24);
        viewsWithIds.put(2131296693, 25);
        viewsWithIds.put(2131296461, 26);
    };
    
    /**
     * Starts with all bits set until the constructor's invalidateAll narrows it to 0x1.
     */
    public long dirtyFlags = -1;
    
    public final ConstraintLayout rootLayout;
    
    public ActivityStoreReportBindingImpl(
            DataBindingComponent bindingComponent,
            View root) {
        // 27 slots: the root plus the 26 id-mapped views listed above.
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 27,
                includedLayouts, viewsWithIds));
        
    }

    public ActivityStoreReportBindingImpl(DataBindingComponent bindingComponent,
        View root,
        Object[] bindings) {
        // The argument order must match the superclass constructor exactly, which is why slots are
        // passed out of numeric order, with slot 26 first and slot 5 near the end; a mismatch
        // either fails a cast at runtime or silently wires the wrong view when the types agree.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[26]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[25]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.RadioGroup) bindings[20]
            , (android.widget.RadioGroup) bindings[15]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioButton) bindings[16]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[14]
            );
        
        // The root keeps its own field here; setRootTag then stores this binding on the root view
        // so it can be retrieved from the view later.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit means a first pass is still owed, and hasPendingBindings reports
                // true until executeBindings clears it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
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
    public void executeBindings() {
        synchronized(this) {
            // No view depends on a variable here, so clearing the flag is the whole binding pass.
            dirtyFlags = 0;
        }
    }
}
