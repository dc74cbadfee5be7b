/*
 * Declares the binding for a list item layout and keeps its title text view as a final field for
 * callers to set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class JiuGroupItemListBinding extends ViewDataBinding {

    public final TextView titleText;

    public JiuGroupItemListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText, View baseline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }
}
