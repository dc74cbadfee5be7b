/*
 * Binds the icon-less alert dialog layout without any variables. Five slots are mapped and the
 * card root is kept. The dirty flag only records whether the initial pass is still pending, and
 * executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutAlertDialogWithoutIconBindingImpl extends LayoutAlertDialogWithoutIconBinding {
    
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Assigns slots 1 to 4 to four view ids; slot 0 is the card root, which the constructor reads.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(2131298120, 1);
        viewsWithIds.put(2131298029, 2);
        viewsWithIds.put(2131296483, 3);
        viewsWithIds.put(2131296480, 4);
    };
    
    /**
     * Has all bits set at creation, then becomes 1 through the constructor's invalidateAll.
     */
    public long dirtyFlags = -1;
    
    public final CardView rootCard;
    
    public LayoutAlertDialogWithoutIconBindingImpl(
            DataBindingComponent bindingComponent,
            View root) {
        // Five slots because the second constructor reads indexes 0 through 4.
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 5,
                includedLayouts, viewsWithIds));
        
    }

    public LayoutAlertDialogWithoutIconBindingImpl(DataBindingComponent bindingComponent,
        View root,
        Object[] bindings) {
        // Slot 4 becomes positiveButton, 3 negativeButton, 2 titleText and 1 messageText.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing, since this one bit is all there is to track.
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
            dirtyFlags = 0;
        }
    }
}
