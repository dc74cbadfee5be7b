/*
 * Stores seven view references for a coupon code page, which a subclass passes in by position.
 * There are no variables, flags or binding logic here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a coupon code page: a zoomable code image, page buttons and texts.
 */
public abstract class ZoomImageBindingBase extends ViewDataBinding {

    /**
     * The page controls are ConstraintLayouts, not Button views, so any click handling has to be
     * attached to these layouts.
     */
    public final ConstraintLayout closeButton;
    public final ConstraintLayout previousButton;
    public final ConstraintLayout nextButton;
    public final com.syvaro.stayfun_dev.view.ui.zoom.ZoomImageView codeImage;
    public final TextView pageIndicatorText;
    public final TextView statusText;
    public final TextView labelText;

    /**
     * The three ConstraintLayouts come first and the three TextViews last. Swapping two of the
     * same type still compiles but binds the wrong view.
     */
    protected ZoomImageBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout closeButton
            , ConstraintLayout previousButton
            , ConstraintLayout nextButton
            , com.syvaro.stayfun_dev.view.ui.zoom.ZoomImageView codeImage
            , TextView pageIndicatorText
            , TextView statusText
            , TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.codeImage = codeImage;
        this.pageIndicatorText = pageIndicatorText;
        this.statusText = statusText;
        this.labelText = labelText;
    }
}
