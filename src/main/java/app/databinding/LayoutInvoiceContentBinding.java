package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the invoice-type card: a selector row, a type label, a hint and a container the form
 * fields are added to. primaryEnabled shows the arrow and primary text, secondaryEnabled the details.
 */
public abstract class LayoutInvoiceContentBinding extends ViewDataBinding {

    public final CardView typeSelector;
    public final LinearLayout container;
    public final AppCompatTextView typeLabel;
    public final AppCompatTextView primaryText;
    public final AppCompatTextView hintView;
    public final LinearLayout secondaryText;

    protected LayoutInvoiceContentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CardView typeSelector
            , View divider
            , LinearLayout container
            , AppCompatImageView arrowView
            , View separator
            , AppCompatTextView typeLabel
            , AppCompatTextView primaryText
            , AppCompatTextView hintView
            , AppCompatTextView titleView
            , LinearLayout headerLayout
            , LinearLayout secondaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.typeSelector = typeSelector;
        this.container = container;
        this.typeLabel = typeLabel;
        this.primaryText = primaryText;
        this.hintView = hintView;
        this.secondaryText = secondaryText;
    }

    protected boolean primaryEnabled;
    protected boolean secondaryEnabled;

    public abstract void setPrimaryEnabled(boolean value);

    public abstract void setSecondaryEnabled(boolean value);

    // The arrow is the primary group of the card.
    public void setShowArrow(boolean showArrow) {
        setPrimaryEnabled(showArrow);
    }

    // The details are the secondary group of the card.
    public void setShowDetails(boolean showDetails) {
        setSecondaryEnabled(showDetails);
    }
}
