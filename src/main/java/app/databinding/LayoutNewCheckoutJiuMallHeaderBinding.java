/*
 * Abstract base for the checkout header binding. Its constructor takes twenty child views:
 * ConstraintLayouts, a LinearLayout, image views, three plain View dividers and text views. It
 * passes only the component, root and local field count to ViewDataBinding and declares no view
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutNewCheckoutJiuMallHeaderBinding extends ViewDataBinding {

    public LayoutNewCheckoutJiuMallHeaderBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout backgroundLightImageViewImage2
        , ConstraintLayout backgroundYellowView2
        , LinearLayout linearView3
        , ConstraintLayout oneView1
        , ImageView line1View1
        , AppCompatImageView backgroundLightImageView2
        , ConstraintLayout backgroundPurpleBrightView1
        , View divider1
        , View divider2
        , View divider3
        , TextView insightsView
        , TextView recommendationsView
        , TextView topDeliveredItemsView
        , TextView averageRevenueView1
        , TextView productLineView1
        , TextView textView11
        , TextView textView2
        , TextView textView3
        , AppCompatTextView insightsView3
        , TextView recommendationsView3
    ) {
        // The twenty view arguments are matched by position, so the subclass must pass them in
        // this declared order.
        super(bindingComponent, root, localFieldCount);
    }

}
