/*
 * Abstract binding base for a summary list item built from a guideline and two text views; its
 * constructor forwards the binding component, root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutJiuSummaryProductListItemBinding extends ViewDataBinding {
    public LayoutJiuSummaryProductListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guideline, AppCompatTextView formTitle, AppCompatTextView formHint) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
