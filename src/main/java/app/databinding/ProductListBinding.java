/*
 * Holds a product list screen's two buttons, four text views and RecyclerView in final fields.
 * They are filled from positional constructor arguments after ViewDataBinding receives component,
 * root and localFieldCount.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views are passed positionally. A subclass such as RefundChoiceFragmentBindingImpl must supply them in exactly
 * this order and with matching types.
 */
public abstract class ProductListBinding extends ViewDataBinding {
    public final Button confirmButton;

    public final Button backButton;

    public final TextView titleText;

    public final RecyclerView recyclerView;

    public final TextView subtitleText;

    public final TextView countText;

    public final TextView priceText;

    /**
     * Five TextView parameters share a type, so a shift among header, title, subtitleText,
     * countText and priceText still compiles but mislabels the fields.
     */
    public ProductListBinding(Object component, View root, int localFieldCount, LinearLayout headerSection, Button confirmButton, Button backButton, TextView header, LinearLayout contentLayout, TextView title, RecyclerView recyclerView, TextView subtitleText, TextView countText, TextView priceText) {
        super(component, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.backButton = backButton;
        // titleText comes from title, not from header.
        this.titleText = title;
        this.recyclerView = recyclerView;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.priceText = priceText;
    }

}
