/*
 * Abstract binding base for a two-label layout with a guideline; its constructor forwards only the
 * component, root view and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutJiuStoreInfoItemBinding extends ViewDataBinding {

    public LayoutJiuStoreInfoItemBinding(Object bindingComponent, View root, int localFieldCount, Guideline guideline, AppCompatTextView labelOne, AppCompatTextView labelTwo) {
        super(bindingComponent, root, localFieldCount);
    }
}
