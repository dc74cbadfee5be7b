package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Panel with three ConstraintLayout sections, an icon, three labels and five values. Every
 * constructor view is stored under the name it arrives with.
 */
public abstract class LayoutETicketDetailBinding extends ViewDataBinding {
    public final ConstraintLayout bottomPanel;
    public final ImageView iconView;
    public final TextView labelOne;
    public final TextView labelThree;
    public final TextView labelTwo;
    public final ConstraintLayout middlePanel;
    public final ConstraintLayout topPanel;
    public final TextView valueFive;
    public final TextView valueFour;
    public final TextView valueOne;
    public final TextView valueThree;
    public final TextView valueTwo;

    /**
     * Eight TextView parameters in a row share one type. The compiler cannot catch a swapped label
     * or value, so order must match the caller exactly.
     */
    public LayoutETicketDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout topPanel, ConstraintLayout middlePanel, ConstraintLayout bottomPanel, ImageView iconView, TextView labelOne, TextView labelTwo, TextView labelThree, TextView valueOne, TextView valueTwo, TextView valueThree, TextView valueFour, TextView valueFive) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topPanel = topPanel;
        this.middlePanel = middlePanel;
        this.bottomPanel = bottomPanel;
        this.iconView = iconView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
    }
}
