/*
 * Binds the friend-select detail row, which has no bound variables. mapBindings fills five slots:
 * the ConstraintLayout root at 0 and four child views at 1 to 4 from the id table. The constructor
 * passes these to the base, clears the itemLayout tag and attaches the binding to the root. The
 * dirty field only tracks whether a pass is pending, and executeBindings() simply clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutInvitationFriendSelectDetailListBindingImpl extends LayoutInvitationFriendSelectDetailListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // view id -> index in the bindings array
        viewIdMap.put(2131297022, 1);
        viewIdMap.put(2131297913, 2);
        viewIdMap.put(2131297907, 3);
        viewIdMap.put(R.id.post_image, 4);
    }

    public long dirtyFlags = -1L;

    public LayoutInvitationFriendSelectDetailListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Delegates to the three-argument constructor further down, which does the casting.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public LayoutInvitationFriendSelectDetailListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The root, slot 0, is cast to ConstraintLayout, so using this binding over a root of any
        // other type throws ClassCastException.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.itemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
