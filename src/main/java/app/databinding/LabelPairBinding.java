/*
 * Abstract binding for two text views; only the component, root and local field count reach
 * ViewDataBinding, so neither label is kept.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LabelPairBinding extends ViewDataBinding {
    public LabelPairBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView topLabel, AppCompatTextView bottomLabel) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
