/*
 * Stores the two text views of a price tag, which a subclass passes in by position.
 */
package app.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a price tag with a price and a label.
 */
public abstract class StoreIntroListItemBinding extends ViewDataBinding {

    public final AppCompatTextView priceText;
    public final AppCompatTextView labelText;

    /**
     * StoreIntroListItemBindingImpl passes slot 2 (price_old) as priceText and slot 1 (price_new)
     * as labelText, so this order must stay in step with that call.
     */
    protected StoreIntroListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView priceText
            , AppCompatTextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.priceText = priceText;
        this.labelText = labelText;
    }
}
