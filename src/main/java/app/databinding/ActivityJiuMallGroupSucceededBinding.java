/*
 * Holds typed references to the six views of the group-buy success layout. A generated subclass
 * passes in the views it finds in the inflated layout, and this constructor stores them once.
 * There are no variables or setters, so callers work with the views only through these final
 * fields.
 */
package app.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the group-buy success screen.
 */
public abstract class ActivityJiuMallGroupSucceededBinding extends ViewDataBinding {

    public final AppCompatImageView statusIcon;
    public final AppCompatTextView statusText;
    public final AppCompatTextView productNameText;
    public final AppCompatButton homeButton;
    public final AppCompatButton shareButton;
    public final AppCompatImageButton closeButton;

    /**
     * Each view argument is stored exactly as given, so a subclass must pass them in this order.
     * The two buttons share a type, and so do the two text views, so swapping either pair would
     * still compile and would silently mix up the fields.
     */
    protected ActivityJiuMallGroupSucceededBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView statusIcon
            , AppCompatTextView statusText
            , AppCompatTextView productNameText
            , AppCompatButton homeButton
            , AppCompatButton shareButton
            , AppCompatImageButton closeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusIcon = statusIcon;
        this.statusText = statusText;
        this.productNameText = productNameText;
        this.homeButton = homeButton;
        this.shareButton = shareButton;
        this.closeButton = closeButton;
    }
}
