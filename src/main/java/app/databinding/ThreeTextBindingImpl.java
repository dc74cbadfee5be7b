/*
 * Binds four views found by their layout tags, with the root in slot 0 and three texts in slots 1
 * to 3. A two-bit dirty mask tracks pending passes: setEnabledState sets bit 0x1 and invalidateAll
 * sets bit 0x2. When either bit is set, executeBindings copies the flagged value into the
 * container's selected state.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout three_text_binding_base: one row of the point picker sheet, its container
 * (the root) marked selected by the enabledState variable.
 */
public class ThreeTextBindingImpl extends ThreeTextBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public long mDirtyFlags = -1L;

    public ThreeTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // No id map is passed, so all four slots are filled from layout tags. The setTag(null)
        // calls below then clear those tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    public ThreeTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.container.setTag(null);
        this.nameView.setTag(null);
        this.priceView.setTag(null);
        this.countView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setEnabledState(boolean enabledState) {
        this.flagged = enabledState;
        synchronized (this) {
            // Using OR keeps any pending 0x2 from invalidateAll, so both requests survive until
            // the next pass.
            mDirtyFlags |= 0x1L;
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
        // For example, after construction the flags are 0x2, so 0x2 & 0x3 is nonzero and the
        // container takes flagged's current value. After setEnabledState(true) the flags hold 0x1,
        // and selected becomes true.
        if ((dirtyFlags & 0x3L) != 0) {
            container.setSelected(flagged);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning here replaces a pending 0x1, but no work is lost, because the 0x3 mask in
            // executeBindings reacts to either bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
