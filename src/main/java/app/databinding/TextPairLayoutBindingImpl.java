/*
 * Maps the label and text ids into slots 1 and 2, and the root LinearLayout into slot 0, then
 * hands all three to the base constructor. A single dirty flag marks a pending pass: invalidateAll
 * sets it to 1, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaro.stayfun.R;

/**
 * Binding of layout text_pair_layout, a point balance row on the member tab: a label and its value.
 */
public class TextPairLayoutBindingImpl extends TextPairLayoutBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 must be the label and slot 2 the text, because the constructor casts bindings[1]
        // and bindings[2] in that order as the base's first two views.
        sViewsWithIds.put(R.id.label, 1);
        sViewsWithIds.put(R.id.text, 2);
    }

    public long mDirtyFlags = -1L;

    public TextPairLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size of 3 covers the root in slot 0 plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public TextPairLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root goes in last as the third view argument, which is why container can be used
        // right after super returns.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (LinearLayout) bindings[0]
        );
        // The root's tag is cleared once it is mapped, and setRootTag then stores this binding on
        // the root.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
