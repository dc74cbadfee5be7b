/*
 * Base for a three-text row binding holding a container with name, price and count text views. It
 * also holds a mutable flag and leaves the enabled-state handling to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextBindingBase extends ViewDataBinding {

    public final ConstraintLayout container;
    public final TextView nameView;
    public final TextView priceView;
    public final TextView countView;
    /**
     * Public and not final, so it can change after construction, unlike the four views.
     */
    public boolean flagged;

    public ThreeTextBindingBase(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout container
        , TextView nameView
        , TextView priceView
        , TextView countView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.nameView = nameView;
        this.priceView = priceView;
        this.countView = countView;
    }
    /**
     * Subclasses decide which of the row's views reflect the enabled state.
     */
    public abstract void setEnabledState(boolean enabledState);

}
