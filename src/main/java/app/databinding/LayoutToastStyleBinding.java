/*
 * Abstract base that keeps a row's root layout and its value and title text views, each assigned
 * once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a row with a title and a value.
 */
public abstract class LayoutToastStyleBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final TextView valueText;
    public final TextView titleText;

    /**
     * valueText comes before titleText here, and both are TextView, so swapped arguments compile
     * and bind the wrong view.
     */
    protected LayoutToastStyleBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout
            , TextView valueText
            , TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.valueText = valueText;
        this.titleText = titleText;
    }
}
