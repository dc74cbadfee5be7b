package app.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the point row in a checkout header: a selector with the point text, an arrow and a label
 * shown when there are no points.
 */
public abstract class CheckoutDiscountTypeBinding extends ViewDataBinding {

    public final ConstraintLayout pointSelector;
    public final AppCompatTextView pointText;
    public final AppCompatImageView pointArrow;
    public final AppCompatTextView noPointLabel;

    protected CheckoutDiscountTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout pointSelector
            , AppCompatTextView pointText
            , AppCompatImageView pointArrow
            , AppCompatTextView noPointLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pointSelector = pointSelector;
        this.pointText = pointText;
        this.pointArrow = pointArrow;
        this.noPointLabel = noPointLabel;
    }
}
