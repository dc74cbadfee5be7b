/*
 * Binds a card whose root linear layout holds a subtitle, a title and a container, mapping them
 * into four slots and handing them to the base, with four other positions passed as null. The
 * details flag goes straight to the container's visibility instead of through the dirty flag, so
 * that flag only tracks that a pass is due.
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
 * Binding of layout card_general, the form card of the recipient page: caption, title and the container the
 * fields go into; the details flag shows or hides the container.
 */
public class CardGeneralBindingImpl extends CardBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.card_general_subtitle, 1);
        sViewsWithIds.put(R.id.card_general_title, 2);
        sViewsWithIds.put(R.id.card_general_container, 3);
    }

    public long mDirtyFlags = -1L;

    public CardGeneralBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public CardGeneralBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, the title, is passed before slot 1, the subtitle. Both are text views, so
        // swapping them would compile but bind the wrong one.
        super(bindingComponent, root, 0, null, null, (LinearLayout) bindings[0], null, null
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[1]
            , (LinearLayout) bindings[3]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setShowDetails(boolean showDetails) {
        // Takes effect at once with no rebind. False gives GONE, so the container stops taking
        // space.
        container.setVisibility(showDetails ? View.VISIBLE : View.GONE);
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
