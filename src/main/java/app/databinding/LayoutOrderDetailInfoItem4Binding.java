package app.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a three-text row beside a guideline. The order rows call the texts count, name and price;
 * the checkout rows call the same views quantityText, specText and priceText.
 */
public abstract class LayoutOrderDetailInfoItem4Binding extends ViewDataBinding {

    public final AppCompatTextView count;
    public final AppCompatTextView name;
    public final AppCompatTextView price;
    public final AppCompatTextView quantityText;
    public final AppCompatTextView specText;
    public final AppCompatTextView priceText;

    protected LayoutOrderDetailInfoItem4Binding(Object _bindingComponent, View _root, int _localFieldCount
            , Guideline middleGuide
            , AppCompatTextView count
            , AppCompatTextView name
            , AppCompatTextView price) {
        super(_bindingComponent, _root, _localFieldCount);
        this.count = count;
        this.name = name;
        this.price = price;
        this.quantityText = count;
        this.specText = name;
        this.priceText = price;
    }
}
