/*
 * Declares the binding for a row with a button, an icon, and title and subtitle texts, keeping a
 * final reference to each so callers can reach these views without looking them up by id.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonRowBinding2 extends ViewDataBinding {

    public final Button button;
    public final ImageView icon;
    public final TextView titleText;
    public final TextView subtitleText;

    public ButtonRowBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , Button button, ImageView icon, LinearLayout rootLayout, TextView titleText
            , TextView subtitleText) {
        // The base constructor must run before the final view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
