/*
 * Abstract base that keeps the icon and six text views of a point list card. The constructor also
 * takes two Guideline views for the layout but stores neither, so subclasses get no field for
 * them.
 */
package app.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a point list card: point icon, description, dates and point amounts.
 */
public abstract class LayoutSPointListItemBinding extends ViewDataBinding {

    public final AppCompatImageView pointIcon;
    public final AppCompatTextView descriptionText;
    public final AppCompatTextView startDateText;
    public final AppCompatTextView expiryText;
    public final AppCompatTextView totalPointText;
    public final AppCompatTextView availPointText;
    public final AppCompatTextView statusText;

    /**
     * The six text arguments share one type, so a call that orders them differently still compiles
     * and fills the wrong fields. The subclass call follows this order, not slot order.
     */
    protected LayoutSPointListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Guideline startGuide
            , Guideline endGuide
            , AppCompatImageView pointIcon
            , AppCompatTextView descriptionText
            , AppCompatTextView startDateText
            , AppCompatTextView expiryText
            , AppCompatTextView totalPointText
            , AppCompatTextView availPointText
            , AppCompatTextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pointIcon = pointIcon;
        this.descriptionText = descriptionText;
        this.startDateText = startDateText;
        this.expiryText = expiryText;
        this.totalPointText = totalPointText;
        this.availPointText = availPointText;
        this.statusText = statusText;
    }
}
