/*
 * An abstract base binding that keeps references to a ConstraintLayout root and two
 * AppCompatTextViews, one for a title and one for a value.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutOrderDetailInfoItem3Binding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView valueText;

    public LayoutOrderDetailInfoItem3Binding(@NonNull Object _bindingComponent
        , @NonNull View _root
        , int _localFieldCount
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , @NonNull androidx.appcompat.widget.AppCompatTextView titleText
        , @NonNull androidx.appcompat.widget.AppCompatTextView valueText
        ) {
        // ViewDataBinding needs the component, root and local field count first. The three view
        // references are then stored in final fields that a subclass supplies.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.valueText = valueText;
    }

}
