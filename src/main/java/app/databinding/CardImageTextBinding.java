/*
 * Holds an image view and a text view inside a CardView root and binds no data. The constructor
 * looks up three views, passes the image and text to the superclass and keeps the card. The dirty
 * flag only records that the first, empty binding pass is still due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CardImageTextBinding extends TitleBinding {
    
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 1 and 2 are found by resource id; slot 0, the card root, is found by its binding tag.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(2131297024, 1);
        viewsWithIds.put(2131298013, 2);
    };
    
    public long dirtyFlags = -1;
    
    public final CardView rootCard;
    
    public CardImageTextBinding(
            DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 3,
                includedLayouts, viewsWithIds));
        
    }

    public CardImageTextBinding(DataBindingComponent bindingComponent,
        View root,
        Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        
        // The card root gets a field here, while the superclass receives only the image and the
        // text.
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there is no variable to track separately.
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
            // There are no expressions to evaluate, so a pass only clears the flag.
            dirtyFlags = 0;
        }
    }
}
