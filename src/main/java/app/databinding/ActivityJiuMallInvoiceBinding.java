/*
 * Abstract holder for the invoice screen's views, filled once by a subclass constructor that
 * passes a view for every parameter. Six of those views are kept as fields. content comes from the
 * linearLayout_ argument rather than contentContainer_, and progressLayout from the last argument.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityJiuMallInvoiceBinding extends ViewDataBinding {
    public final ImageView image;
    public final AppCompatButton button;
    public final AppCompatTextView title;
    public final AppCompatTextView subtitle;
    public final LinearLayout content;
    public final ConstraintLayout progressLayout;

    /**
     * The parameter order is the contract with the implementing subclass, so changing it means
     * changing every cast there.
     */
    public ActivityJiuMallInvoiceBinding(Object _bindingComponent_, View _root_, int _localFieldCount_, CardView container_,
            View leftDivider_, LinearLayout contentContainer_, ImageView image_, AppCompatButton button_,
            View topDivider_, AppCompatTextView description_, AppCompatTextView title_, AppCompatTextView subtitle_,
            LinearLayout linearLayout_, ConstraintLayout progressLayout) {
        super(_bindingComponent_, _root_, _localFieldCount_);
        this.image = image_;
        this.button = button_;
        this.title = title_;
        this.subtitle = subtitle_;
        this.content = linearLayout_;
        this.progressLayout = progressLayout;
    }
}
