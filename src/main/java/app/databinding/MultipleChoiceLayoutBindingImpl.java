/*
 * Stores the required and invalid flags, marks a dirty bit for each, and on the next binding pass
 * switches the required mark and the error text between VISIBLE and GONE. Bit 1 means a full
 * rebind, bit 2 a changed required flag and bit 4 a changed invalid flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout multiple_choice_layout: a label with a required mark, the option boxes and an error
 * text. required shows the mark; invalid shows the error text.
 */
public class MultipleChoiceLayoutBindingImpl extends MultipleChoiceLayoutBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.label, 1);
        sViewsWithIds.put(R.id.required_mark, 2);
        sViewsWithIds.put(R.id.options_container, 3);
        sViewsWithIds.put(R.id.error_text, 4);
    }

    public final LinearLayout rootLayout;

    public long mDirtyFlags = -1L;

    public MultipleChoiceLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 and the four ids at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public MultipleChoiceLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (View) bindings[2]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the starting -1 with bit 1. The first pass then applies both visibilities from
        // the default false flags, which hides the mark and the error text.
        invalidateAll();
    }

    @Override
    public void setRequired(boolean required) {
        // The value is written before the dirty bit, so a pass that sees bit 2 also sees the new
        // value.
        this.required = required;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    public void setInvalid(boolean invalid) {
        this.invalid = invalid;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 3 takes bit 1 or bit 2. For example, setRequired(true) leaves the flags at 2. 2 & 3
        // is 2, so the mark shows, while 2 & 5 is 0, so the error text is left alone.
        if ((dirtyFlags & 3L) != 0) {
            this.requiredMark.setVisibility(required ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 5L) != 0) {
            this.errorText.setVisibility(invalid ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
