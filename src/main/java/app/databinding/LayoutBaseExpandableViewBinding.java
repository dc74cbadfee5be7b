/*
 * Holds a card view and two frame layouts of an expandable view layout. They are assigned once in
 * the constructor from arguments in card, start frame, end frame order.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutBaseExpandableViewBinding extends ViewDataBinding {

    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.FrameLayout startFrame;
    @NonNull
    public final android.widget.FrameLayout endFrame;

    /**
     * Protected, so only subclasses or code in this package can construct it.
     */
    protected LayoutBaseExpandableViewBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView cardView, android.widget.FrameLayout startFrame, android.widget.FrameLayout endFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }
}
