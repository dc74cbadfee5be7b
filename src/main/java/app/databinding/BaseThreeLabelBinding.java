/*
 * Abstract binding base that holds three text views, sub, detail and tag. All three are stored
 * once in the constructor for subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseThreeLabelBinding extends ViewDataBinding {
    /**
     * All three view parameters share the type AppCompatTextView, so subclasses must pass them in
     * the declared order; a swap still compiles but sends text to the wrong view.
     */
    public BaseThreeLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView sub, androidx.appcompat.widget.AppCompatTextView detail
        , androidx.appcompat.widget.AppCompatTextView tag) {
        super(_bindingComponent, _root, _localFieldCount);
            this.sub = sub;
            this.detail = detail;
            this.tag = tag;
    }

    public final androidx.appcompat.widget.AppCompatTextView sub;
    public final androidx.appcompat.widget.AppCompatTextView detail;
    public final androidx.appcompat.widget.AppCompatTextView tag;
}
