/*
 * Abstract row binding that keeps two text views as public fields. The subclass supplies them from
 * its mapped slots, and ViewDataBinding receives the component, root and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutJiuMyGroupBuyerOrderItemListBinding extends ViewDataBinding {

    public final AppCompatTextView labelText;
    public final AppCompatTextView valueText;

    /**
     * rootLayout is accepted but not stored; only the two text views are reachable as fields.
     */
    public LayoutJiuMyGroupBuyerOrderItemListBinding(Object bindingComponent, View root, int localFieldCount,
                                   AppCompatTextView labelText, AppCompatTextView valueText,
                                   LinearLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        // The Impl passes slot 3 here and slot 2 as valueText, so these fields follow argument
        // order, not slot numbers.
        this.labelText = labelText;
        this.valueText = valueText;
    }
}
