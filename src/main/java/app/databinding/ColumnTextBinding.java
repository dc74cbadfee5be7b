/*
 * Stores two text views once, after ViewDataBinding has reserved the observed-field slots, so
 * subclasses and callers can read them directly.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the layout's two text views.
 */
public abstract class ColumnTextBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Both references are stored as given, with no null check.
     */
    public ColumnTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
