/*
 * Base binding for a billboard content header layout, exposing its single TextView, which the
 * constructor sets once.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BillboardContentHeaderBinding extends ViewDataBinding {
    public final TextView text;

    public BillboardContentHeaderBinding(Object _bindingComponent_, View _root_, int _localFieldCount_, TextView text_) {
        super(_bindingComponent_, _root_, _localFieldCount_);
        this.text = text_;
    }
}
