/*
 * Holds the left and right layouts and the title and value texts of a payment type row, found and
 * passed in by a generated implementation. The image view and the two plain views given to the
 * constructor are not kept, so they can be reached only through the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutOrderPaymentTypeInfoBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout rightLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView valueText;

    /**
     * The parameter order must match the implementation's casts.
     */
    public LayoutOrderPaymentTypeInfoBinding(@NonNull Object _bindingComponent
        , @NonNull View _root
        , int _localFieldCount
        , @NonNull LinearLayout leftLayout
        , @NonNull LinearLayout rightLayout
        , @NonNull ImageView imageView
        , @NonNull View view
        , @NonNull View otherView
        , @NonNull androidx.appcompat.widget.AppCompatTextView titleText
        , @NonNull androidx.appcompat.widget.AppCompatTextView valueText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.titleText = titleText;
        this.valueText = valueText;
    }

}
