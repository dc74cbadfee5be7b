/*
 * Abstract binding for a price summary block. The constructor keeps two text views, a container
 * and an included statistics binding in final fields from its positional arguments, and
 * setSelected is left for a subclass to implement.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PriceSummaryBinding extends ViewDataBinding {

    public final AppCompatTextView topText;

    public final AppCompatTextView bottomText;

    public final ConstraintLayout container;

    /**
     * Nested included binding; MallOrderBindingImpl reaches it through its pagerInclude field.
     */
    public final LayoutJiuMenuItemOrderStatisticsBinding priceInclude;

    public PriceSummaryBinding(Object component,
                                  View root,
                                  int localFieldCount,
                                  AppCompatTextView textTop,
                                  AppCompatTextView textBottom,
                                  ConstraintLayout container,
                                  LayoutJiuMenuItemOrderStatisticsBinding priceInclude) {
        super(component, root, localFieldCount);
        this.topText = textTop;
        this.bottomText = textBottom;
        this.container = container;
        this.priceInclude = priceInclude;
    }

    /**
     * Declared abstract, so each concrete subclass decides what a true or false value changes.
     */
    public abstract void setSelected(boolean selected);

}
