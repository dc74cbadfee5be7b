/*
 * Abstract binding base for the e-ticket detail layout that keeps twelve child views in public
 * final fields: three ConstraintLayout buttons, one ImageView and eight TextViews. Its constructor
 * forwards the binding component, root and local field count to ViewDataBinding and then stores
 * each view. LayoutETicketDetailBindingImpl supplies the views from its mapped slot array.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutETicketDetailBinding extends ViewDataBinding {
    public final ConstraintLayout nextButton;
    public final ImageView iconView;
    public final TextView cautionText;
    public final TextView codeText;
    public final TextView titleText;
    public final ConstraintLayout previousButton;
    public final ConstraintLayout closeButton;
    public final TextView labelText;
    public final TextView statusText;
    public final TextView dateText;
    public final TextView pageIndicatorText;
    public final TextView buyerNameText;

    /**
     * Callers must follow this parameter order, which differs from the field declaration order:
     * closeButton, previousButton, nextButton, iconView, then the eight TextViews from cautionText
     * to labelText.
     */
    public LayoutETicketDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout closeButton, ConstraintLayout previousButton, ConstraintLayout nextButton, ImageView iconView, TextView cautionText, TextView titleText, TextView codeText, TextView dateText, TextView buyerNameText, TextView pageIndicatorText, TextView statusText, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.iconView = iconView;
        this.cautionText = cautionText;
        this.titleText = titleText;
        this.codeText = codeText;
        this.dateText = dateText;
        this.buyerNameText = buyerNameText;
        this.pageIndicatorText = pageIndicatorText;
        this.statusText = statusText;
        this.labelText = labelText;
    }
}
