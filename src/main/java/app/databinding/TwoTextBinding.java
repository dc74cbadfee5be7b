package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Both text views are accepted but not stored. This binding exposes no child views.
 */
public abstract class TwoTextBinding extends ViewDataBinding {
    public TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
